/*
 * Fills a ListView with Camera rows and, when built with type "7", nests a second CameraAdapter
 * inside each row to list that camera's children. The inner adapter gets type "8", so its rows
 * never look up or fill a nested list, which keeps the nesting to one level. Tapping a child row
 * opens CameraActivity with the child's ID and NAME as extras.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.safety.CameraActivity;
import com.dalverio.android.digitaltransportation.entity.camera.Camera;
import com.dalverio.android.digitaltransportation.utils.ListUtils;

import java.util.List;

public class CameraAdapter extends ArrayAdapter<Camera> {
    /**
     * Layout inflated for each new row; the same id is also passed to the superclass.
     */
    private int resourceId;
    private String  type;
    public CameraAdapter(Context context, int textViewResourceId, List<Camera> objects, String type) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.type  = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Camera camera = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView==null){
            view = LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.camera_name = view.findViewById(R.id.camera_name);
            // type is fixed for the adapter's lifetime, so a recycled view from this adapter
            // already holds camera_list whenever the bind branch below reads it.
            if ("7".equals(type)){
                viewHolder.camera_list = view.findViewById(R.id.camera_list);
            }
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.camera_name.setText(camera.getNAME());

        if ("7".equals(type)){
            // Final so the click listener can index the same children list the nested adapter
            // shows; a position in the inner list maps straight to cameraList.
            final List<Camera> cameraList = camera.getCameraList();
            // A new child adapter is built on every bind, replacing the one a recycled row held.
            CameraAdapter cameraAdapter = new CameraAdapter(getContext(),R.layout.camera_item_item, cameraList,"8");
            viewHolder.camera_list.setAdapter(cameraAdapter);
            viewHolder.camera_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Camera camera = cameraList.get(position);
                    Intent intent = new Intent(getContext(), CameraActivity.class);
                    intent.putExtra("intent_id",camera.getID());
                    intent.putExtra("intent_name",camera.getNAME());
                    getContext().startActivity(intent);
                }
            });
            // Runs on each bind, after the fresh child adapter and listener are attached to the
            // row's list.
            ListUtils.setListViewHeight(viewHolder.camera_list);
        }

        return view;
    }

    class ViewHolder {
        TextView camera_name;
        ListView camera_list;
    }
}
