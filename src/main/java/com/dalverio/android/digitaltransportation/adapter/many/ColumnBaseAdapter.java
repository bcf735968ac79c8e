package com.dalverio.android.digitaltransportation.adapter.many;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows columnNum items per row. Each row inflates itemLayoutId, whose first
 * columnNum TextViews (in layout order) are the item slots. A row with fewer items than slots
 * (the last one) hides the unused slots, and convert is given the row's items only.
 */
public abstract class ColumnBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mDatas;
    private int itemLayoutId;
    private int columnNum;

    public ColumnBaseAdapter(Context mContext, List<T> mDatas, int itemLayoutId, int columnNum) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.itemLayoutId = itemLayoutId;
        this.columnNum = columnNum;
    }

    /**
     * Number of rows: the item count divided by columnNum, rounded up. A null list has none.
     */
    @Override
    public int getCount() {
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        return (mDatas.size() + columnNum - 1) / columnNum;
    }

    /**
     * The items of one row.
     */
    @Override
    public List<T> getItem(int position) {
        int start = position * columnNum;
        int end = Math.min(start + columnNum, mDatas.size());
        return mDatas.subList(start, end);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColumnBaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false);
            holder = new ColumnBaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ColumnBaseViewHolder) convertView.getTag();
        }

        List<T> rowList = getItem(position);
        List<TextView> slots = new ArrayList<>();
        findTextViews(convertView, slots);
        // textViewRes holds the ids of the slots that get an item in this row. A recycled row may
        // have shown more items before, so the other slots are hidden here.
        int[] textViewRes = new int[rowList.size()];
        for (int i = 0; i < slots.size(); i++) {
            if (i < rowList.size()) {
                textViewRes[i] = slots.get(i).getId();
            } else {
                slots.get(i).setVisibility(View.INVISIBLE);
            }
        }
        convert(holder, textViewRes, rowList);
        return convertView;
    }

    private void findTextViews(View view, List<TextView> slots) {
        if (slots.size() >= columnNum) {
            return;
        }
        if (view instanceof TextView) {
            slots.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTextViews(group.getChildAt(i), slots);
            }
        }
    }

    /**
     * Fills one row. list holds the row's items and textViewRes one slot id per item, in order.
     */
    public abstract void convert(ColumnBaseViewHolder holder, int[] textViewRes, List<T> list);
}
