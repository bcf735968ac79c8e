/*
 * Renders Audit records in a ListView through ArrayAdapter, using the layout id passed to the
 * constructor. getView reuses convertView and its tagged ViewHolder when one is given. It then
 * fills in the status flag, creation time, initiator, handling period and audit matters. It also
 * attaches a fresh PersonAdapter1 over the audit's undertaker list to a nested ScrollListView,
 * which setAuditPersonAdapter sets up as a display-only list.
 */
package com.dalverio.android.digitaltransportation.adapter.audit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.adapter.PersonAdapter1;
import com.dalverio.android.digitaltransportation.entity.audit.Audit;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import com.dalverio.android.digitaltransportation.mylayout.ScrollListView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.List;

public class AuditAdapter extends ArrayAdapter<Audit> {

    /**
     * Layout id inflated for each new row, supplied by the caller.
     */
    private int resourceId;
    private List<Audit> auditList;
    private String TAG = DataUtils.TAG;
    private Context context;

    public AuditAdapter(@NonNull Context context, int resource, @NonNull List<Audit> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
        this.auditList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Audit audit = getItem(position);
        View view;
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available: inflate one, look up its children
        // once and store them as the tag. A reused row gets its holder back from the tag instead.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.audit_status = view.findViewById(R.id.audit_status);
            viewHolder.audit_time = view.findViewById(R.id.audit_time);
            viewHolder.sponsor = view.findViewById(R.id.sponsor);
            viewHolder.personInCharge = view.findViewById(R.id.personInCharge);
            viewHolder.inChargeUserName = view.findViewById(R.id.inChargeUserName);
            viewHolder.audit_term = view.findViewById(R.id.audit_term);
            viewHolder.opinion = view.findViewById(R.id.opinion);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        String status = audit.getStatus();
        // Only "1" shows the status label; null and every other value hide it, so a recycled row
        // never keeps a stale label.
        if (status != null && "1".equals(status)) {
            viewHolder.audit_status.setVisibility(View.VISIBLE);
        }else {
            viewHolder.audit_status.setVisibility(View.GONE);
        }

        viewHolder.audit_time.setText(audit.getCreateTime());
        viewHolder.sponsor.setText(audit.getInitiatorName());
        List<PersonEntity> personEntityList = audit.getUndertakerList();
        // A new inner adapter is built on every bind, so the nested list always matches this row's
        // undertakers even when the row view is reused.
        setAuditPersonAdapter(viewHolder.personInCharge, personEntityList);

        viewHolder.audit_term.setText(audit.getHandlingPeriod());

        viewHolder.opinion.setText(audit.getAuditMatters());
        return view;
    }

    @Override
    public int getCount() {
        // Reports zero rows for a null list before ArrayAdapter counts its items.
        if (auditList == null ) {
            return 0;
        }
        return super.getCount();
    }

    private void setAuditPersonAdapter(ListView listView, List<PersonEntity> userList) {
        PersonAdapter1 personAdapter1 = new PersonAdapter1(context, R.layout.item_person_1, userList);
        listView.setAdapter(personAdapter1);
        // The inner list is made unfocusable, unclickable and disabled so it only displays the
        // people and does not act as a selectable list of its own.
        listView.setFocusable(false);
        listView.setClickable(false);
        listView.setPressed(false);
        listView.setEnabled(false);
    }

    class ViewHolder {
        TextView audit_status;
        TextView audit_time;
        TextView audit_term;
        TextView sponsor;
        ScrollListView personInCharge;
        TextView inChargeUserName;
        TextView opinion;
    }
}
