/*
 * Fills a list of PerformanceReply rows, each showing its content text and, when the flag given at
 * construction is "1", a bracketed status label. One row at a time is highlighted. The row whose
 * position equals mSelect gets a blue rounded background with white text, and every other row gets
 * no background and black text. changeSelected moves that highlight and asks the list to redraw.
 * getView repaints every row it binds, so reused row views never keep a stale highlight or label.
 */
package com.dalverio.android.digitaltransportation.adapter.performance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceReply;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class PerformanceSrListAdapter extends ArrayAdapter<PerformanceReply> {

    private int resourceId;
    private List<PerformanceReply> performanceReplyList;

    private String mFlag;
    private String TAG = DataUtils.TAG;

    /**
     * Position of the highlighted row. Starting at 0 highlights the first row until changeSelected
     * is called, and on an empty list no row matches.
     */
    private int mSelect = 0;

    public PerformanceSrListAdapter(Context context, int resource, List<PerformanceReply> objects, String flag) {
        super(context, resource, objects);
        resourceId = resource;
        performanceReplyList = objects;
        mFlag = flag;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows here rather than reaching the superclass count, which reads
        // the list it was given.
        if (performanceReplyList == null) {
            return 0;
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PerformanceReply performanceReply = getItem(position);
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.adli_ll = view.findViewById(R.id.adli_ll);
            viewHolder.content = view.findViewById(R.id.content);
            viewHolder.status = view.findViewById(R.id.status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (mSelect == position) {
            viewHolder.adli_ll.setBackgroundResource(R.drawable.radius_blue_bg_10);
            viewHolder.content.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.status.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.adli_ll.setBackgroundResource(0);
            viewHolder.content.setTextColor(Color.parseColor("#000000"));
            viewHolder.status.setTextColor(Color.parseColor("#000000"));
        }

        viewHolder.content.setText(performanceReply.getContent());

        if ("1".equals(mFlag)) {

            viewHolder.status.setVisibility(View.VISIBLE);

            // Only "0", "1" and "2" have a label. Any other value, including null, shows none.
            String status = performanceReply.getStatus();
            if ("0".equals(status)) {
                viewHolder.status.setText("(待办理)");
            } else if ("1".equals(status)) {
                viewHolder.status.setText("(待审批)");
            } else if ("2".equals(status)) {
                viewHolder.status.setText("(已办理)");
            } else {
                viewHolder.status.setText("");
            }
        } else if ("2".equals(mFlag)) {
            viewHolder.status.setVisibility(View.GONE);
        } else {
            viewHolder.status.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * There is no range check, so a position with no row, such as -1, leaves every row
     * unhighlighted. Passing the current position skips the redraw.
     */
    public void changeSelected(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        LinearLayout adli_ll;
        TextView content;
        TextView status;
    }
}
