/*
 * Shows reply details in a RecyclerView, one audit_see_reply_cc row per entry with its reply text
 * and a nested MaxRecyclerView of attached files. Each bind builds a new FileAdapter over the
 * entry's file list, passing along the isPower value given to the constructor.
 */
package com.dalverio.android.digitaltransportation.adapter.performance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceReplyDetail;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

import java.util.List;

public class PerformanceCcReplyDetailAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never reached with a null
     * list.
     */
    private List<PerformanceReplyDetail> performanceReplyDetailList;
    private LayoutInflater layoutInflater;


    private Context mContext;


    private String mIsPower;
    /**
     * isPower is kept as mIsPower and handed unchanged to every FileAdapter built here.
     */
    public PerformanceCcReplyDetailAdapter(Context mContext, List<PerformanceReplyDetail> performanceReplyDetailList, String isPower){
        this.layoutInflater = LayoutInflater.from(mContext);
        this.performanceReplyDetailList = performanceReplyDetailList;
        this.mContext = mContext;
        this.mIsPower = isPower;
    }

    @Override
    public int getItemCount() {
        return performanceReplyDetailList == null ? 0 : performanceReplyDetailList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        return new PerformanceReplyDetailViewHolder(layoutInflater.inflate(R.layout.audit_see_reply_cc,parent,false));
    }

    /**
     * Overwritten on every bind, so it only refers to the adapter of the row bound last.
     */
    private FileAdapter performanceFileAdapter1;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PerformanceReplyDetail performanceReplyDetail = performanceReplyDetailList.get(i);
        // The cast holds because onCreateViewHolder only creates PerformanceReplyDetailViewHolder.
        PerformanceReplyDetailViewHolder performanceReplyDetailViewHolder = (PerformanceReplyDetailViewHolder)viewHolder;
        performanceReplyDetailViewHolder.crList_replyContent.setText(performanceReplyDetail.getReplyContent());

        List<FileEntity> fileEntities1 = performanceReplyDetail.getList();
        // A fresh adapter per bind means a recycled holder never shows the files of the row it
        // held before.
        performanceFileAdapter1 = new FileAdapter(mContext,fileEntities1,mIsPower);

        performanceReplyDetailViewHolder.crList_fujian.setAdapter(performanceFileAdapter1);

//        默认情况下，需要设置该属性
        performanceReplyDetailViewHolder.crList_fujian.setNestedScrollingEnabled(false);

    }

    /**
     * Looks up the reply text and file list views once per inflated row so binds can reuse them.
     */
    class PerformanceReplyDetailViewHolder extends RecyclerView.ViewHolder {
        TextView crList_replyContent;
        MaxRecyclerView crList_fujian;
        PerformanceReplyDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            crList_replyContent = itemView.findViewById(R.id.crList_replyContent);
            crList_fujian = itemView.findViewById(R.id.crList_fujian);
        }
    }
}
