/*
 * Binds each rectification reply to a row with two parts. The first part holds the reply's
 * completion time, description, attachments and voice clip. The second part appears only when the
 * reply carries an approval id, and holds the approval's period, requirement, attachments, voice
 * clip and an action label. Attachments are split by ListUtils.isPic into an image grid, whose
 * taps open PhotoActivity, and a file list shown through FileAdapter. Every bound voice view is
 * recorded in AudioAndViewList, and binding the last position restarts a scan that uses one shared
 * MediaPlayer to prepare each recorded clip in turn and write its duration onto its view.
 */
package com.dalverio.android.digitaltransportation.adapter.project;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckInfoActivity;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectCheckReply;
import com.dalverio.android.digitaltransportation.entity.supervise.AudioAndView;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.utils.ListUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
import com.dalverio.android.digitaltransportation.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectCheckReplyAdapter extends RecyclerView.Adapter {
    private PermissionUtil.RequestPermissionListener requestPermissionListener;
    private LayoutInflater layoutInflater;
    private List<ProjectCheckReply> projectCheckReplyList;
    private Context mContext;
    /**
     * Compared only with "1": that value makes voice taps cast mContext to
     * ProjectCheckInfoActivity, so the context must be that activity whenever mFlag is "1".
     */
    private String mFlag;
    /**
     * Compared only with "2", and only while the approval part of the last row is bound; see the
     * label logic there.
     */
    private String mStatus;
    /**
     * Voice entries in the order their views were bound; loadAudio reads it by idx. Each bind
     * appends to it, and it shrinks only by what ListUtils.removeClipsOf drops.
     */
    private List<AudioAndView> AudioAndViewList;

    public ProjectCheckReplyAdapter(Context context, List<ProjectCheckReply> mList, String mFlag, String mStatus) {
        this.layoutInflater = LayoutInflater.from(context);
        this.projectCheckReplyList = mList;
        this.mContext = context;
        this.mFlag = mFlag;
        this.mStatus = mStatus;
        // The player must exist before any bind, because binding the last row calls loadAudio,
        // which uses it directly.
        this.initMediaPlayer();
        AudioAndViewList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (projectCheckReplyList != null) {
            return projectCheckReplyList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type argument is not read.
        return new ProjectReplyViewHolder(layoutInflater.inflate(R.layout.project_check_reply, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ProjectCheckReply projectCheckReply = projectCheckReplyList.get(i);
        // The cast holds because onCreateViewHolder only ever makes ProjectReplyViewHolder.
        ProjectReplyViewHolder holder = (ProjectReplyViewHolder) viewHolder;
        // A recycled row drops the voice entries of the row it showed before.
        ListUtils.removeClipsOf(AudioAndViewList,
                holder.pjc_r1_voiceList, holder.pjc_r2_approveVoiceList);
        // 第一部分
        /*
        完成整改时间
         */
        holder.pjc_r1_completionTime.setText(projectCheckReply.getCompletionTime());
        /*
        整改说明
         */
        holder.pjc_r1_rectificationDescribe.setText(projectCheckReply.getRectificationDescribe());

        // Attachments are split by URL: those ListUtils.isPic accepts become image URLs, and the
        // rest stay as file entities. For example, three entries holding two pictures and one
        // document give a two-image grid and a one-file list.
        List<FileEntity> imgList = projectCheckReply.getImgList();
        if (imgList != null && imgList.size() > 0) {
            List<String> imgListTemp = new ArrayList<>();
            List<FileEntity> fileListTemp = new ArrayList<>();
            for (int j = 0; j < imgList.size(); j++) {
                if (ListUtils.isPic(imgList.get(j).getUrl())) {
                    imgListTemp.add(imgList.get(j).getUrl());
                } else {
                    fileListTemp.add(imgList.get(j));
                }
            }
            /*
            显示附件
             */
            // 图片附件
            if (imgListTemp.size() > 0) {
                holder.pjc_r1_imgList_ll.setVisibility(View.VISIBLE);
                holder.pjc_r1_imgList.setVisibility(View.VISIBLE);
                initRecyclerView_see(holder.pjc_r1_imgList, imgListTemp);
            } else {
                holder.pjc_r1_imgList_ll.setVisibility(View.GONE);
                holder.pjc_r1_imgList.setVisibility(View.GONE);
            }
            // 一般文件附件
            if (fileListTemp.size() > 0) {
                holder.pjc_r1_fileList.setVisibility(View.VISIBLE);
                set_Adapter_crList_fujian(holder.pjc_r1_fileList, fileListTemp);
            } else {
                holder.pjc_r1_fileList.setVisibility(View.GONE);
            }
        } else {
            // With no attachments every attachment view is hidden, so a recycled row does not keep
            // the previous reply's images or files.
            holder.pjc_r1_imgList_ll.setVisibility(View.GONE);
            holder.pjc_r1_imgList.setVisibility(View.GONE);
            holder.pjc_r1_fileList.setVisibility(View.GONE);
        }
        // Only the first clip of the list is used, both for taps and for the duration entry.
        final List<String> voiceList = projectCheckReply.getVoiceList();
        if (voiceList != null && voiceList.size() > 0) {
            // 语音
            holder.pjc_r1_voiceList_ll.setVisibility(View.VISIBLE);
            holder.pjc_r1_voiceList.setVisibility(View.VISIBLE);
            holder.pjc_r1_voiceList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mFlag is read at tap time, not at bind time, and only "1" forwards the clip;
                    // any other value makes the tap do nothing.
                    if ("1".equals(mFlag)) {
                        ((ProjectCheckInfoActivity) (mContext)).setAudioChange(voiceList.get(0), (TextView) view);
                    }
                }
            });
            // Each bound voice view has one entry here. loadAudio later walks these entries in
            // order to show each clip's duration on its text view.
            AudioAndView audioAndView = new AudioAndView();
            audioAndView.setPath(voiceList.get(0));
            audioAndView.setTextView(holder.pjc_r1_voiceList);
            AudioAndViewList.add(audioAndView);
        } else {
            holder.pjc_r1_voiceList_ll.setVisibility(View.GONE);
            holder.pjc_r1_voiceList.setVisibility(View.GONE);
        }
        // 第二部分
        if (!TextUtils.isEmpty(projectCheckReply.getApproveId())) {
            // The approval part is shown only for a non-empty approve id; null and "" both hide
            // it.
            holder.pjc_reply_2.setVisibility(View.VISIBLE);
            /*
            整改期限
             */
            holder.pjc_r2_rectificationPeriod.setText(projectCheckReply.getRectificationPeriod());
            /*
            报审要求
             */
            holder.pjc_r2_requirement.setText(projectCheckReply.getRequirement());

            // Same split as in the first part, here feeding the second part's grid and file list.
            List<FileEntity> approveImgList = projectCheckReply.getApproveImgList();
            if (approveImgList != null && approveImgList.size() > 0) {
                List<String> imgListTemp = new ArrayList<>();
                List<FileEntity> fileListTemp = new ArrayList<>();
                for (int j = 0; j < approveImgList.size(); j++) {
                    if (ListUtils.isPic(approveImgList.get(j).getUrl())) {
                        imgListTemp.add(approveImgList.get(j).getUrl());
                    } else {
                        fileListTemp.add(approveImgList.get(j));
                    }
                }
            /*
            显示附件
             */
                // 图片附件
                if (imgListTemp.size() > 0) {
                    holder.pjc_r2_approveImgList_ll.setVisibility(View.VISIBLE);
                    holder.pjc_r2_approveImgList.setVisibility(View.VISIBLE);
                    initRecyclerView_see(holder.pjc_r2_approveImgList, imgListTemp);
                } else {
                    holder.pjc_r2_approveImgList_ll.setVisibility(View.GONE);
                    holder.pjc_r2_approveImgList.setVisibility(View.GONE);
                }
                // 一般文件附件
                if (fileListTemp.size() > 0) {
                    holder.pjc_r2_fileList.setVisibility(View.VISIBLE);
                    set_Adapter_crList_fujian(holder.pjc_r2_fileList, fileListTemp);
                } else {
                    holder.pjc_r2_fileList.setVisibility(View.GONE);
                }
            } else {
                holder.pjc_r2_approveImgList_ll.setVisibility(View.GONE);
                holder.pjc_r2_approveImgList.setVisibility(View.GONE);
                holder.pjc_r2_fileList.setVisibility(View.GONE);
            }
            final List<String> approveVoiceList = projectCheckReply.getApproveVoiceList();
            if (approveVoiceList != null && approveVoiceList.size() > 0) {
                // 语音
                holder.pjc_r2_approveVoiceList_ll.setVisibility(View.VISIBLE);
                holder.pjc_r2_approveVoiceList.setVisibility(View.VISIBLE);
                holder.pjc_r2_approveVoiceList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("1".equals(mFlag)) {
                            ((ProjectCheckInfoActivity) (mContext)).setAudioChange(approveVoiceList.get(0), (TextView) view);
                        }
                    }
                });
                // The approval clip is appended after the reply clip of the same row, so entries
                // follow bind order: reply, then approval, row by row.
                AudioAndView audioAndView = new AudioAndView();
                audioAndView.setPath(approveVoiceList.get(0));
                audioAndView.setTextView(holder.pjc_r2_approveVoiceList);
                AudioAndViewList.add(audioAndView);
            } else {
                holder.pjc_r2_approveVoiceList_ll.setVisibility(View.GONE);
                holder.pjc_r2_approveVoiceList.setVisibility(View.GONE);
            }
            // Only the last row, and only with mStatus "2", gets the "完成整改" label. In that case
            // its period and requirement rows are hidden when their text is empty. A recycled row
            // first gets the layout's label and rows back.
            holder.pjc_r2_do_text.setText("再次要求整改");
            holder.pjc_r2_rectificationPeriod_ll.setVisibility(View.VISIBLE);
            holder.pjc_r2_requirement_ll.setVisibility(View.VISIBLE);
            // True only for the final position: with 3 rows, i = 2 gives 3 >= 3.
            if (i + 1 >= getItemCount()) {
                if ("2".equals(mStatus)) {
                    holder.pjc_r2_do_text.setText("完成整改");
                    if (TextUtils.isEmpty(projectCheckReply.getRectificationPeriod())) {
                        holder.pjc_r2_rectificationPeriod_ll.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(projectCheckReply.getRequirement())) {
                        holder.pjc_r2_requirement_ll.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.pjc_reply_2.setVisibility(View.GONE);
        }

        // Binding the final position restarts the duration scan from the first entry, so rows
        // bound earlier get their durations at this point. If the last row is bound again while a
        // scan runs, idx goes back to 0 and loadAudio resets the player onto entry 0.
        if (i + 1 >= getItemCount()) {
            idx = 0;
            loadAudio();
        }
    }

    /**
     * Holds the most recently built photo adapter; each call to initRecyclerView_see replaces it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;

    /**
     * 初始化图片recyclerView
     */
    private void initRecyclerView_see(RecyclerView first_imgs_recycler, List<String> mList) {
        // A new adapter is made on every call and bound to the given RecyclerView, so each grid
        // gets its own.
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view2) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(mContext)
                        .load(item)
                        .into(iv);
            }
        };
        // A tap opens PhotoActivity with the whole URL list and the tapped position. The cast to
        // ArrayList holds because the callers in onBindViewHolder pass lists built as ArrayList.
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() != null && !mPhotoAdapter.getData().isEmpty()) {
                toPhotoActivity(position, (ArrayList<String>) mList);
            }
        });

        // The adapter is attached to the RecyclerView first, and then setNewData fills it with the
        // URLs.
        mPhotoAdapter.bindToRecyclerView(first_imgs_recycler);
        mPhotoAdapter.setNewData(mList);
    }

    private void toPhotoActivity(int position, ArrayList<String> mList) {
        Bundle bundle = new Bundle();
        // PhotoActivity must read the list and the start index under these same keys, "photoList"
        // and "showPosition".
        bundle.putStringArrayList("photoList", mList);
        bundle.putInt("showPosition", position);
        ActivityUtils.startActivity(bundle, PhotoActivity.class);
    }

    private void set_Adapter_crList_fujian(MaxRecyclerView recyclerView, List<FileEntity> mList) {
        // A new FileAdapter is set over the non-image entries on every bind. Nested scrolling is
        // turned off so this inner list does not take part in nested scrolling with its parent.
        recyclerView.setAdapter(new FileAdapter(mContext, mList, "1"));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Looks up the row's views once, when the row is created, so that binding only sets text,
     * visibility and adapters.
     */
    class ProjectReplyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout pjc_reply_1;
        LinearLayout pjc_reply_2;

        TextView pjc_r1_completionTime;
        TextView pjc_r1_rectificationDescribe;
        TextView pjc_r2_rectificationPeriod;
        TextView pjc_r2_requirement;

        LinearLayout pjc_r1_imgList_ll;
        RecyclerView pjc_r1_imgList;
        MaxRecyclerView pjc_r1_fileList;
        LinearLayout pjc_r1_voiceList_ll;
        TextView pjc_r1_voiceList;

        LinearLayout pjc_r2_approveImgList_ll;
        RecyclerView pjc_r2_approveImgList;
        MaxRecyclerView pjc_r2_fileList;
        LinearLayout pjc_r2_approveVoiceList_ll;
        TextView pjc_r2_approveVoiceList;

        /**
         * Action label of the approval part; each bind resets it before the last-row check may
         * change it.
         */
        TextView pjc_r2_do_text;
        LinearLayout pjc_r2_rectificationPeriod_ll;
        LinearLayout pjc_r2_requirement_ll;


        ProjectReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            pjc_reply_1 = itemView.findViewById(R.id.pjc_reply_1);
            pjc_reply_2 = itemView.findViewById(R.id.pjc_reply_2);
            pjc_r1_completionTime = itemView.findViewById(R.id.pjc_r1_completionTime);
            pjc_r1_rectificationDescribe = itemView.findViewById(R.id.pjc_r1_rectificationDescribe);
            pjc_r1_imgList_ll = itemView.findViewById(R.id.pjc_r1_imgList_ll);
            pjc_r1_imgList = itemView.findViewById(R.id.pjc_r1_imgList);
            pjc_r1_fileList = itemView.findViewById(R.id.pjc_r1_fileList);
            pjc_r1_voiceList_ll = itemView.findViewById(R.id.pjc_r1_voiceList_ll);
            pjc_r1_voiceList = itemView.findViewById(R.id.pjc_r1_voiceList);
            pjc_r2_do_text = itemView.findViewById(R.id.pjc_r2_do_text);
            pjc_r2_rectificationPeriod_ll = itemView.findViewById(R.id.pjc_r2_rectificationPeriod_ll);
            pjc_r2_rectificationPeriod = itemView.findViewById(R.id.pjc_r2_rectificationPeriod);
            pjc_r2_requirement_ll = itemView.findViewById(R.id.pjc_r2_requirement_ll);
            pjc_r2_requirement = itemView.findViewById(R.id.pjc_r2_requirement);
            pjc_r2_approveImgList_ll = itemView.findViewById(R.id.pjc_r2_approveImgList_ll);
            pjc_r2_approveImgList = itemView.findViewById(R.id.pjc_r2_approveImgList);
            pjc_r2_fileList = itemView.findViewById(R.id.pjc_r2_fileList);
            pjc_r2_approveVoiceList_ll = itemView.findViewById(R.id.pjc_r2_approveVoiceList_ll);
            pjc_r2_approveVoiceList = itemView.findViewById(R.id.pjc_r2_approveVoiceList);
        }
    }


    /*
    - - - - - - - - - - - -  语音播放  - - - - - - - - - - - -
     */
    String path;
    /**
     * textView and path hold the entry now being prepared. onPrepared writes to textView, so both
     * must stay on that entry until its prepare finishes.
     */
    TextView textView;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the next entry to load. The last-row bind sets it to 0, and it goes up by one after
     * each entry that is prepared or that fails.
     */
    int idx;

    /**
     * Prepares entry idx asynchronously, then onPrepared writes its duration and loads the next,
     * so only one clip loads at a time. The scan stops when idx reaches the list size. An entry
     * whose clip cannot be opened is logged and skipped.
     */
    private void loadAudio() {
        // Once idx reaches the size, for example 3 with three entries, nothing more is prepared
        // and the scan ends.
        if (AudioAndViewList != null && AudioAndViewList.size() > idx) {
            path = AudioAndViewList.get(idx).getPath();
            textView = AudioAndViewList.get(idx).getTextView();
            try {
                // Stopping and resetting puts the shared player back where a new data source can
                // be set for the next entry.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // Each consecutive failing entry adds one level of recursion before a good entry
                // starts an asynchronous prepare.
                idx++;
                loadAudio();
            }
        }
    }

    /**
     * The duration player goes with the adapter: when a reload's new adapter replaces it, or when
     * its screen closes and takes it off the list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The player is not recreated after release, so loadAudio must not run again on this
        // adapter.
        mediaPlayer.release();
    }

    private void initMediaPlayer() {
        // One player serves all entries, which is why loading is chained one clip at a time and
        // never run in parallel.
        mediaPlayer = new MediaPlayer();
        // 通过异步的方式装载媒体资源
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Without a current view the chain stops here: idx is not raised and no further
                // entry is loaded.
                if (textView != null) {
                    // getDuration gives milliseconds, which TimeUtils turns into a seconds string
                    // for the view.
                    textView.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                    textView.setVisibility(View.VISIBLE);
                    idx++;
                    loadAudio();
                }
            }
        });
    }
}
