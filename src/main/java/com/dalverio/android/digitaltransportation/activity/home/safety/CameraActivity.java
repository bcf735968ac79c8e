/*
 * Shows a live video feed for one camera. initData reads the camera id and title from the
 * launching intent, and get_camera asks the server for that camera's RTSP address. The response
 * callback stores the address in rtsp and posts message 2 to handler, which builds the VLC player
 * in init_player and starts it in play_rtsp. When VLC reports a video output, mHandler sizes that
 * output to the frame_layout area after a short delay. onStop stops playback and detaches the
 * views, onStart plays again through play_rtsp, and onDestroy releases the player and the VLC
 * instance.
 */
package com.dalverio.android.digitaltransportation.activity.home.safety;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CameraActivity extends BaseActivity {
    String cameraId;//摄像头id
    String cameraName;//摄像头名称
    /**
     * Stream address taken from the server's SubRTSP field; play_rtsp does nothing while it is
     * null or empty.
     */
    String rtsp;

    @BindView(R.id.title_bar)
    FrameLayout title_bar;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;

    @BindView(R.id.video_layout_back)
    VLCVideoLayout video_layout_back;

    @BindView(R.id.video_layout)
    VLCVideoLayout mVideoLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.error_text)
    TextView error_text;

    @BindView(R.id.full_screen)
    ImageView full_screen;


    /**
     * Read from frame_layout when VLC reports its video output, so these hold real values only
     * after layout has happened.
     */
    private int screen_width;//播放区域宽
    private int screen_height;//播放区域高

    /**
     * Display size in pixels, in the orientation that was current when init_player ran.
     */
    private int full_screen_width;//全屏宽
    private int full_screen_height;//全屏高

    //VLC播放器
    private static final boolean USE_TEXTURE_VIEW = false;
    private static final boolean ENABLE_SUBTITLES = true;
    private LibVLC mLibVLC = null;
    private MediaPlayer mMediaPlayer = null;
    private boolean isFullScreen = false;

    /**
     * The message codes mHandler understands; the Vout event sends UPDATE_SCREEN.
     */
    private final int UPDATE_SCREEN = 0;
    private final int UPDATE_FULL_SCREEN = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    // a reply that comes after the screen is gone starts no player
                    if (!isDestroyed()) {
                        init_player();
                    }
                    break;
            }
        }
    };

    /**
     * Resizes VLC's output. Exceptions are logged and swallowed, so a failed resize leaves
     * playback running. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case UPDATE_SCREEN://播放器配置 窗太大时设置缩放铺满屏幕
                        // Example: a 1080 by 608 frame gives a VLC window of 1080x608 and an
                        // aspect ratio of "1080:608"; scale 0 lets VLC fit the picture to that
                        // window.
                        screen_width = frame_layout.getWidth();
                        screen_height = frame_layout.getHeight();
                        Log.e(TAG, "screen_width:" + screen_width + " screen_height:" + screen_height);
                        mMediaPlayer.getVLCVout().setWindowSize(screen_width, screen_height);
                        mMediaPlayer.setAspectRatio(screen_width + ":" + screen_height);
                        mMediaPlayer.setScale(0);
                        break;
                    case UPDATE_FULL_SCREEN:
                        mMediaPlayer.getVLCVout().setWindowSize(full_screen_height, full_screen_width);
                        mMediaPlayer.setAspectRatio(full_screen_height + ":" + full_screen_width);
                        mMediaPlayer.setScale(0);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });


    @Override
    protected int getLayoutID() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initData() {
        set_intent_data();


    }


    /**
     * An empty or missing id sends no request, so no player is created and the screen shows no
     * video. The title keeps its layout text when no name is passed.
     */
    private void set_intent_data() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("intent_id");
        if (!TextUtils.isEmpty(id)) {
            cameraId = id;

            get_camera();
        }
        String name = intent.getStringExtra("intent_name");
        if (!TextUtils.isEmpty(name)) {
            title_text.setText(name);
        }
    }

    public void get_camera() {
        showLoadingDialog();

        String id = cameraId;
        try {
            // Escapes the id for use as a query parameter; UTF-8 is always supported, so in
            // practice the catch never leaves the raw id in place.
            id = URLEncoder.encode(id, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String api = "/api/cloud/patrol/drive/rtsp?camera_id=" + id;

        Log.e(TAG, "get_camera:api: " + api);

        Map<String, String> map = new HashMap<>();

        // The request body is built from an empty map; the camera id travels only in the query
        // string.
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_camera:body_json: " + body_json);

        //得到请求响应后的回调方法
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Closing the dialog before anything else means every branch below leaves it
                    // dismissed.
                    dismissLoadingDialog();
                    String result = response.body().string();
                    Log.e(TAG, "get_camera: " + result);

                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String code = jsonObject.getString("code");
                    // Comparing against the constant first makes a missing code fall through to
                    // the error branch instead of throwing.
                    if ("1030".equals(code)) {
                        //令牌失效 要求重新登录
                        DataUtils.logout(CameraActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (code != null && "0".equals(code)) {
                        // A missing data or cameraRTSP object makes the next call fail on null,
                        // and the catch below turns that into the "数据异常" toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject cameraRTSP = data.getJSONObject("cameraRTSP");
                        rtsp = cameraRTSP.getString("SubRTSP");
                        // The player is not built here; message 2 hands that work to handler,
                        // which runs on the main thread.
                        handler.sendEmptyMessage(2);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        };

        UrlUtils.getUrlData(api, null, body_json, responseCallback);
    }

    protected void init_player() {
        full_screen_width = getResources().getDisplayMetrics().widthPixels;
        full_screen_height = getResources().getDisplayMetrics().heightPixels;
        Log.e(TAG, "full_screen_width:" + full_screen_width + " full_screen_height:" + full_screen_height);


        //创建VLC视频播放器
        final ArrayList<String> args = new ArrayList<>();
        // RTSP over TCP with zero-millisecond caches trades buffering for a shorter delay behind
        // the live feed.
        args.add("--rtsp-tcp");
        args.add("--live-caching=0");
        args.add("--file-caching=0");
        args.add("--network-caching=0");
        mLibVLC = new LibVLC(this, args);

        mMediaPlayer = new MediaPlayer(mLibVLC);

        // Events drive the progress bar: it shows while the stream is opening or buffering below
        // 100 percent, and hides once buffering reaches 100, on stop and on error. On error the
        // error text is shown as well.
        mMediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                try {
                    if (event.type == MediaPlayer.Event.Opening) {
                        Log.e(TAG, "VLC Opening");
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (event.type == MediaPlayer.Event.Buffering) {
                        Log.e(TAG, "VLC Buffering：" + event.getBuffering());
                        if (event.getBuffering() >= 100.0) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else if (event.type == MediaPlayer.Event.Playing) {
                        Log.e(TAG, "VLC Playing");
                    } else if (event.type == MediaPlayer.Event.Stopped) {
                        Log.e(TAG, "VLC Stopped");
                        progressBar.setVisibility(View.GONE);
                    } else if (event.type == MediaPlayer.Event.EncounteredError) {
                        Log.e(TAG, "VLC EncounteredError");
                        progressBar.setVisibility(View.GONE);
                        error_text.setVisibility(View.VISIBLE);
                        error_text.setText("播放错误");
                    } else if (event.type == MediaPlayer.Event.Vout) {
                        Log.e(TAG, "VLC Vout" + event.getVoutCount());
                        // The 100 ms delay gives the layout time to settle before UPDATE_SCREEN
                        // reads its size.
                        mHandler.sendEmptyMessageDelayed(UPDATE_SCREEN, 100);
                    } else if (event.type == 286) {
                        Log.e(TAG, "VLC RecordChanged");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        play_rtsp();
    }

    protected void play_rtsp() {
        if (!TextUtils.isEmpty(rtsp)) {
            // Views are attached on every play because onStop detaches them; subtitles are enabled
            // and a SurfaceView is used instead of a TextureView.
            mMediaPlayer.attachViews(mVideoLayout, null, ENABLE_SUBTITLES, USE_TEXTURE_VIEW);
            mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT);

            Uri uri = Uri.parse(rtsp);
            final Media m = new Media(mLibVLC, uri);
            // Turns hardware decoding off, so the stream is decoded in software.
            m.setHWDecoderEnabled(false, false);
            mMediaPlayer.setMedia(m);
            // The player holds its own reference to the media, so the local one can be released
            // before playing.
            m.release();
            mMediaPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The player is released before the LibVLC instance it was created from.
            mMediaPlayer.release();
            mLibVLC.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // plays again what onStop stopped (no player yet on the first start)
        if (mMediaPlayer != null) {
            play_rtsp();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stopping and detaching here pairs with onStart, which reattaches the views and sets
            // the media again; before init_player has run the player is null and the failure is
            // only logged.
            mMediaPlayer.stop();
            mMediaPlayer.detachViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
