/*
 * Binds AuditReplyDetail entries to RecyclerView rows from audit_see_reply. Each row can show an
 * Excel link, a PDF attachment link and the reply text. When the reply is marked as a repeat, it
 * also shows a block with the handling period, audit matters and a nested file list driven by a
 * new FileAdapter. Links open through set_ocl_url, which starts an ACTION_VIEW intent with
 * mContext. A link is made clickable only when the permission string passed to the constructor
 * equals "1" and the file has a URL.
 */
package com.dalverio.android.digitaltransportation.adapter.audit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.entity.audit.AuditReplyDetail;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

import java.util.List;

public class AuditReplyDetailAdapter extends RecyclerView.Adapter {

    private FileAdapter auditFileAdapter1, auditFileAdapter2;
    private LayoutInflater layoutInflater;
    private List<AuditReplyDetail> auditReplyDetailList;
    private Context mContext;
    /**
     * Compared with "1" to decide whether attachment names are clickable, and also passed to each
     * FileAdapter.
     */
    private String mIsPower;


    public AuditReplyDetailAdapter(Context context, List<AuditReplyDetail> auditReplyDetailList, String isPower) {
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
        return new AuditReplyDetailViewHolder(layoutInflater.inflate(R.layout.audit_see_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuditReplyDetail auditReplyDetail = auditReplyDetailList.get(position);
        AuditReplyDetailViewHolder auditViewHolder = (AuditReplyDetailViewHolder) holder;
        FileEntity fileEntity = auditReplyDetail.getExcel();
        // A missing entity or an empty name hides the link. For example, a file named "a.xlsx"
        // with a URL is shown and clickable when isPower is "1". With isPower "0", it is shown but
        // its listener is cleared.
        if (fileEntity != null && !TextUtils.isEmpty(fileEntity.getName())) {
            auditViewHolder.srList_excel.setVisibility(View.VISIBLE);
            auditViewHolder.srList_excel.setText(fileEntity.getName());
            if ("1".equals(mIsPower) && !TextUtils.isEmpty(fileEntity.getUrl())) {
                set_ocl_url(auditViewHolder.srList_excel, fileEntity.getUrl());
            }else {
                // Passing null removes any listener left on a recycled row from an earlier
                // binding.
                set_ocl_url(auditViewHolder.srList_excel, null);
            }
        }else {
            auditViewHolder.srList_excel.setVisibility(View.GONE);
        }
        // The PDF attachment follows the same rules as the Excel link, reusing the same local
        // variable.
        fileEntity = auditReplyDetail.getPdf();
        if (fileEntity != null && !TextUtils.isEmpty(fileEntity.getName())) {
            auditViewHolder.srList_pdf.setVisibility(View.VISIBLE);
            auditViewHolder.srList_pdf.setText(fileEntity.getName());
            if ("1".equals(mIsPower) && !TextUtils.isEmpty(fileEntity.getUrl())) {
                set_ocl_url(auditViewHolder.srList_pdf, fileEntity.getUrl());
            } else {
                set_ocl_url(auditViewHolder.srList_pdf, null);
            }
        }else {
            auditViewHolder.srList_pdf.setVisibility(View.GONE);
        }
        auditViewHolder.srList_replyContent.setText(auditReplyDetail.getReplyContent());
        String isAgain = auditReplyDetail.getIsAgain();
        // Only "1" reveals the repeat block; null or anything else hides it.
        if ("1".equals(isAgain)) {
            auditViewHolder.audit_again_ll.setVisibility(View.VISIBLE);
            auditViewHolder.audit_again_timeLimit.setText(auditReplyDetail.getHandlingPeriod());
            auditViewHolder.audit_again_auditMatters.setText(auditReplyDetail.getAuditMatters());

            List<FileEntity> fileEntities = auditReplyDetail.getList();
            // A new FileAdapter per bind keeps the nested list in step with this reply. Nested
            // scrolling is off so the list does not scroll independently.
            auditFileAdapter2 = new FileAdapter(mContext, fileEntities, mIsPower);
            auditViewHolder.audit_again_list.setAdapter(auditFileAdapter2);
            auditViewHolder.audit_again_list.setNestedScrollingEnabled(false);
        }else {
            auditViewHolder.audit_again_ll.setVisibility(View.GONE);
        }

    }

    class AuditReplyDetailViewHolder extends RecyclerView.ViewHolder  {
        TextView srList_excel,srList_pdf,srList_replyContent;
        LinearLayout audit_again_ll;
        TextView audit_again_timeLimit,audit_again_auditMatters;
        MaxRecyclerView audit_again_list;
        AuditReplyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            srList_excel = itemView.findViewById(R.id.srList_excel);
            srList_pdf = itemView.findViewById(R.id.srList_pdf);
            srList_replyContent = itemView.findViewById(R.id.srList_replyContent);
            audit_again_ll = itemView.findViewById(R.id.audit_again_ll);
            audit_again_timeLimit = itemView.findViewById(R.id.audit_again_timeLimit);
            audit_again_auditMatters = itemView.findViewById(R.id.audit_again_auditMatters);

            audit_again_list = itemView.findViewById(R.id.audit_again_list);
        }
    }

    /**
     * An empty or null url removes the click listener. Otherwise a tap parses the url and asks the
     * system to open it with ACTION_VIEW. The url is final so the listener keeps the value passed
     * at bind time.
     */
    public void set_ocl_url(View item,final String url) {
        if (!TextUtils.isEmpty(url)) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    mContext.startActivity(intent);
                }
            });
        }else {
            item.setOnClickListener(null);
        }

    }
}
