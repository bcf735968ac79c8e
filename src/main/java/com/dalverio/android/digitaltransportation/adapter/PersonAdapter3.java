/*
 * Shows each PersonEntity as a single text line in item_person_3 rows: the entity's content,
 * followed by a space and the user name when one is present. Row views are cached in
 * AuditPersonViewHolder, and getItemCount returns zero for a null list.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;

import java.util.List;

public class PersonAdapter3 extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<PersonEntity> personEntityList;
    private Context mContext;

    public PersonAdapter3(Context context, List<PersonEntity> personEntityList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.personEntityList = personEntityList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        if (personEntityList != null) {
            return personEntityList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuditPersonViewHolder(layoutInflater.inflate(R.layout.item_person_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PersonEntity personEntity = personEntityList.get(position);

        AuditPersonViewHolder auditViewHolder = (AuditPersonViewHolder) holder;
        // For example, content "Report" with user name "Admin" gives "Report Admin". An empty or
        // null user name leaves the content alone, with no trailing space.
        String string = personEntity.getContent();
        String userName = personEntity.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            string = string + " " + userName;
        }
        auditViewHolder.content.setText(string);
    }

    /**
     * Holds the one TextView the row needs, found once when the row is inflated.
     */
    class AuditPersonViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        AuditPersonViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
