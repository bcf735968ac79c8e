/*
 * Binds Performance records to ListView rows, reusing inflated rows through a ViewHolder kept in
 * each row's tag. Each bind shows a status marker only for status "1" and fills the time,
 * initiator, handling period and appraisal text. It also attaches a new PersonAdapter1 over the
 * record's undertaker list to the row's nested list, which is then disabled so it takes no focus
 * or presses.
 */
package com.dalverio.android.digitaltransportation.adapter.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.adapter.PersonAdapter1;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import com.dalverio.android.digitaltransportation.entity.performance.Performance;
import com.dalverio.android.digitaltransportation.mylayout.ScrollListView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class PerformanceAdapter  extends ArrayAdapter<Performance> {
    private Context context;
    private int resourceId;
    /**
     * Kept only so getCount can report zero when the list passed in was null.
     */
    private List<Performance> performanceList;

    private String TAG = DataUtils.TAG;
    public PerformanceAdapter(Context context, int textViewResourceId, List<Performance> performanceList){
        super(context, textViewResourceId, performanceList);
        this.context = context;
        this.resourceId = textViewResourceId;
        this.performanceList = performanceList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Performance performance =getItem(position);
        View view;
        ViewHolder viewHolder;

        if (convertView == null){
            // Inflated with attachToRoot false so the parent ListView adds the row itself.
            view = LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
            viewHolder = new ViewHolder();

            viewHolder.performance_status = view.findViewById(R.id.performance_status);
            viewHolder.performance_time = view.findViewById(R.id.performance_time);
            viewHolder.sponsor = view.findViewById(R.id.sponsor);
            viewHolder.personInCharge = view.findViewById(R.id.personInCharge);
            viewHolder.inChargeUserName = view.findViewById(R.id.inChargeUserName);
            viewHolder.performance_term = view.findViewById(R.id.performance_term);
            viewHolder.opinion = view.findViewById(R.id.opinion);

            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }

        String status= performance.getStatus();
        // Only the exact value "1" shows the marker; null or any other value sets GONE, which also
        // hides a marker left over from a recycled row.
        if(!(status == null )&& ("1".equals(status))){
            viewHolder.performance_status.setVisibility(View.VISIBLE);
        }else{
            viewHolder.performance_status.setVisibility(View.GONE);
        }

        viewHolder.performance_time.setText(performance.getCreateTime());
        viewHolder.sponsor.setText(performance.getInitiatorName());


        List<PersonEntity> peoples = performance.getUndertakerList();
        // A new PersonAdapter1 is built on every bind, so a recycled row never keeps another
        // record's people.
        setPerformancePersonAdapter(viewHolder.personInCharge,peoples);
        viewHolder.performance_term.setText(performance.getHandlingPeriod());
        viewHolder.opinion.setText(performance.getAppraisalMatters());

        return view;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list rather than asking the superclass.
        return performanceList == null ? 0 : super.getCount();
    }


    private void setPerformancePersonAdapter(ListView personInCharge, List<PersonEntity> peoples) {

        PersonAdapter1 personAdapter1 = new PersonAdapter1(context,R.layout.item_person_1,peoples);
        personInCharge.setAdapter(personAdapter1);

        // These four calls disable the nested list so it takes no focus and shows no pressed or
        // clicked state of its own.
        personInCharge.setFocusable(false);
        personInCharge.setClickable(false);
        personInCharge.setPressed(false);
        personInCharge.setEnabled(false);
    }

    class ViewHolder{
        TextView performance_status;
        TextView performance_time;
        TextView sponsor;
        ScrollListView personInCharge;
        TextView inChargeUserName;
        TextView performance_term;
        TextView opinion;
    }

}
