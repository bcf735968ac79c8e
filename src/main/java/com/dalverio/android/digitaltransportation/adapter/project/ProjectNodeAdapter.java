/*
 * Shows project progress nodes, one row per ProjectNode, each with its month, description and
 * progress percentage, plus a flag image whose color shows whether the progress is complete. The
 * adapter keeps the list it was given and reads it directly on each bind; a null list shows no
 * rows.
 */
package com.dalverio.android.digitaltransportation.adapter.project;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectNode;

import java.util.List;

public class ProjectNodeAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private List<ProjectNode> projectNodeList;
    private Context mContext;

    public ProjectNodeAdapter(Context context, List<ProjectNode> mList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.projectNodeList = mList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates item_checked_track; the view type argument is not read.
        return new CheckRecordViewHolder(layoutInflater.inflate(R.layout.item_checked_track, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ProjectNode projectNode = projectNodeList.get(i);
        CheckRecordViewHolder holder = (CheckRecordViewHolder) viewHolder;
        // Month and speed are joined to their units by string concatenation; for example, a month
        // of 3 gives "3月" and a speed of "60" gives "60%".
        holder.tvRecordTime.setText(projectNode.getMonth() + "月");
        holder.tvTitle.setText(projectNode.getNodeDescribe());
        holder.tvContent.setText(projectNode.getSpeed() + "%");
        String speed = projectNode.getSpeed();
        // Only the exact string "100" counts as complete and gets the green flag; null, "99" and
        // "100.0" all get the red one.
        if (speed != null && "100".equals(speed)) {
            holder.ivFlag.setImageResource(R.drawable.shape_circle_green);
        } else {
            holder.ivFlag.setImageResource(R.drawable.shape_circle_red_6dp);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (projectNodeList != null) {
            return projectNodeList.size();
        }
        return 0;
    }

    /**
     * Caches the four views of item_checked_track once per row, so that binding only sets text and
     * images.
     */
    class CheckRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecordTime;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivFlag;

        CheckRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRecordTime = itemView.findViewById(R.id.tv_check_date_item_checked_track);
            tvTitle = itemView.findViewById(R.id.tv_record_titile_item_checked_track);
            tvContent = itemView.findViewById(R.id.tv_content_item_checked_track);
            ivFlag = itemView.findViewById(R.id.iv_flag_item_checked_track);
        }
    }
}
