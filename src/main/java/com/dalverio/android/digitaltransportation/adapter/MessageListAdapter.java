/*
 * Binds MyMsg items into a ListView row layout supplied by the caller, reusing each row's views
 * through a ViewHolder kept in the view's tag. On every call each text field is reassigned from
 * the current message and the title's unread marker is set or cleared, so a recycled row shows
 * only the new item's data. The title view receives only the marker drawable here; no text is set
 * on it.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.common.MyMsg;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class MessageListAdapter extends ArrayAdapter<MyMsg> {

    private String TAG = DataUtils.TAG;
    /**
     * Layout id for new rows; it must contain all six ids looked up below, or the later setText
     * calls reach null views.
     */
    private int resourceId;
    private String msgType;

    public MessageListAdapter(Context context, int textViewResourceId, List<MyMsg> objects, String msgType) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.msgType = msgType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getItem reads from the list passed to the constructor; the position comes from the
        // ListView and stays below getCount().
        MyMsg myMsg = getItem(position);
        View view;
        ViewHolder viewHolder;
        // Only a fresh inflation pays for the findViewById lookups; a convertView already carries
        // its holder in the tag.
        if (convertView==null){
            view = LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.msg_title = view.findViewById(R.id.msg_title);
            viewHolder.supervise_createtime = view.findViewById(R.id.supervise_createtime);
            viewHolder.sponsorName = view.findViewById(R.id.sponsorName);
            viewHolder.superviseName = view.findViewById(R.id.superviseName);
            viewHolder.supervise_timeLimit = view.findViewById(R.id.supervise_timeLimit);
            viewHolder.opinion = view.findViewById(R.id.opinion);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Status "0" puts the red_point drawable to the left of the title, at its intrinsic size.
        // Other statuses clear it, so a recycled row of an unread message loses its dot.
        String status = myMsg.getStatus();
        if (status!=null&&"0".equals(status)){
            Drawable drawable= getContext().getResources().getDrawable(R.drawable.red_point);
            viewHolder.msg_title.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            viewHolder.msg_title.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        viewHolder.supervise_createtime.setText(myMsg.getCreateTime());
        viewHolder.sponsorName.setText(myMsg.getSponsorName());
        viewHolder.superviseName.setText(myMsg.getSuperviseName());
        viewHolder.supervise_timeLimit.setText(myMsg.getTimeLimit());
        viewHolder.opinion.setText(myMsg.getOpinion());
        return view;
    }

    class ViewHolder {
        TextView msg_title;
        TextView supervise_createtime;
        TextView sponsorName;
        TextView superviseName;
        TextView supervise_timeLimit;
        TextView opinion;
    }
}
