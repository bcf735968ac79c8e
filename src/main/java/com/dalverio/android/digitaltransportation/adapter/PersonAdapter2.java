/*
 * Binds a list of PersonEntity records into RecyclerView rows inflated from item_person_2, with
 * one AuditPersonViewHolder per row. onBindViewHolder fills in the content and user name. It shows
 * the phone number with an active call icon only when a number is present, picks a status badge
 * and row tint from the status code, and toggles an overdue marker. Tapping the call icon goes
 * through callPhone, which hands the number to the dialer using the Context given to the
 * constructor.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;

import java.util.List;

public class PersonAdapter2 extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<PersonEntity> personEntityList;
    /**
     * Used by callPhone to start the dialer activity.
     */
    private Context mContext;
    private String mFlag;

    public PersonAdapter2(Context context, List<PersonEntity> personEntityList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.personEntityList = personEntityList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (personEntityList != null) {
            return personEntityList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuditPersonViewHolder(layoutInflater.inflate(R.layout.item_person_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can read the entity's phone number at tap time.
        final PersonEntity personEntity = personEntityList.get(position);

        AuditPersonViewHolder auditViewHolder = (AuditPersonViewHolder) holder;

        auditViewHolder.content.setText(personEntity.getContent());
        auditViewHolder.userName.setText(personEntity.getUserName());
        // Rows are recycled, so both branches set the phone visibility, the icon and the listener.
        // Otherwise a row without a phone could keep an earlier row's number and active call
        // handler.
        if (!TextUtils.isEmpty(personEntity.getPhone())) {
            auditViewHolder.phone.setText(personEntity.getPhone());
            auditViewHolder.phone.setVisibility(View.VISIBLE);
            auditViewHolder.call.setImageResource(R.mipmap.audit_call_1);
            auditViewHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = personEntity.getPhone();
                    // Checked again at click time because the listener reads the phone from the
                    // entity when tapped, not when bound.
                    if (!TextUtils.isEmpty(s)) {
                        callPhone(s);
                    }
                }
            });
        }else {
            auditViewHolder.phone.setVisibility(View.GONE);
            auditViewHolder.call.setImageResource(R.mipmap.audit_call_0);
            auditViewHolder.call.setOnClickListener(null);
        }

        // Only "0", "1" and "2" show a badge; any other value, including null, hides it and clears
        // the background.
        String status = personEntity.getStatus();
        if ("0".equals(status)) {
            auditViewHolder.status.setVisibility(View.VISIBLE);
            auditViewHolder.status.setImageResource(R.mipmap.audit_state_0);
            auditViewHolder.center_ll.setBackgroundColor(Color.parseColor("#F6FAFF"));

        }else {
            if ("1".equals(status)) {
                auditViewHolder.status.setVisibility(View.VISIBLE);
                auditViewHolder.status.setImageResource(R.mipmap.audit_state_1);
                auditViewHolder.center_ll.setBackgroundColor(Color.parseColor("#FFFFF4"));

            }else {
                if ("2".equals(status)) {
                    auditViewHolder.status.setVisibility(View.VISIBLE);
                    auditViewHolder.status.setImageResource(R.mipmap.audit_state_2);
                    auditViewHolder.center_ll.setBackgroundColor(Color.parseColor("#F1FFF1"));
                }else {
                    auditViewHolder.status.setVisibility(View.GONE);
                    auditViewHolder.center_ll.setBackgroundResource(0);
                }
            }
        }

        // Only the exact string "1" shows the overdue marker; null or any other value hides it,
        // which also resets recycled rows.
        if ("1".equals(personEntity.getOverdue())) {
            auditViewHolder.overdue.setVisibility(View.VISIBLE);
        }else {
            auditViewHolder.overdue.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the row's child views once per inflated row, so binding does no repeated
     * findViewById calls.
     */
    class AuditPersonViewHolder extends RecyclerView.ViewHolder {
        TextView content,overdue,userName,phone;
        ImageView status,call;
        LinearLayout center_ll;
        AuditPersonViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            overdue = itemView.findViewById(R.id.overdue);
            userName = itemView.findViewById(R.id.userName);
            phone = itemView.findViewById(R.id.phone);
            status = itemView.findViewById(R.id.status);
            call = itemView.findViewById(R.id.call);
            center_ll = itemView.findViewById(R.id.center_ll);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, "123" becomes the URI tel:123.
     */
    public void callPhone (String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
