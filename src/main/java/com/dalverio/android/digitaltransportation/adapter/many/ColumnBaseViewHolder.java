package com.dalverio.android.digitaltransportation.adapter.many;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row view of a ColumnBaseAdapter and caches the views looked up in it by id.
 */
public class ColumnBaseViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ColumnBaseViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    /**
     * Returns null when the row has no view with this id.
     */
    public TextView getTextView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (TextView) view;
    }
}
