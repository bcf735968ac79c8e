/*
 * Binds AuditReplyDetail entries to RecyclerView rows from audit_see_reply_cc, each showing the
 * reply text and its attachments. For every bound row, a new FileAdapter is built from the reply's
 * file list and the permission string given to the constructor. That adapter is set on the row's
 * nested MaxRecyclerView.
 */
package com.dalverio.android.digitaltransportation.adapter.audit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.entity.audit.AuditReplyDetail;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

import java.util.List;

public class AuditCcReplyDetailAdapter extends RecyclerView.Adapter {

    /**
     * Reassigned on every bind, so it refers to the adapter of the row bound most recently.
     */
    private FileAdapter auditFileAdapter1;
    private LayoutInflater layoutInflater;
    private List<AuditReplyDetail> auditReplyDetailList;
    private Context mContext;
    /**
     * Passed unchanged to each FileAdapter this class creates.
     */
    private String mIsPower;


    public AuditCcReplyDetailAdapter(Context context, List<AuditReplyDetail> auditReplyDetailList, String isPower) {
        this.layoutInflater = LayoutInflater.from(context);
        this.auditReplyDetailList = auditReplyDetailList;
        this.mContext = context;
        this.mIsPower = isPower;
    }

    @Override
    public int getItemCount() {
        if ( auditReplyDetailList != null) {
            return auditReplyDetailList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuditReplyDetailViewHolder(layoutInflater.inflate(R.layout.audit_see_reply_cc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuditReplyDetail auditReplyDetail = auditReplyDetailList.get(position);
        AuditReplyDetailViewHolder auditViewHolder = (AuditReplyDetailViewHolder) holder;
        auditViewHolder.crList_replyContent.setText(auditReplyDetail.getReplyContent());
        List<FileEntity> fileEntities = auditReplyDetail.getList();
        // A fresh FileAdapter per bind keeps a reused row from showing the previous reply's files.
        auditFileAdapter1 = new FileAdapter(mContext, fileEntities, mIsPower);
        auditViewHolder.crList_fujian.setAdapter(auditFileAdapter1);
        // Nested scrolling is turned off so the inner file list does not scroll on its own inside
        // the outer list.
        auditViewHolder.crList_fujian.setNestedScrollingEnabled(false);
    }

    class AuditReplyDetailViewHolder extends RecyclerView.ViewHolder  {
        TextView crList_replyContent;
        MaxRecyclerView crList_fujian;
        AuditReplyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            crList_replyContent = itemView.findViewById(R.id.crList_replyContent);

            crList_fujian = itemView.findViewById(R.id.crList_fujian);
        }
    }
}
