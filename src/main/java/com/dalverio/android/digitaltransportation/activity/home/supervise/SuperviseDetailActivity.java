/*
 * Shows one supervision item fetched by the id passed in the intent, and lets the current user
 * answer it, close it, open its copy list, dial the person in charge, or record and play voice
 * notes. set_intent_data starts get_info, whose callback stores the parsed detail and posts
 * message 2, so handler fills the views and picks at most one of three reply panels, pointing the
 * shared audio widgets at that panel. Each reply button sets click_flag, passes checkRequired, and
 * then runs uploadImage, uploadAudio and one submit method in that order, handing results on
 * through imgData and audioData. One MediaPlayer serves every voice view; audio_play records which
 * view shows its state, and isPlay decides whether finishing preparation also starts playback.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhihu.matisse.Matisse;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.activity.common.SuccessActivity;
import com.dalverio.android.digitaltransportation.adapter.supervise.SuperviseSeeAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetail;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetailProgress;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
import com.dalverio.android.digitaltransportation.mylayout.DeleteImageView;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.mylayout.recorder.AudioRecoderUtils;
import com.dalverio.android.digitaltransportation.utils.Constant;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MatisseUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
import com.dalverio.android.digitaltransportation.utils.TimeUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;
import com.dalverio.android.digitaltransportation.utils.http.BaseResponseData;
import com.dalverio.android.digitaltransportation.utils.http.UrlUtilsRetrofit2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class SuperviseDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindView(R.id.supervise_state)
    TextView supervise_state;//1  待办、2 待办、3 已办理
    @BindView(R.id.supervise_close)
    TextView supervise_close;
    /**
     * Panel for the person in charge: delay date, situation text, photo list and voice recording.
     * handler message 2 makes it visible and wires its audio views.
     */
    @BindView(R.id.supervise_reply_3)
    LinearLayout supervise_reply_3;
    @BindView(R.id.r3_delayTime)
    TextView r3_delayTime;
    @BindView(R.id.r3_delayTime_ll)
    LinearLayout r3_delayTime_ll;
    @BindView(R.id.r3_reason)
    TextInputEditText r3_reason;

    /**
     * Panel for the sponsor to supervise again: new time limit, opinion text and voice. It has no
     * photo list, so mPhotoAdapter is never created when only this panel is shown.
     */
    @BindView(R.id.supervise_reply_4)
    LinearLayout supervise_reply_4;
    @BindView(R.id.r4_timeLimit)
    TextView r4_timeLimit;
    @BindView(R.id.r4_opinion)
    TextInputEditText r4_opinion;

    /**
     * Panel shown whenever sfId is "3": reply text, photo list and voice. It takes priority over
     * the other two panels.
     */
    @BindView(R.id.supervise_reply_5)
    LinearLayout supervise_reply_5;
    @BindView(R.id.r5_reason)
    TextInputEditText r5_reason;

    //接收的intent参数
    private String supervise_id;

    /**
     * set_intent_data creates a placeholder holding only the id. get_info replaces the whole
     * object with the parsed response, and handler case 2 and the submit methods read that
     * replacement.
     */
    SuperviseDetail superviseDetail;
    /**
     * intent传入的标识，为"3"时显示回复模块
     */
    private String sfId;
    /**
     * Replaced by superviseDetail.getList() on each load, so it can become null. The panel-3 test
     * in handler treats null and empty alike.
     */
    List<SuperviseDetailProgress> superviseDetailProgressList = new ArrayList<>();

    @BindView(R.id.supervise_opinion)
    TextView supervise_opinion;
    @BindView(R.id.supervis_detail_RecyclerView)
    MaxRecyclerView recyclerView;
    /**
     * A new adapter is built on every detail load, wrapping the list current at that moment.
     */
    SuperviseSeeAdapter superviseSeeAdapter;

    /**
     * Hold the arrays the upload endpoints return, which the three submit methods send as "url"
     * and "voice". When a step is skipped because there is nothing to upload, the field is not
     * assigned and keeps the value from an earlier successful upload, or null if there was none.
     */
    JSONArray imgData, audioData;
    //显示抄送人数
    @BindView(R.id.ccList_ll)
    LinearLayout ccList_ll;
    @BindView(R.id.ccList)
    TextView ccList;
    /**
     * Badge attached to ccList_ll in initData. Handler case 2 sets its text from getBubble().
     */
    BadgeView bv_ccList;

    //加载布局
    private View addPhotoView;
    /**
     * Created only by initRecyclerView_add, so only when panel 3 or 5 is shown. It holds local
     * paths of chosen photos, at most three, and addPhotoView sits after them as a footer tile.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    /**
     * Set to the shown panel's photo list just before initRecyclerView_add binds mPhotoAdapter to
     * it.
     */
    RecyclerView upImage_list_RecyclerView;

    /**
     * Created during construction on the main thread, so its messages are handled there. get_info
     * posts message 2 here instead of updating views inside its network callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 0 and 1 do nothing; set_intent_data sends 1 before the request. Only
                // message 2 does any work.
                case 0:
                    break;
                case 1:
                    break;
                // Runs after get_info has replaced superviseDetail. It fills the detail views
                // first, then chooses the reply panel, then loads the item's voice.
                case 2:

                    /*设置详情信息*/
                    //设置抄送人数
                    bv_ccList.setBadgeCountString(superviseDetail.getBubble());

                    supervise_sponsor.setText(superviseDetail.getSponsor());
                    supervise_createTime.setText(superviseDetail.getCreateTime());

                    // States "1" and "2" get the same yellow label and "3" a green one. Any other
                    // value, null included, hides the label.
                    String state = superviseDetail.getState();
                    if ("1".equals(state)) {
                        supervise_state.setText("待办");
                        supervise_state.setBackgroundResource(R.drawable.radius_yellow_bg);
                        supervise_state.setVisibility(View.VISIBLE);
                    } else if ("2".equals(state)) {
                        supervise_state.setText("待办");
                        supervise_state.setBackgroundResource(R.drawable.radius_yellow_bg);
                        supervise_state.setVisibility(View.VISIBLE);
                    } else if ("3".equals(state)) {
                        supervise_state.setText("已办理");
                        supervise_state.setBackgroundResource(R.drawable.radius_green_bg);
                        supervise_state.setVisibility(View.VISIBLE);
                    } else {
                        supervise_state.setVisibility(View.GONE);
                    }
                    supervise_typeName.setText(superviseDetail.getTypeName());
                    supervise_company.setText(superviseDetail.getSuperviseDeptName());
                    supervise_projectName.setText(superviseDetail.getProjectName());
                    supervise_personInCharge.setText(superviseDetail.getPersonInCharge());
                    // The phone row is hidden when the number is null or empty. The click handler
                    // tests the number again before dialing.
                    if (!TextUtils.isEmpty(superviseDetail.getPhone())) {
                        supervise_personInChargePhone.setText(superviseDetail.getPhone());
                        supervise_personInChargePhone.setVisibility(View.VISIBLE);
                    } else {
                        supervise_personInChargePhone.setVisibility(View.GONE);
                    }
                    String inChargeName = superviseDetail.getInChargeName();
                    String inChargeUserName = superviseDetail.getInChargeUserName();
                    supervise_inChargeName.setText(inChargeName);
                    supervise_inChargeUserName.setText(inChargeUserName);
                    String isOverdue = superviseDetail.getIsOverdue();//是否逾期 0 未逾期、1 逾期
                    // Only "1" shows the overdue marker and turns the time limit red. Other values
                    // leave the layout's defaults in place.
                    if ("1".equals(isOverdue)) {
                        supervise_isOverdue.setVisibility(View.VISIBLE);
                        supervise_timeLimit.setTextColor(Color.RED);
                    }
                    supervise_timeLimit.setText(superviseDetail.getTimeLimit());

                    supervise_opinion.setText(superviseDetail.getOpinion());

                    superviseDetailProgressList = superviseDetail.getList();
                    //设置适配器
                    set_adapter();

                    // Panel choice. If sfId is "3", panel 5 is shown whatever the state or user.
                    // Otherwise an item in state "3" gets no panel. For example, if the user is
                    // the person in charge, two progress entries exist and isHandle is "0", panel
                    // 3 is skipped and only the sponsor test remains.
                    if ("3".equals(sfId)) {
                        supervise_reply_5.setVisibility(View.VISIBLE);
                        // In each branch, the three shared audio fields are aimed at this panel's
                        // views before setOnclick, which attaches listeners to whatever they
                        // reference at that moment. Calling it earlier would dereference null
                        // fields.
                        upImage_list_RecyclerView = findViewById(R.id.upImage_list_RecyclerView_5);
                        initRecyclerView_add();
                        on_audio_play = findViewById(R.id.audio_play_5);
                        audio_del = findViewById(R.id.audio_del_5);
                        audio_record = findViewById(R.id.audio_record_5);
                        setOnclick();
                    } else {
                        if (!"3".equals(state)) { //非已办理
                            String personInChargeId = superviseDetail.getPersonInChargeId();//负责人ID
                            String sponsorId = superviseDetail.getSponsorId();//发起人ID
                            // Panel 3 needs two things: the logged-in user id must equal the
                            // person-in-charge id, and either no progress exists yet or isHandle
                            // is "1".
                            if (DataUtils.userInfo_userId.equals(personInChargeId) && (superviseDetailProgressList == null || superviseDetailProgressList.size() == 0 || "1".equals(superviseDetail.getIsHandle()))) {
                                supervise_reply_3.setVisibility(View.VISIBLE);
                                upImage_list_RecyclerView = findViewById(R.id.upImage_list_RecyclerView);
                                initRecyclerView_add();
                                on_audio_play = findViewById(R.id.audio_play_3);
                                audio_del = findViewById(R.id.audio_del_3);
                                audio_record = findViewById(R.id.audio_record_3);
                                setOnclick();
                            } else if (DataUtils.userInfo_userId.equals(sponsorId)) {
                                String isSupervise = superviseDetail.getIsSupervise();//状态值 0 未督办、1 已督办
                                // Panel 4 appears only when isSupervise is "1". Its time limit is
                                // prefilled from the delay time the detail carries.
                                if ("1".equals(isSupervise)) {
                                    supervise_reply_4.setVisibility(View.VISIBLE);
                                    r4_timeLimit.setText(superviseDetail.getDelayTime());
                                    on_audio_play = findViewById(R.id.audio_play_4);
                                    audio_del = findViewById(R.id.audio_del_4);
                                    audio_record = findViewById(R.id.audio_record_4);
                                    setOnclick();
                                }
                            }
                        }//非已办理
                    }

                    /*设置 语音*/
                    List<String> voice = superviseDetail.getVoice();
                    // Only the first voice URL is used. It is loaded with isPlay false, so
                    // onPrepared writes the duration into the view without starting playback.
                    // INVISIBLE, unlike GONE, keeps the view's space when there is no voice.
                    if (voice != null && voice.size() > 0) {
                        // Binding supervise_voice before setAudio makes onPrepared write the
                        // duration into this view and not into a panel's view.
                        audio_play = supervise_voice;
                        isPlay = false;
                        setAudio(voice.get(0));
                        supervise_voice.setVisibility(View.VISIBLE);
                    } else {
                        supervise_voice.setVisibility(View.INVISIBLE);
                    }

                    String hostType = superviseDetail.getHostType();
                    // Values other than "0" and "1" leave the label's text unchanged.
                    if ("0".equals(hostType)) {
                        supervise_hostType.setText("主办");
                    } else if ("1".equals(hostType)) {
                        supervise_hostType.setText("协办");
                    }

            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_supervise_detail;
    }

    @Override
    protected void initData() {
        //设置抄送人数
        bv_ccList = new BadgeView(this);
        bv_ccList.setTargetView(ccList_ll);

        //获取录音权限
        getPermission(false);
        // Creates the MediaPlayer, the recording overlay and the recorder with its listeners.
        init_recorder();

        set_intent_data();

        // All three multi-line inputs get the same listener, which decides whether a touch scrolls
        // the field's own text or the page.
        r3_reason.setOnTouchListener(new EditTextOnTouchListener());
        r4_opinion.setOnTouchListener(new EditTextOnTouchListener());
        r5_reason.setOnTouchListener(new EditTextOnTouchListener());
    }

    @Override
    protected void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Taken off the list, the progress adapter releases its duration player.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                }
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Reads the two intent extras. A missing or empty sfId leaves the field null, and null never
     * equals "3". A missing or empty intent_id sends no request, so the page stays at its layout
     * defaults.
     */
    private void set_intent_data() {
        superviseDetail = new SuperviseDetail();
        Intent intent = getIntent();
        String intent_sfId = intent.getStringExtra("intent_sfId");
        if (intent_sfId != null && !"".equals(intent_sfId)) {
            sfId = intent_sfId;
        }
        String intent_id = intent.getStringExtra("intent_id");
        if (intent_id != null && !"".equals(intent_id)) {
            handler.sendEmptyMessage(1);
            // supervise_id keeps the id from the intent. The close request, the copy list and
            // SuccessActivity use it, while the submit bodies use superviseDetail.getId() from the
            // loaded data.
            supervise_id = intent_id;
            superviseDetail.setId(intent_id);
            //依据ID获取之前督办详情
            get_info(intent_id);
        }
    }

    /**
     * 督办详情
     * @param id
     */
    private void get_info(String id) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String body_json = DataUtils.get_body_json(params);
        UrlUtils.getUrlData("/api/supervise/info", null, body_json, new Callback() {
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
                    dismissLoadingDialog();
                    // string() reads the response body once. A null body or text that is not JSON
                    // throws, and the catch below handles it.
                    String body = response.body().string();
                    Log.e(TAG, "get_info: " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        Gson gson = new Gson();
                        String data = jsonObject.getString("data");
                        // fastjson's getString returns the nested data object as JSON text, which
                        // Gson then maps onto SuperviseDetail. The result replaces the
                        // placeholder, id included.
                        superviseDetail = gson.fromJson(data, SuperviseDetail.class);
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
        });
    }


    //关闭督办确认对话框
    private void supervise_close_confirm(String supervise_id) {
        MyDialog myDialog = MyDialog.newInstance();
        myDialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "关闭督办")
                .content(R.id.tv_content_dialog_two_btn, "确定关闭督办吗？")
                .button(R.id.btn_left_dialog_two_bt, (view) -> {
                    myDialog.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, (view) -> {
                    //请求关闭接口
                    supervise_close(supervise_id);
                    myDialog.dismiss();
                })
                .showDialog(getSupportFragmentManager(), "supervise_close_confirm");
    }

    /**
     * 关闭督办
     */
    public void supervise_close(String supervise_id) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", supervise_id);
        String body_json = DataUtils.get_body_json(params);
        UrlUtils.getUrlData("/api/supervise/closeSupervise", null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String body = response.body().string();
                    Log.e(TAG, "supervise_close: " + supervise_id + ": " + body);
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        //刷新
                        CommonEvent refresh_flag = new CommonEvent();
                        refresh_flag.setType("SuperviseFragment");
                        refresh_flag.setRefresh(true);
                        EventBus.getDefault().post(refresh_flag);
                        ToastUtils.showLong("关闭督办成功");
                        finish();
                    } else {
                        ToastUtils.showShort("获取数据失败:" + jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * Builds the progress adapter on the current list. Nested scrolling is turned off so the list
     * moves with the page instead of scrolling on its own.
     */
    private void set_adapter() {
        superviseSeeAdapter = new SuperviseSeeAdapter(this, superviseDetailProgressList, "2");
        recyclerView.setAdapter(superviseSeeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * One handler for all bound clicks. The three submit buttons start the chain of uploadImage,
     * uploadAudio and a submit method, and click_flag records which button began it.
     */
    @OnClick({R.id.supervise_personInChargePhone, R.id.supervise_close,
            R.id.r3_delayTime_ll, R.id.r4_timeLimit_ll/*两个选择日期按钮*/,
            R.id.r3_reply, R.id.r5_reply, R.id.r4_again,/*三个回复按钮*/
            R.id.supervise_voice,R.id.ccList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ccList: //抄送人
                //跳转查看抄送人页面(传递督办ID)
                Intent intent = new Intent(this, SuperviseCcSeeActivity.class);
                intent.putExtra("intent_id", this.supervise_id);
                startActivity(intent);
                break;
            case R.id.supervise_voice: //督办语音
                // A tap on the playing item voice pauses it, and a tap on a paused voice reloads
                // it from the start. If another view was playing, that view is paused and the item
                // voice is loaded and played. With no voice, a tap on a stopped player does
                // nothing.
                List<String> voice = superviseDetail.getVoice();
                if (mediaPlayer.isPlaying()) {
                    //重置为未播放状态
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    mediaPlayer.pause();
                    if (audio_play != supervise_voice && voice != null && voice.size() > 0) {
                        audio_play = supervise_voice;
                        isPlay = true;
                        setAudio(voice.get(0));
                    }
                } else if (voice != null && voice.size() > 0) {
                    audio_play = supervise_voice;
                    isPlay = true;
                    setAudio(voice.get(0));
                }
                break;
            case R.id.supervise_personInChargePhone:
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                if (!TextUtils.isEmpty(superviseDetail.getPhone())) {
                    callPhone(superviseDetail.getPhone());
                }
                break;
            case R.id.supervise_close:
                supervise_close_confirm(supervise_id);
                break;
            case R.id.r3_delayTime_ll: //选择日期 延期期限
                onDateClicked(1);
                break;
            case R.id.r4_timeLimit_ll: //选择日期 办理期限
                onDateClicked(2);
                break;

            // The loading dialog opens before validation. click_flag is set before checkRequired
            // because checkRequired branches on it. A failed check has already dismissed the
            // dialog, and the else branch dismisses it again.
            case R.id.r3_reply: //回复(汇报结果)
                showLoadingDialog();
                click_flag = "3";
                if (checkRequired()) {
                    uploadImage(mPhotoAdapter.getData());
                } else {
                    dismissLoadingDialog();
                }
                break;
            // Supervising again skips uploadImage, because panel 4 has no photo list. It goes
            // straight to the voice upload.
            case R.id.r4_again: //再次督办
                showLoadingDialog();
                click_flag = "4";
                if (checkRequired()) {
                    uploadAudio(audioPath);
                } else {
                    dismissLoadingDialog();
                }
                break;
            case R.id.r5_reply: //回复
                showLoadingDialog();
                click_flag = "5";
                if (checkRequired()) {
                    uploadImage(mPhotoAdapter.getData());
                } else {
                    dismissLoadingDialog();
                }
                break;
        }
    }

    /*调用系统的拨号服务实现电话拨打功能*/
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @BindView(R.id.supervise_company)
    TextView supervise_company;//下发单位
    @BindView(R.id.supervise_hostType)
    TextView supervise_hostType;//0 主办、1 协办
    @BindView(R.id.supervise_sponsor)
    TextView supervise_sponsor;//下发人员
    @BindView(R.id.supervise_createTime)
    TextView supervise_createTime;//下发时间

    @BindView(R.id.supervise_typeName)
    TextView supervise_typeName;//督办分类
    @BindView(R.id.supervise_projectName)
    TextView supervise_projectName;//所属项目名称

    @BindView(R.id.supervise_personInCharge)
    TextView supervise_personInCharge;//责任人
    @BindView(R.id.supervise_personInChargePhone)
    TextView supervise_personInChargePhone;//责任人电话
    @BindView(R.id.supervise_inChargeName)
    TextView supervise_inChargeName;//分管领导
    @BindView(R.id.supervise_inChargeUserName)
    TextView supervise_inChargeUserName;//分管负责人

    @BindView(R.id.supervise_voice)
    TextView supervise_voice;
    @BindView(R.id.supervise_timeLimit)
    TextView supervise_timeLimit;//办理期限
    @BindView(R.id.supervise_isOverdue)
    TextView supervise_isOverdue;//是否逾期 0 未逾期、1 逾期


    /**
     * 时间选择
     *
     * @param flag 1 选择日期 延期期限 2 选择日期 办理期限
     */
    public void onDateClicked(int flag) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based while Joda's LocalDate uses 1 to 12, so March
            // arrives as 2 and becomes 3.
            LocalDate date = new LocalDate(year, monthOfYear + 1, dayOfMonth);
            String strDate = date.toString();
            if (flag == 1) {
                // daysBetween(date, today) is positive only when the picked date is earlier than
                // today. Yesterday gives 1 and is rejected; today gives 0 and tomorrow -1, and
                // both are accepted.
                int days = Days.daysBetween(date, (new LocalDate())).getDays();
                if (days > 0) {
                    ToastUtils.showShort("延期期限必须大于等于今天");
                    return;
                }
                this.r3_delayTime.setText(strDate);
            }
            if (flag == 2) {
                int days = Days.daysBetween(date, (new LocalDate())).getDays();
                if (days > 0) {
                    ToastUtils.showShort("办理期限必须大于等于今天");
                    return;
                }
                this.r4_timeLimit.setText(strDate);
            }
        });
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.show(getFragmentManager(), "dateDialog");
    }

    /*==========汇报结果  上传督办主表==============*/
    public void supervise_reply() {
        Map<String, Object> params = new HashMap<>();
        params.put("superviseId", superviseDetail.getId()); //督办ID
        params.put("reason", r3_reason.getText().toString());//说明情况

        params.put("url", imgData); //图片
        params.put("voice", audioData); //语音

        params.put("projectName", superviseDetail.getProjectName());//督办项目名称
        params.put("projectId", superviseDetail.getProjectId());//督办项目ID
        params.put("opinionId", superviseDetail.getOpinionId());//批示ID
        params.put("delayTime", r3_delayTime.getText().toString());//延长期限
        // The map returned by get_body_map2, not params itself, is passed to superviseReply and
        // logged.
        Map<String, Object> body_params = DataUtils.get_body_map2(params);
        Log.e(TAG, "supervise_reply: body_params: " + body_params);

        UrlUtilsRetrofit2.getApiInterface().superviseReply(body_params).enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                BaseResponseData<JSONObject, JSONArray> body = response.body();
                Log.e(TAG, "supervise_reply: body: " + body);
                // The dialog is dismissed before the try. A null body, as after an HTTP error
                // status, then throws at getCode and ends in the catch's toast.
                dismissLoadingDialog();
                try {
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        //刷新
                        CommonEvent refresh_flag = new CommonEvent();
                        refresh_flag.setType("SuperviseFragment");
                        refresh_flag.setRefresh(true);
                        EventBus.getDefault().post(refresh_flag);

                        showMsgToast("汇报督办成功");

                        // SuccessActivity receives the item id, flag "2", the titles and the
                        // labels for its two buttons.
                        Intent intent = new Intent(SuperviseDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("intent_type", "supervise");
                        intent.putExtra("intent_id", supervise_id);
                        intent.putExtra("intent_flag", "2");

                        intent.putExtra("intent_title", "汇报督办");
                        intent.putExtra("intent_text", "汇报成功");
                        intent.putExtra("intent_b1", "查看督办详情");
                        intent.putExtra("intent_b2", "返回督办列表");
                        startActivity(intent);
                        // Finishing here means going back from the success screen does not return
                        // to this detail.
                        finish();
                    } else {
                        String msg = body.getMsg();
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "supervise_reply: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });

    }

    /*=====================图片选择============================*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so it returns early. Only a successful result from
        // the photo request is handled.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case Constant.REQUEST_CODE_CHOOSE_PHOTO:
                        if (data != null) {
                            // This is the request code addPhoto passes to Matisse. The add tile is
                            // removed once three photos are held.
                            mPhotoAdapter.addData(Matisse.obtainPathResult(data));
                            // Example: with one photo held, addPhoto allows two more. After both
                            // are added the size is 3, so the add tile is removed.
                            if (mPhotoAdapter.getData().size() >= 3) {
                                mPhotoAdapter.removeFooterView(addPhotoView);
                            }
                        }
                        break;
                }
        }
    }

    /**
     * Builds the photo grid for the panel whose list upImage_list_RecyclerView points at. Each
     * call inflates a new add tile and replaces mPhotoAdapter.
     */
    private void initRecyclerView_add() {
        addPhotoView = View.inflate(this, R.layout.view_add_photo, null);

        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view3) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {
                final DeleteImageView iv_photo_item_photo_view = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(SuperviseDetailActivity.this).load(item).into(iv_photo_item_photo_view.getImg());
                iv_photo_item_photo_view.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when delete is tapped, not when the row was bound,
                        // so it stays correct after earlier rows have been removed.
                        showDeletePictureDialog(mPhotoAdapter, helper.getAdapterPosition());
                    }
                });
            }
        };
        // The add tile asks for the camera and storage permission first, and opens the picker only
        // when it is granted.
        addPhotoView.setOnClickListener(v -> onAddPhotoClicked(mPhotoAdapter));

        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() != null && !mPhotoAdapter.getData().isEmpty()) {
                // Opens the full-screen viewer on the tapped photo, with every held path passed so
                // the viewer can page through them.
                toPhotoActivity(position, (ArrayList<String>) mPhotoAdapter.getData());
            }
        });

        // The adapter is bound before the footer is added. Footer-as-flow places the add tile in
        // the grid right after the last photo, not on its own row.
        mPhotoAdapter.bindToRecyclerView(upImage_list_RecyclerView);
        mPhotoAdapter.setFooterViewAsFlow(true);
        mPhotoAdapter.addFooterView(addPhotoView);
    }

    private void toPhotoActivity(int position, ArrayList<String> datas) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photoList", datas);
        bundle.putInt("showPosition", position);
        ActivityUtils.startActivity(bundle, PhotoActivity.class);
    }


    /**
     * Replaces the shared requestPermissionListener with one that opens the picker on success.
     * After a plain denial, the dialog's retry button reuses this same listener. After
     * never-ask-again, it offers the app's system settings page instead.
     */
    private void onAddPhotoClicked(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                addPhoto(photoAdapter);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Turns off AutoSize's density adaptation for this activity before the dialog is
                // built.
                AutoSize.cancelAdapt(SuperviseDetailActivity.this);
                new AlertDialog.Builder(SuperviseDetailActivity.this)
                        .setTitle("权限被拒绝")
                        .setMessage("需要您授予权限，才能够提供图片选择服务")
                        .setCancelable(false)
                        .setPositiveButton("去授予", (dialog, which) ->
                                PermissionUtil.launchCamera(new RxPermissions(SuperviseDetailActivity.this), requestPermissionListener))
                        .setNegativeButton("取消", ((dialog, which) -> ToastUtils.showLong("权限未授予，不能添加图片！")))
                        .show();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                new AlertDialog.Builder(SuperviseDetailActivity.this)
                        .setTitle("添加图片失败")
                        .setMessage("权限被拒绝，需要您手动打开，是否前往？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        };
        PermissionUtil.launchCamera(new RxPermissions(this), requestPermissionListener);
    }

    /**
     * Caps the picker at the free slots: three minus the photos held. With two held, only one can
     * be picked.
     */
    private void addPhoto(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        MatisseUtils.selectPhoto(SuperviseDetailActivity.this, 3 - photoAdapter.getData().size(), Constant.REQUEST_CODE_CHOOSE_PHOTO);
    }


    /**
     * Confirms the delete before removing the photo at the given adapter position.
     */
    private void showDeletePictureDialog(BaseQuickAdapter<String, BaseViewHolder> photoAdapter, int position) {
        MyDialog myDialog = MyDialog.newInstance();
        myDialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "删除图片")
                .content(R.id.tv_content_dialog_two_btn, "确定删除该图片吗？")
                .button(R.id.btn_left_dialog_two_bt, (view) -> {
                    myDialog.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, (view) -> {
                    // When the grid is full, the add tile is gone, so it is put back before the
                    // removal. For example, deleting one of three photos leaves two and shows the
                    // tile again.
                    if (photoAdapter.getData().size() == 3) {
                        photoAdapter.addFooterView(addPhotoView);
                    }
                    photoAdapter.remove(position);
                    myDialog.dismiss();
                })
                .showDialog(getSupportFragmentManager(), "deletePictureDialog");
    }

    /**
     * Turns the held paths into files and uploads them together with the common JSON part. On code
     * "0" it stores the returned array in imgData and continues with uploadAudio. A null or empty
     * list skips the request, goes straight to uploadAudio, and leaves imgData unassigned.
     */
    private void uploadImage(List<String> file_java_array) {

        if (file_java_array != null && file_java_array.size() > 0) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < file_java_array.size(); i++) {
                files.add(new File(file_java_array.get(i)));
            }
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The quote characters in the key end the part name "pictures" and add the file
                // name as a filename attribute when the key is written into the part's header. Two
                // paths with the same file name make the same key, so the later file replaces the
                // earlier one in the map.
                requestBodyMap.put("pictures\";filename=\"" + file.getName(), requestBody);
            }

            /*组装请求参数*/
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "retrofit2: body_json: " + body_json);
            // The JSON from get_body_json goes out as a form-typed part next to the file parts.
            RequestBody jsonRequestBody = RequestBody.create(MultipartBody.FORM, body_json);
            UrlUtilsRetrofit2.getApiInterface().uploadImage(jsonRequestBody, requestBodyMap).enqueue(new retrofit2.Callback<BaseResponseData<JSONArray,JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    // An HTTP error status gives no body; it fails like a refused upload.
                    BaseResponseData<JSONArray,JSONArray> body = response.body();
                    Log.e(TAG, "uploadImage: body: " + body);
                    if (body != null && "1030".equals(body.getCode())) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (body != null && "0".equals(body.getCode())) {
                        imgData = body.getData();
                        uploadAudio(audioPath);
                    } else {
                        dismissLoadingDialog();
                        showMsgToast("上传图片失败");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, Throwable t) {
                    Log.e(TAG, "uploadImage: onFailure: " + t.getMessage() + "," + t.toString());
                    t.printStackTrace();
                    dismissLoadingDialog();
                    showMsgToast("连接失败");
                }
            });
        } else {
            uploadAudio(audioPath);
        }
    }


    //再次督办发布
    public void supervise_again() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", superviseDetail.getId());//督办ID

        params.put("timeLimit", r4_timeLimit.getText().toString());
        params.put("opinion", r4_opinion.getText().toString());

        params.put("voice", audioData);//语音
        Map<String, Object> body_params = DataUtils.get_body_map2(params);
        Log.e(TAG, "supervise_again: body_params: " + body_params);

        // This JSON string is only logged; the request itself sends body_params.
        String body_json = DataUtils.get_body_json_2(body_params);
        Log.e(TAG, "supervise_again: body_json: " + body_json);
        UrlUtilsRetrofit2.getApiInterface().superviseAgain(body_params).enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                BaseResponseData<JSONObject, JSONArray> body = response.body();
                Log.e(TAG, "supervise_again: body: " + body);
                try {
                    dismissLoadingDialog();
                    // A null body throws here after the dismiss, and the catch dismisses again and
                    // toasts.
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        //刷新
                        CommonEvent refresh_flag = new CommonEvent();
                        refresh_flag.setType("SuperviseFragment");
                        refresh_flag.setRefresh(true);
                        EventBus.getDefault().post(refresh_flag);
                        ToastUtils.showLong("再次督办成功");

                        Intent intent = new Intent(SuperviseDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("intent_type", "supervise");
                        intent.putExtra("intent_id", supervise_id);
                        intent.putExtra("intent_flag", "2");

                        intent.putExtra("intent_title", "再次督办");
                        intent.putExtra("intent_text", "督办成功");
                        intent.putExtra("intent_b1", "查看督办详情");
                        intent.putExtra("intent_b2", "返回督办列表");
                        startActivity(intent);

                        finish();
                    } else {
                        ToastUtils.showShort("获取数据失败:" + body.getMsg());
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "supervise_again: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });

    }


    /*=======获取系统文件===========*/
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, Constant.REQUEST_CODE_CHOOSE_FILE);
    }

    //录音求权限
    private PermissionUtil.RequestPermissionListener requestPermissionListener;

    /**
     * requestPermissionListener is shared with onAddPhotoClicked, and each call replaces it, so
     * the listener in effect is the one from the most recent request. With isDelayRecording false
     * (as from initData) this only asks for the permission. With true, a grant resets audio_time,
     * opens the recording overlay and starts recording.
     */
    private void getPermission(boolean isDelayRecording) {
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                Log.e(TAG, "test: 授予了权限");
                if (isDelayRecording) {
                    audio_time = 0;
                    // The overlay opens centred over the root layout. It was created full-screen
                    // in init_recorder, and its stop button ends the recording.
                    mPopupWindow.showAtLocation(cl, Gravity.CENTER, 0, 0);
                    audio_record.setText("正在录音");
                    mAudioRecoderUtils.startRecord();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                Log.e(TAG, "test: 权限未授予");
                ToastUtils.showLong("请先授予权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                Log.e(TAG, "test: 权限被拒绝");
                ToastUtils.showLong("请前往手机设置,打开录音,读取文件,写入文件等权限");
            }
        };
        // Asks for the audio-recording permissions through RxPermissions, and the outcome reaches
        // the listener above.
        PermissionUtil.record_audio(new RxPermissions(this), requestPermissionListener);
    }

    /**
     * on_audio_play, audio_del and audio_record point at the shown panel's voice views. They stay
     * null until handler message 2 assigns them, and are never set when no panel is shown.
     * audio_play is whichever view currently shows the player's state and duration.
     */
    TextView on_audio_play, audio_del, audio_record;
    TextView audio_play;

    /**
     * mAudioRecoderUtils writes recordings under the cache directory. mPopupWindow is the
     * recording overlay, mTextView its elapsed-time text and audio_stop its stop button.
     */
    AudioRecoderUtils mAudioRecoderUtils;
    PopupWindow mPopupWindow;
    TextView mTextView, audio_stop;

    /**
     * Creates the player, then the overlay and the recorder. The recorder's stop callback hands
     * the new file to the player and reveals the panel's play and delete views.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init_recorder() {
        initMediaPlayer();
        View bubbleView = View.inflate(SuperviseDetailActivity.this, R.layout.layout_audio_record, null);
        mTextView = bubbleView.findViewById(R.id.tv_recording_time);
        audio_stop = bubbleView.findViewById(R.id.audio_stop);
        // The overlay fills the screen. It is made non-focusable and ignores outside touches, so
        // it stays until audio_stop is tapped.
        mPopupWindow = new PopupWindow(bubbleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(bubbleView);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        String rootPath = getCacheDir().getAbsolutePath() + "/record/";
        mAudioRecoderUtils = new AudioRecoderUtils(rootPath);
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Called during recording with the elapsed milliseconds. The overlay shows it as
                // text and audio_time keeps the raw value.
                mTextView.setText(TimeUtils.millisecondToSecondString(time));
                audio_time = time;
            }

            @Override
            public void onStop(String filePath) {
                Log.e(TAG, "test: 录音保存在: " + filePath);
                audioPath = filePath;
                audio_play = on_audio_play;
                isPlay = false;
                setAudio(filePath);//设置录音
                audio_del.setVisibility(View.VISIBLE);
                audio_play.setVisibility(View.VISIBLE);
                mTextView.setText("00:00");
            }
        });

        // Stops the recorder, which reports the file through onStop. It then closes the overlay
        // and restores the record button's text.
        audio_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioRecoderUtils.stopRecord();//关闭录音
                mPopupWindow.dismiss();
                audio_record.setText("点击开始录音");
            }
        });
    }

    //MediaPlayer
    Drawable drawable_audio_play, drawable_audio_stop;
    private MediaPlayer mediaPlayer;

    private void initMediaPlayer() {
        // drawable_audio_play is shown while a voice is playing and drawable_audio_stop when it is
        // paused or done.
        this.drawable_audio_play = getResources().getDrawable(R.mipmap.audio_play);
        this.drawable_audio_stop = getResources().getDrawable(R.mipmap.audio_stop);
        // One player serves the item voice and the recorded note. Loading one source resets the
        // player and drops the other.
        mediaPlayer = new MediaPlayer();

        // At the end of playback, the bound view gets the not-playing icon again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //设置为未播放状态
                if (audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                }
            }
        });

        /*异步准备(通过prepareAsync()准备好后自动调用)*/
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Runs when prepareAsync finishes. The bound view always gets the duration text, and
            // playback starts only when isPlay was set true before setAudio.
            @Override
            public void onPrepared(MediaPlayer mp) {
                //设置时长
                if (audio_play != null)
                    audio_play.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));

                if (isPlay) {
                    //执行播放
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);
                        // Seeking to 0 makes each start play from the beginning of the newly
                        // prepared source.
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                }
            }
        });
    }

    //修改数据源方法
    private void setAudio(String url) {
        // Switches the player to a new source. reset returns it to the idle state whatever state
        // stop left it in, so setDataSource is allowed, and prepareAsync then calls onPrepared.
        // Exceptions, such as a bad path, are printed and ignored, leaving the view unchanged.
        try {
            mediaPlayer.stop();//停止上次音乐
            mediaPlayer.reset();//重置
            mediaPlayer.setDataSource(url);//设置资源

            /*准备(通过prepareAsync()准备好后自动调用)*/
            mediaPlayer.prepareAsync();//异步准备

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Read by onPrepared. It is true only when a user tap loaded the source, so loads made after
     * fetching or recording only display the duration.
     */
    boolean isPlay = false;

    //播放或是暂停语音
    public void setAudioChange(String url, TextView textView_audio_play) {
        // Same toggle as the item voice click, but for any given view and URL. A tap on the view
        // that is playing pauses it; a tap on another view, or on a stopped player, loads url into
        // that view and plays it. A null url only pauses.
        try {
            if (mediaPlayer.isPlaying()) {
                //重置为未播放状态
                audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                mediaPlayer.pause();
                if (audio_play != textView_audio_play && url != null) {
                    audio_play = textView_audio_play;
                    isPlay = true;
                    setAudio(url);
                }
            } else {
                if (url != null) {
                    audio_play = textView_audio_play;
                    isPlay = true;
                    setAudio(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches play, delete and record listeners to the panel views that handler message 2
     * assigned. It must run after those assignments.
     */
    public void setOnclick() {
        on_audio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the note is playing only pauses it. A tap while the item voice is
                // playing pauses that and switches to the note. A tap on a stopped player reloads
                // and plays the note, or does nothing if no note exists.
                if (mediaPlayer.isPlaying()) {
                    //重置为未播放状态
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    mediaPlayer.pause();
                    if (audio_play != on_audio_play && audioPath != null) {
                        audio_play = on_audio_play;
                        isPlay = true;
                        setAudio(audioPath);
                    }
                } else {
                    if (audioPath != null) {
                        audio_play = on_audio_play;
                        isPlay = true;
                        setAudio(audioPath);
                    }
                }
            }
        });

        // Clears the note: it hides the play and delete views and drops audioPath. uploadAudio
        // then finds null and skips the voice upload.
        audio_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                on_audio_play.setText("");//置空时间
                on_audio_play.setVisibility(View.INVISIBLE);
                audio_del.setVisibility(View.INVISIBLE);
                audioPath = null;//路径
                audio_time = 0;//时间
            }
        });
        audio_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any playback is paused and its icon reset before recording, since the player and
                // the recorder would otherwise run at the same time.
                if (mediaPlayer != null & mediaPlayer.isPlaying()) { //播放中
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    }
                    mediaPlayer.pause();
                }

                // Passing true makes a granted permission reset audio_time, open the overlay and
                // start recording right away.
                getPermission(true);

            }
        });

    }

    /*音频*/
    String audioPath;
    /**
     * Set from recorder updates, and reset to 0 when a recording starts or the note is deleted.
     */
    long audio_time;//单位毫秒


    /**
     * Uploads the recorded file, if any, and on code "0" stores the returned array in audioData.
     * It then calls the submit method chosen by click_flag: "3" reply, "4" supervise again, "5"
     * reply from panel 5. A null path skips the request and leaves audioData unassigned.
     */
    private void uploadAudio(String file_path) {
        Log.e(TAG, "uploadAudio: file_path: " + file_path);
        if (file_path != null) {
            File file = new File(file_path);
            Map<String, RequestBody> requestBodyMap = new HashMap<>();

            // The audio is sent as a generic binary part under the same kind of "pictures" key
            // that uploadImage uses.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            requestBodyMap.put("pictures\";filename=\"" + file.getName(), requestBody);

            /*组装请求参数*/
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "uploadAudio: body_json: " + body_json);
            RequestBody jsonRequestBody = RequestBody.create(MultipartBody.FORM, body_json);
            UrlUtilsRetrofit2.getApiInterface().uploadAudio(jsonRequestBody, requestBodyMap).enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    // An HTTP error status gives no body; it fails like a refused upload.
                    BaseResponseData<JSONArray, JSONArray> body = response.body();
                    Log.e(TAG, "uploadAudio: body: " + body);
                    if (body != null && "1030".equals(body.getCode())) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (body != null && "0".equals(body.getCode())) {
                        audioData = body.getData();
                        if ("3".equals(click_flag)) {
                            supervise_reply();
                        } else if ("4".equals(click_flag)) {
                            supervise_again();
                        } else if ("5".equals(click_flag)) {
                            supervise_reply_5();
                        }
                    } else {
                        dismissLoadingDialog();
                        showMsgToast("上传语音失败");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, Throwable t) {
                    Log.e(TAG, "uploadAudio: onFailure: " + t.getMessage() + "," + t.toString());
                    t.printStackTrace();
                    dismissLoadingDialog();
                    showMsgToast("连接失败");
                }
            });
        } else {
            // Without a recording, the same dispatch happens directly. A click_flag other than
            // "3", "4" or "5" calls nothing, and the loading dialog stays open.
            if ("3".equals(click_flag)) {
                supervise_reply();
            } else if ("4".equals(click_flag)) {
                supervise_again();
            } else if ("5".equals(click_flag)) {
                supervise_reply_5();
            }
        }

    }

    /**
     * Set by the reply buttons to "3", "4" or "5" before validation. It selects the checked field
     * and the submit method at the end of the upload chain.
     */
    String click_flag = "0";

    /**
     * 回复  上传督办流程表
     *
     */
    public void supervise_reply_5() {
        // Same endpoint and fields as supervise_reply, but the text comes from r5_reason and no
        // delayTime is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("superviseId", superviseDetail.getId());
        params.put("reason", r5_reason.getText().toString());
        params.put("url", imgData); //图片
        params.put("voice", audioData); //语音
        params.put("projectName", superviseDetail.getProjectName());
        params.put("projectId", superviseDetail.getProjectId());
        params.put("opinionId", superviseDetail.getOpinionId());
        Map<String, Object> body_params = DataUtils.get_body_map2(params);
        Log.e(TAG, "supervise_reply_5: body_params: " + body_params);

        // Built only for the log; superviseReply sends body_params.
        String body_json = DataUtils.get_body_json_2(body_params);
        Log.e(TAG, "supervise_reply_5: body_json: " + body_json);
        UrlUtilsRetrofit2.getApiInterface().superviseReply(body_params).enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                BaseResponseData<JSONObject, JSONArray> body = response.body();
                Log.e(TAG, "supervise_reply: body: " + body);
                dismissLoadingDialog();
                try {
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseDetailActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        //刷新
                        CommonEvent refresh_flag = new CommonEvent();
                        refresh_flag.setType("SuperviseFragment");
                        refresh_flag.setRefresh(true);
                        EventBus.getDefault().post(refresh_flag);

                        showMsgToast("回复督办成功");

                        Intent intent = new Intent(SuperviseDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("intent_type", "supervise");
                        intent.putExtra("intent_id", supervise_id);
                        intent.putExtra("intent_flag", "2");

                        intent.putExtra("intent_title", "回复督办");
                        intent.putExtra("intent_text", "回复成功");
                        intent.putExtra("intent_b1", "查看督办详情");
                        intent.putExtra("intent_b2", "返回督办列表");
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = body.getMsg();
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "supervise_reply: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });

    }

    //验证
    private boolean checkRequired() {
        // getText().toString() never returns null, so the check that matters is the trimmed text.
        // Whitespace alone fails, and the loading dialog is dismissed before the toast. A
        // click_flag other than "3", "4" or "5" always passes.
        if ("3".equals(click_flag)) {
            String reason = r3_reason.getText().toString();
            if (reason == null || "".equals(reason.trim())) {
                dismissLoadingDialog();
                showMsgToast("情况汇报不能为空");
                return false;
            }
        } else if ("4".equals(click_flag)) {
            String opinion = r4_opinion.getText().toString();
            if (opinion == null || "".equals(opinion.trim())) {
                dismissLoadingDialog();
                showMsgToast("督办事项不能为空");
                return false;
            }
        } else if ("5".equals(click_flag)) {
            String reason = r5_reason.getText().toString();
            if (reason == null || "".equals(reason.trim())) {
                dismissLoadingDialog();
                showMsgToast("回复内容不能为空");
                return false;
            }
        }
        return true;
    }


    /**
     * Lets a multi-line input scroll its own text inside the scrolling page. Touches on fields
     * that cannot scroll are left to the parent.
     */
    private class EditTextOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e(TAG, "view.getId(): " + v.getId());
            if ((v.getId() == R.id.r3_reason && canVerticalScroll(r3_reason))
                    || (v.getId() == R.id.r4_opinion && canVerticalScroll(r4_opinion))
                    || (v.getId() == R.id.r5_reason && canVerticalScroll(r5_reason))) {
                // Stops the parent from taking over the gesture while the field scrolls. ACTION_UP
                // hands control back, so the next gesture on the page scrolls normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles it as
            // usual (cursor, selection and its own scrolling).
            return false;
        }
    }

    /**
     * Reports whether the field has more text than it shows. It returns true when the text
     * overflows and false when the text fits.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Text height minus the visible area between the paddings. Example: a 500px text layout in
        // a 300px view with 20px top and bottom padding gives 500 - 260 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            // With overflow, a range of 240 and scrollY 0 give 0 < 239, so true. When the text is
            // shorter than the view, the range is negative and scrollY 0 fails both tests, so
            // false.
            if (scrollY > 0 || scrollY < scrollRange - 1) {
                return true;
            } else {
                return false;
            }
        }

    }


}
