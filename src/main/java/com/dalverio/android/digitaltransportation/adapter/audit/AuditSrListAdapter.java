/*
 * Shows AuditReply items in a ListView with one highlighted row. The row at index mSelect gets a
 * rounded blue background and white text, while the others get no background and black text.
 * changeSelected moves the highlight and redraws the list. The flag given to the constructor
 * decides whether a bracketed status label is shown after each reply's content.
 */
package com.dalverio.android.digitaltransportation.adapter.audit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.audit.AuditReply;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class AuditSrListAdapter extends ArrayAdapter<AuditReply> {

    private String TAG = DataUtils.TAG;
    private int resourceId;
    private List<AuditReply> auditReplyList;
    private String mFlag;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * changeSelected is called.
     */
    private int mSelect = 0;

    public AuditSrListAdapter(@NonNull Context context, int resource, @NonNull List<AuditReply> objects, String flag) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.auditReplyList = objects;
        this.mFlag = flag;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AuditReply auditReply = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A holder is created and tagged only when there is no view to reuse; otherwise it is read
        // back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.adli_ll = view.findViewById(R.id.adli_ll);
            viewHolder.content = view.findViewById(R.id.content);
            viewHolder.status = view.findViewById(R.id.status);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set the background and both text colours, because a recycled row may still
        // carry the highlight from another position.
        if (mSelect == position) {
            viewHolder.adli_ll.setBackgroundResource(R.drawable.radius_blue_bg_10);
            viewHolder.content.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.status.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            viewHolder.adli_ll.setBackgroundResource(0);
            viewHolder.content.setTextColor(Color.parseColor("#000000"));
            viewHolder.status.setTextColor(Color.parseColor("#000000"));
        }

        viewHolder.content.setText(auditReply.getContent());
        // Only flag "1" shows the status text, while "2" and every other flag hide it. Status
        // codes "0", "1" and "2" each map to their own label.
        if ("1".equals(mFlag)) {
            viewHolder.status.setVisibility(View.VISIBLE);
            String status = auditReply.getStatus();
            if ("0".equals(status)) {
                viewHolder.status.setText("(待办理)");
            }else {
                if ("1".equals(status)) {
                    viewHolder.status.setText("(待审批)");
                }else {
                    if ("2".equals(status)) {
                        viewHolder.status.setText("(已办理)");
                    }
                }
            }
        }else {
            if ("2".equals(mFlag)) {
                viewHolder.status.setVisibility(View.GONE);

            }else {
                viewHolder.status.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        if (auditReplyList == null ) {
            return 0;
        }
        return super.getCount();
    }

    /**
     * Calls notifyDataSetChanged only when the index actually changes, so selecting the current
     * row again does not redraw the list.
     */
    public void changeSelected(int position) {
        if (position != mSelect){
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
