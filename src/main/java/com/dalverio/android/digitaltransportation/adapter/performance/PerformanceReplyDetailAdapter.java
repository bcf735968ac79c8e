/*
 * Shows reply details in a RecyclerView, one performance_see_reply row per entry. Each bind sets
 * the reply text and fills two nested file lists, one from the entry's Excel and PDF list and one
 * from its picture list. Each list gets a new FileAdapter carrying the constructor's isPower
 * value. When the entry's isAgain flag is "1", a further block appears with the handling period,
 * audit matters and a third file list; otherwise that block is hidden. set_ocl_url separately
 * makes any view open a URL through the system.
 */
package com.dalverio.android.digitaltransportation.adapter.performance;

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
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceReplyDetail;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;

import java.util.List;

public class PerformanceReplyDetailAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports 0 so no bind reads from it.
     */
    private List<PerformanceReplyDetail> performanceReplyDetailList;
    private LayoutInflater layoutInflater;


    private Context mContext;


    private String mIsPower;

    private String mFlag;
    /**
     * isPower becomes mIsPower and is passed to every FileAdapter created here.
     */
    public PerformanceReplyDetailAdapter(Context mContext, List<PerformanceReplyDetail> performanceReplyDetailList, String isPower){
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
        return new PerformanceReplyDetailViewHolder(layoutInflater.inflate(R.layout.performance_see_reply,parent,false));
    }

    /**
     * Each field is replaced on every bind and so only refers to the adapters of the row bound
     * last.
     */
    private FileAdapter performanceFileAdapter0;
    private FileAdapter performanceFileAdapter1;
    private FileAdapter performanceFileAdapter2;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PerformanceReplyDetail performanceReplyDetail = performanceReplyDetailList.get(i);
        // The cast holds because onCreateViewHolder only returns PerformanceReplyDetailViewHolder.
        PerformanceReplyDetailViewHolder performanceReplyDetailViewHolder = (PerformanceReplyDetailViewHolder)viewHolder;
        performanceReplyDetailViewHolder.srList_replyContent.setText(performanceReplyDetail.getReplyContent());

        List<FileEntity> fileEntities0 = performanceReplyDetail.getExeclAndPdfList();
        // New adapters per bind keep a recycled holder from showing a previous entry's files.
        performanceFileAdapter0 = new FileAdapter(mContext,fileEntities0,mIsPower);
        performanceReplyDetailViewHolder.srList_excel_pdf.setAdapter(performanceFileAdapter0);

        //        默认情况下，需要设置该属性
        performanceReplyDetailViewHolder.srList_excel_pdf.setNestedScrollingEnabled(false);

        List<FileEntity> fileEntities1 = performanceReplyDetail.getPicList();
        performanceFileAdapter1 = new FileAdapter(mContext,fileEntities1,mIsPower);
        performanceReplyDetailViewHolder.srList_reply_file.setAdapter(performanceFileAdapter1);
        // As with the list above, this nested list is kept out of nested scrolling with its
        // scrolling parent.
        performanceReplyDetailViewHolder.srList_reply_file.setNestedScrollingEnabled(false);

        // Only the exact value "1" shows the block; null or any other value hides it, which also
        // hides a block left visible by a recycled holder. A hidden block keeps the texts and
        // adapter from its last shown bind.
        if ("1".equals(performanceReplyDetail.getIsAgain())){
            performanceReplyDetailViewHolder.performance_again_ll.setVisibility(View.VISIBLE);
            performanceReplyDetailViewHolder.performance_again_timeLimit.setText(performanceReplyDetail.getHandlingPeriod());
            performanceReplyDetailViewHolder.performance_again_performanceMatters.setText(performanceReplyDetail.getAuditMatters());
            // The third list comes from getList(), unlike the two typed lists bound above.
            List<FileEntity> fileEntities3 = performanceReplyDetail.getList();
            performanceFileAdapter2 = new FileAdapter(mContext,fileEntities3,mIsPower);
            performanceReplyDetailViewHolder.performance_again_list.setAdapter(performanceFileAdapter2);
            performanceReplyDetailViewHolder.performance_again_list.setNestedScrollingEnabled(false);
        }else {
            performanceReplyDetailViewHolder.performance_again_ll.setVisibility(View.GONE);
        }

    }







    /**
     * Resolves the six child views once per inflated row so each bind only sets content.
     */
    class PerformanceReplyDetailViewHolder extends RecyclerView.ViewHolder {
        MaxRecyclerView srList_excel_pdf;
        MaxRecyclerView srList_reply_file;
        TextView srList_replyContent;

        LinearLayout performance_again_ll;
        MaxRecyclerView performance_again_list;
        TextView performance_again_timeLimit;
        TextView performance_again_performanceMatters;

        PerformanceReplyDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            srList_excel_pdf = itemView.findViewById(R.id.srList_excel_pdf);
            srList_reply_file = itemView.findViewById(R.id.srList_reply_file);
            srList_replyContent = itemView.findViewById(R.id.srList_replyContent);

            performance_again_ll = itemView.findViewById(R.id.performance_again_ll);

            performance_again_timeLimit = itemView.findViewById(R.id.performance_again_timeLimit);
            performance_again_performanceMatters = itemView.findViewById(R.id.performance_again_performanceMatters);

            performance_again_list = itemView.findViewById(R.id.performance_again_list);
        }
    }

    /**
     * With a non-empty url, a click parses it into a Uri and starts an ACTION_VIEW intent for it.
     * With a null or empty url, any earlier listener is removed, so a reused view stops opening an
     * old address.
     */
    public void set_ocl_url(View view, final String url){
        if(!TextUtils.isEmpty(url)){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 把网址字符串转换为Uri对象
                    Uri uri = Uri.parse(url);
                    // 交给系统打开该网址
                    Intent intent = new Intent("android.intent.action.VIEW",uri);
                    // If no installed app can handle the Uri, startActivity throws
                    // ActivityNotFoundException, which is not caught here.
                    mContext.startActivity(intent);
                }
            });
        }else {
            view.setOnClickListener(null);
        }
    }

}
