/*
 * Binds each ProjectCheck to a row with an icon chosen by problem level, a status text colored by
 * status code, and the check name, rectifier names, rectification period and nature. Two more
 * labels appear only for newest and overdue checks. Child views are found once per inflated row
 * and kept in a ViewHolder on the view's tag. Every bind sets each view's content, color or
 * visibility in both branches, so a row view reused for another check shows nothing left over from
 * its last one.
 */
package com.dalverio.android.digitaltransportation.adapter.project;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectCheck;
import com.dalverio.android.digitaltransportation.mylayout.UserDefinedCircleImageView;

import java.util.List;

public class ProjectCheckAdapter extends ArrayAdapter<ProjectCheck> {

    private int resourceId;

    public ProjectCheckAdapter(Context context, int resource, List<ProjectCheck> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The check is used without a null test, so each list entry must be non-null.
        ProjectCheck projectCheck = getItem(position);
        View view;
        ViewHolder viewHolder;

        if (null == convertView) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.pj_check_level_r = view.findViewById(R.id.pj_check_level_r);
            // The icon view's shape settings are applied only when the row is inflated. A reused
            // view is the same object, so it keeps them without setting them again.
            viewHolder.pj_check_level_r.setType(1,2,3,5);
            viewHolder.pj_check_level_r.setBorderRadius(10);
            viewHolder.pj_check_level_b = view.findViewById(R.id.pj_check_level_b);
            viewHolder.pj_check_checkName = view.findViewById(R.id.pj_check_checkName);
            viewHolder.pj_check_rectifiers = view.findViewById(R.id.pj_check_rectifiers);
            viewHolder.pj_check_rectificationPeriod = view.findViewById(R.id.pj_check_rectificationPeriod);
            viewHolder.pj_check_nature = view.findViewById(R.id.pj_check_nature);
            viewHolder.pj_check_newest = view.findViewById(R.id.pj_check_newest);
            viewHolder.pj_check_overdue = view.findViewById(R.id.pj_check_overdue);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Only the four listed level names set an icon. Any other value, including null, shows
        // none, also on a view that showed another row before.
        String problemLevel = projectCheck.getProblemLevel();
        if ("一般".equals(problemLevel)) {
            viewHolder.pj_check_level_r.setImageResource(R.mipmap.pj_level_r1);
        } else if ("紧急".equals(problemLevel)) {
            viewHolder.pj_check_level_r.setImageResource(R.mipmap.pj_level_r2);
        } else if ("重大".equals(problemLevel)) {
            viewHolder.pj_check_level_r.setImageResource(R.mipmap.pj_level_r3);
        } else if ("特大".equals(problemLevel)) {
            viewHolder.pj_check_level_r.setImageResource(R.mipmap.pj_level_r4);
        } else {
            viewHolder.pj_check_level_r.setImageDrawable(null);
        }

        String status = projectCheck.getStatus();
        String statusCode = projectCheck.getStatusCode();
        // Only a status code of exactly "2" turns the status text green, and any other code, null
        // included, leaves it blue. The text itself comes from the status field, not from the
        // code, so the two can disagree.
        if ("2".equals(statusCode)) {
            viewHolder.pj_check_level_b.setTextColor(Color.GREEN);
        } else {
            viewHolder.pj_check_level_b.setTextColor(Color.BLUE);
        }
        viewHolder.pj_check_level_b.setText(status);

        viewHolder.pj_check_checkName.setText(projectCheck.getCheckName());
        viewHolder.pj_check_rectifiers.setText(projectCheck.getRectifiersName());
        viewHolder.pj_check_rectificationPeriod.setText(projectCheck.getRectificationPeriod());
        viewHolder.pj_check_nature.setText(projectCheck.getCheckNature());

        String newest = projectCheck.getNewest();
        // Only the string "1" shows the newest label, and "0", null or any other value hides it.
        if ("1".equals(newest)) {
            viewHolder.pj_check_newest.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pj_check_newest.setVisibility(View.GONE);
        }

        String overdue = projectCheck.getOverdue();
        // The overdue label follows the same rule: exactly "1" shows it and anything else hides
        // it, so a check can show both labels at once.
        if ("1".equals(overdue)) {
            viewHolder.pj_check_overdue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pj_check_overdue.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        UserDefinedCircleImageView pj_check_level_r;
        TextView pj_check_level_b;
        TextView pj_check_checkName;
        TextView pj_check_rectifiers;
        TextView pj_check_rectificationPeriod;
        TextView pj_check_nature;
        TextView pj_check_newest;
        TextView pj_check_overdue;
    }
}
