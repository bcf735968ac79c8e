/*
 * Shows PersonEntity rows in a ListView: the content text, a status badge and an overdue marker,
 * with views reused through a ViewHolder in each row's tag. Status "0", "1" and "2" each get their
 * own label and background drawable; any other status, including null, hides the badge. The
 * overdue marker shows only when overdue is "1".
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class PersonAdapter1 extends ArrayAdapter<PersonEntity> {

    private String TAG = DataUtils.TAG;
    private int resourceId;
    /**
     * The same list the superclass holds, kept so getCount can tell when it is null.
     */
    List<PersonEntity> personEntityList;

    public PersonAdapter1(Context context, int textViewResourceId, List<PersonEntity> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        personEntityList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PersonEntity personEntity = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView==null){
            view = LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.content = view.findViewById(R.id.content);
            viewHolder.status = view.findViewById(R.id.status);
            viewHolder.overdue = view.findViewById(R.id.overdue);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.content.setText(personEntity.getContent());
        String status = personEntity.getStatus();
        // Each branch sets visibility, text and background together, so a recycled badge never
        // mixes one status's label with another status's background.
        if (status!=null&&"0".equals(status)){
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText("待办理");
            viewHolder.status.setBackgroundResource(R.drawable.radius_bg_audit_status_0);
        }else if (status!=null&&"1".equals(status)){
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText("待审批");
            viewHolder.status.setBackgroundResource(R.drawable.radius_bg_audit_status_1);
        }else if (status!=null&&"2".equals(status)){
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText("已办理");
            viewHolder.status.setBackgroundResource(R.drawable.radius_bg_audit_status_2);
        }else {
            // Hidden rather than left alone, so a recycled row never shows a badge from the item
            // it showed before.
            viewHolder.status.setVisibility(View.GONE);
        }

        String overdue = personEntity.getOverdue();
        if (overdue!=null&&"1".equals(overdue)){
            viewHolder.overdue.setVisibility(View.VISIBLE);
        }else {
            viewHolder.overdue.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * ArrayAdapter's getCount reads the size of the list given to the constructor, so a null list
     * would throw; returning 0 shows an empty list instead.
     */
    @Override
    public int getCount() {
        if (personEntityList ==  null){
            return  0;
        }else {
            return super.getCount();
        }
    }

    class ViewHolder {
        TextView content;
        TextView status;
        TextView overdue;
    }
}
