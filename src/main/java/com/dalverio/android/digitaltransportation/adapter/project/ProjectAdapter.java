/*
 * Binds each Project in the list to a row showing its name, number, responsible unit, person in
 * charge and an image loaded from the project's URL through MyImageView. Row views are inflated
 * only when the list offers none to reuse. The looked-up child views are kept in a ViewHolder
 * stored as the view's tag, so later binds skip findViewById.
 */
package com.dalverio.android.digitaltransportation.adapter.project;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.utils.http.MyImageView;

import java.util.List;

public class ProjectAdapter extends ArrayAdapter<Project> {

    private int resourceId;
    private Context mContext;

    public ProjectAdapter(Context context, int resource, List<Project> objects) {
        super(context, resource, objects);
        resourceId = resource;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the list given to the constructor, and the project is used without a null
        // check, so every entry must be non-null.
        Project project = getItem(position);

        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.project_image = view.findViewById(R.id.project_image);
            viewHolder.project_name = view.findViewById(R.id.project_name);
            viewHolder.project_number = view.findViewById(R.id.project_number);
            viewHolder.project_unit = view.findViewById(R.id.project_unit);
            viewHolder.project_inCharge = view.findViewById(R.id.project_inCharge);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // A reused view always carries the ViewHolder set when it was inflated, since every
            // view this adapter creates gets one.
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every text field is set on every bind, so no value from the row the view showed before
        // survives.
        viewHolder.project_name.setText(project.getProjectName());
        viewHolder.project_number.setText(project.getProjectNum());
        viewHolder.project_unit.setText(project.getResponsibleUnitName());
        viewHolder.project_inCharge.setText(project.getPersonInChargeName());
        // A null or empty URL clears the image, so a recycled row shows no picture of its previous
        // project.
        if (!TextUtils.isEmpty(project.getUrl())) {
            viewHolder.project_image.setImageURL(project.getUrl());
        } else {
            viewHolder.project_image.setImageURL(null);
        }

        return view;
    }

    class ViewHolder {
        MyImageView project_image;
        TextView project_name;
        TextView project_number;
        TextView project_unit;
        TextView project_inCharge;
    }
}
