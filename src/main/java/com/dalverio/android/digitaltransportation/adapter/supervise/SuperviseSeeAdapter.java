/*
 * Shows a list of supervision progress entries as rows, each with an optional first-reply section
 * and an optional second-feedback section. Binding a row fills its texts, splits the attachment
 * URLs into an image grid and a file list, and wires the first voice clip of each section to a
 * playback call on the host activity that the flag chooses. Every bound voice view is also queued
 * with its clip path in a shared list. When the last row binds, one MediaPlayer prepares the
 * queued clips one at a time, writes each duration into its view, then moves on to the next. The
 * player lives until the adapter is detached from its RecyclerView.
 */
package com.dalverio.android.digitaltransportation.adapter.supervise;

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
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseDetailActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.supervise.AudioAndView;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetailProgress;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.utils.ListUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
import com.dalverio.android.digitaltransportation.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperviseSeeAdapter extends RecyclerView.Adapter{

    private LayoutInflater layoutInflater;
    private List<SuperviseDetailProgress> superviseDetailProgressList;
    /**
     * Reassigned for each row that has pictures, so it refers to the photo adapter made most
     * recently, not to a particular row's grid.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    private Context mContext;
    /**
     * Chooses the host activity for voice taps: "1" and "2" cast the context to one of two
     * activities, while "3" and any other value do nothing.
     */
    private String mFlag;
    /**
     * One player shared by every row and used only to read clip durations; it is created in the
     * constructor and released on detach.
     */
    private MediaPlayer mediaPlayer;
    private PermissionUtil.RequestPermissionListener requestPermissionListener;
    /**
     * Pairs of a clip path and the view that shows its duration, filled during binding and read in
     * order by loadAudio.
     */
    private List<AudioAndView> AudioAndViewList;

    /**
     * The list may be null, which gives zero rows; the player and its prepared listener exist
     * before any row binds, because the duration chain starts from binding.
     */
    public SuperviseSeeAdapter(Context mContext, List<SuperviseDetailProgress> superviseDetailProgressList,String mFlag) {
        layoutInflater = LayoutInflater.from(mContext);
        this.superviseDetailProgressList = superviseDetailProgressList;
        this.mContext = mContext;
        this.mFlag = mFlag;
        initMediaPlayer();
        AudioAndViewList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (superviseDetailProgressList != null){
            return superviseDetailProgressList.size();
        }
        return 0;
    }

    /**
     * Every row uses one layout and one holder type, so viewType is not used and the cast in
     * onBindViewHolder always holds.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperviseDetailProgressViewHolder(layoutInflater.inflate(R.layout.supervise_see_reply,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SuperviseDetailProgress bean = superviseDetailProgressList.get(position);
        final SuperviseDetailProgressViewHolder viewHolder = (SuperviseDetailProgressViewHolder) holder;
        // A rebound row's voice views drop the clips of the item they showed before, so each
        // shown clip has one entry and no duration lands on another item's row.
        ListUtils.removeClipsOf(AudioAndViewList,
                viewHolder.supervise_voice_1, viewHolder.supervise_voice_2);

        // 督办第一次显示内容
        if (bean.getHandleId() != null && !"".equals(bean.getHandleId())) {
            // The first section shows only when the entry has a non-empty handle id; otherwise the
            // whole block is hidden, including its voice clip, which then never joins the duration
            // list.
            viewHolder.supervise_reply_1.setVisibility(View.VISIBLE);
            viewHolder.r1_personInCharge.setText(bean.getPersonInCharge());
            viewHolder.r1_handleCreateTime.setText(bean.getHandleCreateTime());

            // The label and the value hide together when no delay is given, so a recycled row
            // doesn't keep the previous entry's delay.
            if (!TextUtils.isEmpty(bean.getDelayTime())) {
                viewHolder.r1_delayTime_label.setVisibility(View.VISIBLE);
                viewHolder.r1_delayTime.setVisibility(View.VISIBLE);
                viewHolder.r1_delayTime.setText(bean.getDelayTime());
            } else {
                viewHolder.r1_delayTime_label.setVisibility(View.GONE);
                viewHolder.r1_delayTime.setVisibility(View.GONE);
            }
            viewHolder.r1_handleOpinion.setText(bean.getHandleOpinion());
            final List<FileEntity> handleUrl = bean.getHandleUrl();
            if (handleUrl!= null && handleUrl.size() > 0){

                // Attachments are split by ListUtils.isPic on the URL: picture URLs go to the
                // image grid as bare strings, and the rest keep their full FileEntity for the file
                // list. For example, three attachments with two passing isPic give a two-image
                // grid and a one-file list.
                List<String> crList = new ArrayList<>();
                List<FileEntity> crList_fujian = new ArrayList<>();
                for (int k = 0; k < handleUrl.size(); k++) {
                    if (ListUtils.isPic(handleUrl.get(k).getUrl())) {
                        crList.add(handleUrl.get(k).getUrl());
                    } else {
                        crList_fujian.add(handleUrl.get(k));
                    }
                }

                if (crList.size() > 0) {
                    viewHolder.supervise_handleUrl_label.setVisibility(View.VISIBLE);
                    viewHolder.supervise_handleUrl.setVisibility(View.VISIBLE);
                    // crList is an ArrayList, which the photo click relies on when it casts the
                    // list for the preview bundle.
                    initRecyclerView_see(viewHolder.supervise_handleUrl, crList);
                } else {
                    viewHolder.supervise_handleUrl_label.setVisibility(View.GONE);
                    viewHolder.supervise_handleUrl.setVisibility(View.GONE);
                }

                if (crList_fujian.size() > 0) {
                    viewHolder.supervise_handleUrl_2.setVisibility(View.VISIBLE);
                    set_Adapter_crList_fujian(viewHolder.supervise_handleUrl_2,crList_fujian);

                } else {
                    viewHolder.supervise_handleUrl_2.setVisibility(View.GONE);
                }
            } else {
                // With no attachments, the label, the grid and the file list are all hidden, so a
                // recycled row shows none of the old ones.
                viewHolder.supervise_handleUrl_label.setVisibility(View.GONE);
                viewHolder.supervise_handleUrl.setVisibility(View.GONE);
                viewHolder.supervise_handleUrl_2.setVisibility(View.GONE);
            }

            final List<String> voice = bean.getVoice();
            if ( voice != null && voice.size() > 0 ){
                // Only the first clip of the list is used, for both the tap and the duration;
                // later entries are ignored.
                viewHolder.supervise_voice_1_label.setVisibility(View.VISIBLE);
                viewHolder.supervise_voice_1.setVisibility(View.VISIBLE);
                viewHolder.supervise_voice_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap hands the clip path and the tapped view to the host activity;
                        // the context must be the activity that matches the flag, or the cast
                        // throws ClassCastException.
                        if ("1".equals(mFlag)){
                            ((SuperviseSeeActivity)mContext).setAudioChange(voice.get(0), (TextView) v);
                        } else if ("2".equals(mFlag)){
                            ((SuperviseDetailActivity)mContext).setAudioChange(voice.get(0), (TextView) v);
                        } else if ("3".equals(mFlag)){

                        }
                    }
                });
                // Queued for the duration chain, which writes into this same view once the clip is
                // prepared.
                AudioAndView audioAndView = new AudioAndView();
                audioAndView.setPath(voice.get(0));
                audioAndView.setTextView(viewHolder.supervise_voice_1);
                AudioAndViewList.add(audioAndView);
            } else {
                viewHolder.supervise_voice_1_label.setVisibility(View.GONE);
                viewHolder.supervise_voice_1.setVisibility(View.GONE);
            }

        } else {
            viewHolder.supervise_reply_1.setVisibility(View.GONE);
        }

        //督办二次反馈
        if ("1".equals(bean.getIsAgain())) {
            // The second section shows only when isAgain is exactly "1"; a null value hides it.
            viewHolder.supervise_reply_2.setVisibility(View.VISIBLE);
            viewHolder.sponsor.setText(bean.getSponsor());
            viewHolder.opinionCreateTime.setText(bean.getOpinionCreateTime());
            if (!TextUtils.isEmpty(bean.getTimeLimit())) {
                viewHolder.timeLimit_label.setVisibility(View.VISIBLE);
                viewHolder.timeLimit.setVisibility(View.VISIBLE);
                viewHolder.timeLimit.setText(bean.getTimeLimit());
            } else {
                viewHolder.timeLimit_label.setVisibility(View.GONE);
                viewHolder.timeLimit.setVisibility(View.GONE);
            }

            viewHolder.opinion.setText(bean.getOpinion());
            final List<String> supervisionVoice = bean.getSupervisionVoice();
            if ( supervisionVoice != null && supervisionVoice.size() > 0 ){
                // The same first-clip rule applies here; this clip is queued after the reply's
                // clip, so within a row the reply's duration is filled first.
                viewHolder.supervise_voice_2_label.setVisibility(View.VISIBLE);
                viewHolder.supervise_voice_2.setVisibility(View.VISIBLE);
                viewHolder.supervise_voice_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mFlag)){
                            ((SuperviseSeeActivity)mContext).setAudioChange(supervisionVoice.get(0), (TextView) v);
                        } else if ("2".equals(mFlag)){
                            ((SuperviseDetailActivity)mContext).setAudioChange(supervisionVoice.get(0), (TextView) v);
                        } else if ("3".equals(mFlag)){

                        }
                    }
                });
                AudioAndView audioAndView = new AudioAndView();
                audioAndView.setPath(supervisionVoice.get(0));
                audioAndView.setTextView(viewHolder.supervise_voice_2);
                AudioAndViewList.add(audioAndView);
            } else {
                viewHolder.supervise_voice_2_label.setVisibility(View.GONE);
                viewHolder.supervise_voice_2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.supervise_reply_2.setVisibility(View.GONE);
        }

        // Runs once the last row is bound, restarting the duration chain from the first collected
        // clip.
        if (position + 1 >= getItemCount()){
            // With three entries, binding position 2 gives 3 >= 3 and starts the chain; binding
            // that last row again later, as when scrolling back, restarts it from index 0.
            idx = 0;
            loadAudio();
        }

    }

    /**
     * Holds the views of one row, looked up once per created holder so that rebinding only sets
     * their content.
     */
    class SuperviseDetailProgressViewHolder extends RecyclerView.ViewHolder{

        LinearLayout supervise_reply_1;
        LinearLayout supervise_reply_2;
        TextView r1_personInCharge;
        TextView r1_handleCreateTime;
        TextView r1_delayTime_label;
        TextView r1_delayTime;
        TextView r1_handleOpinion;
        TextView supervise_handleUrl_label;
        RecyclerView supervise_handleUrl;
        MaxRecyclerView supervise_handleUrl_2;
        TextView sponsor;
        TextView opinionCreateTime;
        TextView timeLimit_label;
        TextView timeLimit;
        TextView opinion;
        TextView supervise_voice_1_label;
        TextView supervise_voice_1;
        TextView supervise_voice_2_label;
        TextView supervise_voice_2;

        SuperviseDetailProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            supervise_reply_1 = itemView.findViewById(R.id.supervise_reply_1);
            supervise_reply_2 = itemView.findViewById(R.id.supervise_reply_2);
            r1_personInCharge = itemView.findViewById(R.id.r1_personInCharge);
            r1_handleCreateTime = itemView.findViewById(R.id.r1_handleCreateTime);
            r1_delayTime_label = itemView.findViewById(R.id.r1_delayTime_label);
            r1_delayTime = itemView.findViewById(R.id.r1_delayTime);
            r1_handleOpinion = itemView.findViewById(R.id.r1_handleOpinion);
            supervise_handleUrl_label = itemView.findViewById(R.id.supervise_handleUrl_label);
            supervise_handleUrl = itemView.findViewById(R.id.supervise_handleUrl);
            supervise_handleUrl_2 = itemView.findViewById(R.id.supervise_handleUrl_2);
            sponsor = itemView.findViewById(R.id.sponsor);
            opinionCreateTime = itemView.findViewById(R.id.opinionCreateTime);
            timeLimit_label = itemView.findViewById(R.id.timeLimit_label);
            timeLimit = itemView.findViewById(R.id.timeLimit);
            opinion = itemView.findViewById(R.id.opinion);
            supervise_voice_1_label = itemView.findViewById(R.id.supervise_voice_1_label);
            supervise_voice_1 = itemView.findViewById(R.id.supervise_voice_1);
            supervise_voice_2_label = itemView.findViewById(R.id.supervise_voice_2_label);
            supervise_voice_2 = itemView.findViewById(R.id.supervise_voice_2);
        }
    }

    /**
     * Builds a fresh photo adapter for one row's grid, loads each URL into its cell with Glide,
     * and opens the preview at the tapped index.
     */
    private void initRecyclerView_see(RecyclerView picRecyclerView, List<String> photoList) {
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_photo_view2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(mContext).load(item).into(imageView);
            }
        };
        // The lambda captures this row's photoList, so the preview gets that row's pictures and
        // the tapped index within them.
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() != null && !mPhotoAdapter.getData().isEmpty()) {
                toPhotoActivity(position, (ArrayList<String>) photoList);
            }
        });
        mPhotoAdapter.bindToRecyclerView(picRecyclerView);
        mPhotoAdapter.setNewData(photoList);
    }

    /**
     * 去照片预览界面
     *
     * @param position
     */
    private void toPhotoActivity(int position, ArrayList<String> photoList) {
        // Passes the whole list and the start index under the keys photoList and showPosition.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photoList", photoList);
        bundle.putInt("showPosition", position);
        ActivityUtils.startActivity(bundle, PhotoActivity.class);
    }

    /**
     * State of the duration chain: the clip path being prepared and the view that will receive its
     * duration.
     */
    String path;
    TextView textView;

    /**
     * Index into AudioAndViewList of the clip now being prepared; it is reset to 0 when the last
     * row binds and advanced after each success or failure.
     */
    int idx;

    // Prepares the voice clips one after another so each view can show its duration
    private void loadAudio(){
        // Stops once idx reaches the list size, so an empty list or a finished chain does nothing.
        if (AudioAndViewList != null && AudioAndViewList.size() > idx){
            path = AudioAndViewList.get(idx).getPath();
            textView = AudioAndViewList.get(idx).getTextView();
            try {
                // stop and reset bring the player back to idle so setDataSource accepts a new
                // path; prepareAsync returns at once, and the prepared listener continues the
                // chain.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // A clip that can't be set up is skipped, so the later ones still get durations.
                idx++;
                // The recursion goes at most one level per remaining clip, since idx rises each
                // time.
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
        // Release frees the player's native resources; this instance can't be prepared again
        // afterwards.
        mediaPlayer.release();
    }

    private void initMediaPlayer(){
        mediaPlayer = new MediaPlayer();
        // Runs on each successful prepare: getDuration gives milliseconds, which TimeUtils turns
        // into the text shown on the queued view.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // A null view ends the chain here, since idx is then not advanced.
                if (textView != null){
                    textView.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                    textView.setVisibility(View.VISIBLE);
                    // Advancing and calling loadAudio again prepares the next clip only after this
                    // one is done, so the single player never holds two clips at once.
                    idx++;
                    loadAudio();
                }
            }
        });
    }

    /**
     * Non-picture attachments go to a FileAdapter, and nested scrolling is turned off so this list
     * does not take part in nested scrolling with the outer list.
     */
    private void set_Adapter_crList_fujian(MaxRecyclerView contentRecyclerView, List<FileEntity> fileList) {
        contentRecyclerView.setAdapter(new FileAdapter(mContext, fileList, "1"));
        contentRecyclerView.setNestedScrollingEnabled(false);
    }
}
