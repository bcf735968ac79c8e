/*
 * Binds a RecyclerView of supervision progress entries, each showing who handled it, when and with
 * what reason, plus optional attachments and one voice clip. Each row's attachments are split into
 * image urls, shown in a nested photo list that opens a full-screen viewer, and other files, shown
 * through FileAdapter. Rows with voice register their clip path and view in AudioAndViewList. When
 * the last position is bound, one shared MediaPlayer walks that list one clip at a time, and each
 * onPrepared writes that clip's duration into its view before starting the next. The fields idx,
 * path and textView carry this walk between loadAudio and the prepared listener.
 */
package com.dalverio.android.digitaltransportation.adapter.supervise;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseCcSeeActivity;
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

public class SuperviseCcAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read on every count and bind; a null list yields zero rows.
     */
    private List<SuperviseDetailProgress> superviseDetailProgressList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * One player shared by all rows, used here to read clip durations. It is created in the
     * constructor and released when the adapter is detached from its RecyclerView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the photo adapter built most recently; each bind with images replaces it with a new
     * one.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    private PermissionUtil.RequestPermissionListener requestPermissionListener;

    /**
     * Pairs of clip path and target view queued for duration loading, in the order rows were
     * bound.
     */
    private List<AudioAndView> AudioAndViewList;
    /**
     * Index into AudioAndViewList of the clip being prepared; set back to 0 before each walk.
     */
    int idx;
    /**
     * View of the clip being prepared, read by the prepared listener when the duration is known.
     */
    TextView textView;
    String path;


    public SuperviseCcAdapter(Context mContext, List<SuperviseDetailProgress> superviseDetailProgressList) {
        super();
        layoutInflater = LayoutInflater.from(mContext);
        this.superviseDetailProgressList = superviseDetailProgressList;
        this.mContext = mContext;
        // The player must exist before any bind, because binding the last position starts
        // loadAudio.
        initMediaPlayer();
        AudioAndViewList=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (null != superviseDetailProgressList) {
            return superviseDetailProgressList.size();
        }

        return 0;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SuperviseDetailProgressViewHolder(layoutInflater.inflate(R.layout.supervise_cc, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        final SuperviseDetailProgress superviseDetailProgress = superviseDetailProgressList.get(position);
        // The cast holds because onCreateViewHolder builds only this holder type.
        SuperviseDetailProgressViewHolder superviseDetailProgressViewHolder = (SuperviseDetailProgressViewHolder) viewHolder;
        // A rebound row's voice view drops the clip of the item it showed before, so each shown
        // clip has one entry and no duration lands on another item's row.
        ListUtils.removeClipsOf(AudioAndViewList,
                superviseDetailProgressViewHolder.supervise_voice_3);

        superviseDetailProgressViewHolder.r1_personInCharge.setText(superviseDetailProgress.getPersonInCharge());
        superviseDetailProgressViewHolder.r1_handleCreateTime.setText(superviseDetailProgress.getCreateTime());
        superviseDetailProgressViewHolder.r1_handleOpinion.setText(superviseDetailProgress.getReason());

        final List<FileEntity> handleUrl = superviseDetailProgress.getHandleUrl();
        // Attachments are split by ListUtils.isPic on their url. For example, two images and one
        // document give two urls for the photo list and one FileEntity for the file list. The
        // label shows whenever there is any attachment.
        if (handleUrl != null && handleUrl.size() > 0) {
            List<String> crList_pic = new ArrayList<>();
            List<FileEntity> crList_url = new ArrayList<>();
            for (int i = 0; i < handleUrl.size(); i++) {
                if (ListUtils.isPic(handleUrl.get(i).getUrl())) {
                    crList_pic.add(handleUrl.get(i).getUrl());
                } else {
                    crList_url.add(handleUrl.get(i));
                }
            }

            superviseDetailProgressViewHolder.supervise_handleUrl_label.setVisibility(View.VISIBLE);
            if (crList_pic.size() > 0) {
                superviseDetailProgressViewHolder.supervise_handleUrl.setVisibility(View.VISIBLE);
                initRecyclerView_see(superviseDetailProgressViewHolder.supervise_handleUrl, crList_pic);
            } else {
                superviseDetailProgressViewHolder.supervise_handleUrl.setVisibility(View.GONE);
            }
            if (crList_url.size() > 0) {
                superviseDetailProgressViewHolder.supervise_handleUrl_2.setVisibility(View.VISIBLE);
                set_Adapter_crList_fujian(superviseDetailProgressViewHolder.supervise_handleUrl_2, crList_url);
            } else {
                superviseDetailProgressViewHolder.supervise_handleUrl_2.setVisibility(View.GONE);
            }

        } else {
            // Without attachments all three views are hidden, so a recycled row doesn't keep the
            // previous item's files.
            superviseDetailProgressViewHolder.supervise_handleUrl_label.setVisibility(View.GONE);
            superviseDetailProgressViewHolder.supervise_handleUrl.setVisibility(View.GONE);
            superviseDetailProgressViewHolder.supervise_handleUrl_2.setVisibility(View.GONE);
        }

        final List<String> voice = superviseDetailProgress.getVoice();
        // Only the first clip in voice is used, both for playback on click and for the duration.
        if (voice != null && voice.size() > 0) {
            // 音频播放
            superviseDetailProgressViewHolder.supervise_voice_3_label.setVisibility(View.VISIBLE);
            superviseDetailProgressViewHolder.supervise_voice_3.setVisibility(View.VISIBLE);
            // The click hands the clip and the tapped view to SuperviseCcSeeActivity, so the
            // adapter must be created with that activity as its context.
            superviseDetailProgressViewHolder.supervise_voice_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SuperviseCcSeeActivity) mContext).setAudioChange(voice.get(0), (TextView) v);
                }
            });

            // Added after the earlier removal, so this view has exactly one queued clip.
            AudioAndView audioAndView=new AudioAndView();
            audioAndView.setPath(voice.get(0));
            audioAndView.setTextView(superviseDetailProgressViewHolder.supervise_voice_3);
            AudioAndViewList.add(audioAndView);

        } else {
            // No entry is added here, and the view's earlier clip was already removed above, so a
            // hidden voice view gets no duration.
            superviseDetailProgressViewHolder.supervise_voice_3_label.setVisibility(View.GONE);
            superviseDetailProgressViewHolder.supervise_voice_3.setVisibility(View.GONE);
        }

        // 最后一项绑定后依次加载音频时长
        if ((position + 1) >= getItemCount()) {
            // The walk starts only when the bind reaches the final position, e.g. position 4 of 5
            // items. Rebinding that last row restarts it from the first queued clip.
            idx=0;
            loadAudio();
        }

    }

    class SuperviseDetailProgressViewHolder extends RecyclerView.ViewHolder {
        TextView r1_personInCharge,
                r1_handleCreateTime,
                r1_handleOpinion;

        TextView supervise_handleUrl_label;
        RecyclerView supervise_handleUrl;
        MaxRecyclerView supervise_handleUrl_2;

        TextView supervise_voice_3_label,
                supervise_voice_3;

        SuperviseDetailProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            r1_personInCharge = itemView.findViewById(R.id.r1_personInCharge);
            r1_handleCreateTime = itemView.findViewById(R.id.r1_handleCreateTime);
            r1_handleOpinion = itemView.findViewById(R.id.r1_handleOpinion);

            supervise_handleUrl_label = itemView.findViewById(R.id.supervise_handleUrl_label);
            supervise_handleUrl = itemView.findViewById(R.id.supervise_handleUrl);
            supervise_handleUrl_2 = itemView.findViewById(R.id.supervise_handleUrl_2);
            supervise_voice_3_label = itemView.findViewById(R.id.supervise_voice_3_label);
            supervise_voice_3 = itemView.findViewById(R.id.supervise_voice_3);

        }
    }

    /**
     * 初始化附件
     */
    private void initRecyclerView_see(RecyclerView recyclerView, final List<String> crList) {

        //设置adapter
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView photoImageView = helper.getView(R.id.iv_photo_item_photo_view);
                // Glide loads each image url into the cell's image view using the adapter's
                // context.
                Glide.with(mContext)
                        .load(item)
                        .into(photoImageView);
            }
        };

        //设置点击监听
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            //轻触点应该是某张照片，进入大图查看界面
            if (mPhotoAdapter.getData() != null
                    && !mPhotoAdapter.getData().isEmpty()) {
                // Opens the viewer with the whole image list and the tapped index. crList is the
                // ArrayList built in onBindViewHolder, so the cast holds for calls from there.
                toPhotoActivity(position, (ArrayList) crList);
            }
        });

        // The adapter is bound to the row's RecyclerView first and then given its data.
        mPhotoAdapter.bindToRecyclerView(recyclerView);
        mPhotoAdapter.setNewData(crList);
    }

    private void toPhotoActivity(int position, ArrayList<String> photoList) {

        Bundle bundle = new Bundle();
        // PhotoActivity receives the list and the index to show first under these two keys.
        bundle.putStringArrayList("photoList", photoList);
        bundle.putInt("showPosition", position);

        ActivityUtils.startActivity(bundle, PhotoActivity.class);

    }

    private void loadAudio(){

            // The walk ends once idx reaches the list size; an empty list does nothing.
            if (AudioAndViewList!=null&&AudioAndViewList.size()>idx){

                path =AudioAndViewList.get(idx).getPath();
                textView =AudioAndViewList.get(idx).getTextView();

                try {
                    // stop and reset return the player to the idle state so setDataSource accepts
                    // a new path. If this throws, onPrepared never fires, so the chain goes on
                    // with the next clip.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                    idx++;
                    loadAudio();
                }

        }

    }

    /**
     * The duration player goes with the adapter, when its screen closes and takes it off the list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mediaPlayer.release();
    }

    private void initMediaPlayer() {
        this.mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The duration is shown, through TimeUtils, in the view of the clip just prepared,
                // and that view is made visible. idx then advances and the next clip is prepared,
                // so clips load strictly one after another.
                if (textView!=null){

                    textView.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                    textView.setVisibility(View.VISIBLE);

                    idx++;

                    loadAudio();
                }

            }
        });
    }

    /**
     * 设置附件View
     */
    private void set_Adapter_crList_fujian(MaxRecyclerView recyclerView, final List<FileEntity> crList_fujian) {

        // Non-image files go to a FileAdapter, and nested scrolling is turned off so the file list
        // moves with the outer list.
        recyclerView.setAdapter(new FileAdapter(mContext, crList_fujian, "1"));
        recyclerView.setNestedScrollingEnabled(false);
    }

}
