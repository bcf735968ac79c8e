/*
 * Shows the getGetCC progress list of one supervision record and plays audio clips on request.
 * initData builds a shared MediaPlayer, then reads "intent_id" and posts it to
 * /api/supervise/info. When the reply carries code "0", the callback stores the parsed detail and
 * sends message 2 to the handler, which takes the list and installs a new adapter. setAudioChange
 * loads a clip for a given TextView, and the player's listeners then write that view's duration
 * and play/stop icon. onDestroy releases the player and detaches the adapter.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.supervise.SuperviseCcAdapter;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetail;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetailProgress;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.TimeUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SuperviseCcSeeActivity extends BaseActivity {

    @BindView(R.id.supervis_detail_RecyclerView)
    MaxRecyclerView recyclerView;
    private String supervise_id;
    SuperviseDetail superviseDetail;
    SuperviseCcAdapter superviseCcAdapter;
    List<SuperviseDetailProgress> superviseDetailProgressList = new ArrayList<>();
    Drawable drawable_audio_play, drawable_audio_stop;
    private MediaPlayer mediaPlayer;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 1:
                    break;
                case 2:
                    // Replaces the list reference with the one in the parsed reply, so the adapter
                    // built next shows only server data.
                    superviseDetailProgressList = superviseDetail.getGetCC();
                    set_adapter();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_supervise_cc_see;
    }

    @Override
    protected void initData() {
        // The player is built before any data is requested, so setAudioChange always finds a
        // non-null mediaPlayer.
        init_recorder();
        set_intent_data();
    }

    @Override
    protected void onDestroy() {
        // The player goes with the screen, and so does the list adapter's duration player once
        // the adapter is taken off the list.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    private void set_intent_data() {
        superviseDetail = new SuperviseDetail();
        String id = getIntent().getStringExtra("intent_id");
        // With a missing or empty id nothing is fetched, so no adapter is ever set and the list
        // stays empty.
        if (id != null && !"".equals(id)) {
            handler.sendEmptyMessage(1);
            supervise_id = id;
            superviseDetail.setId(id);
            get_info(id);
        }
    }

    private void get_info(String id) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The request body holds the single "id" entry, encoded by DataUtils.
        String json_body = DataUtils.get_body_json(map);
        UrlUtils.getUrlData("/api/supervise/info", null, json_body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On connection failure the dialog is closed and a toast shown; the list keeps its
                // previous state.
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String body = response.body().string();
                    Log.e(TAG, "get_info: " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String error_code = jsonObject.getString("code");
                    //请重新登录
                    if ("1030".equals(error_code)) {
                        DataUtils.logout(SuperviseCcSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (error_code != null && "0".equals(error_code)) {
                        Gson gson = new Gson();
                        String data = jsonObject.getString("data");
                        superviseDetail = gson.fromJson(data, SuperviseDetail.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        String error_msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + error_msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    private void set_adapter() {
        // A fresh adapter is built on each message 2, over the list reference the handler just
        // swapped in.
        superviseCcAdapter = new SuperviseCcAdapter(this, superviseDetailProgressList);
        recyclerView.setAdapter(superviseCcAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * audio_play is the TextView of the clip last loaded; it stays null until setAudioChange first
     * receives a non-null path.
     */
    TextView audio_play;
    /**
     * Set true whenever a clip is loaded, so onPrepared starts playback; no shown code sets it
     * back to false.
     */
    boolean isPlay = false;

    @SuppressLint("ClickableViewAccessibility")
    public void init_recorder() {
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        drawable_audio_play = getResources().getDrawable(R.mipmap.audio_play);
        drawable_audio_stop = getResources().getDrawable(R.mipmap.audio_stop);
        mediaPlayer = new MediaPlayer();
        // On completion the current view's icon returns to the stop drawable, marking the clip as
        // not playing.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audio_play != null)
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs after each prepareAsync, writing the clip length to the loaded view before
                // playback starts from the beginning.
                audio_play.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                if (isPlay && audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            }
        });
    }

    private void setAudio(String file_path) {//可能因为文件原因设置失败
        try {
            // reset returns the player to idle, which setDataSource requires; a bad path is caught
            // below, leaving the icon and text unchanged.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file_path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback per view. Tap A while idle: A loads and plays. Tap A while it plays: it
     * pauses and shows the stop icon. Tap A again: it reloads and plays from zero. Tap B while A
     * plays: A pauses and B loads.
     */
    public void setAudioChange(String file_path, TextView textView) {
        try {
            //第一次点击 播放 否则重置 播放
            if (mediaPlayer.isPlaying()) {
                audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                mediaPlayer.pause();
                // Views are compared by reference, so a tap on the view already playing only
                // pauses.
                if (audio_play != textView && file_path != null) {
                    audio_play = textView;
                    isPlay = true;
                    setAudio(file_path);
                }
            } else {
                if (file_path != null) {
                    audio_play = textView;
                    isPlay = true;
                    setAudio(file_path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
