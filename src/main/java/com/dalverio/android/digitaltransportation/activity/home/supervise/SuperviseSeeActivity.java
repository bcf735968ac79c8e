/*
 * Shows one supervision item, fetched by the id in the launching intent, and offers only the
 * actions the current user may take on it. get_info posts the id to the info endpoint; its OkHttp
 * callback runs off the main thread, parses the reply with fastjson and Gson into superviseDetail,
 * and sends message 2 to the handler. The handler then fills the views, picks the visible buttons
 * from the user id, state and flags, and binds the progress list. Revoke, complete and block each
 * confirm in a dialog, post an EventBus refresh for "SuperviseFragment" and finish. One
 * MediaPlayer, made in initData, plays the item's first voice clip and any clip given to
 * setAudioChange.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.supervise.SuperviseSeeAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetail;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetailProgress;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 督办查看
 */
public class SuperviseSeeActivity extends BaseActivity {

    /**
     * Progress entries of the loaded item; set_adapter gives it a new adapter on each successful
     * load.
     */
    @BindView(R.id.supervis_detail_RecyclerView)
    MaxRecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the fetched item's own list during message 2, before
     * set_adapter wraps it; it becomes null if the reply carries no list.
     */
    List<SuperviseDetailProgress> superviseDetailProgressList = new ArrayList<>();
    /**
     * Rebuilt on every load, so it never holds entries from an earlier reply; the third argument
     * is passed as the constant "1".
     */
    SuperviseSeeAdapter superviseSeeAdapter;
    @BindView(R.id.supervise_operation)
    LinearLayout supervise_operation;
    @BindView(R.id.supervise_cancel)
    TextView supervise_cancel;//删除,撤销督办
    @BindView(R.id.supervise_reply)
    TextView supervise_reply;//自己办理的督办回复
    @BindView(R.id.supervise_again)
    TextView supervise_again;//回复重新改办的督办
    @BindView(R.id.supervise_close)
    TextView supervise_close;//完成督办
    @BindView(R.id.supervise_edit)
    TextView supervise_edit;//编辑督办
    @BindView(R.id.supervise_block)
    TextView supervise_block;//拉黑
    @BindView(R.id.supervise_state)
    TextView supervise_state;//办理状态
    @BindView(R.id.supervise_typeName)
    TextView supervise_typeName;//类型
    @BindView(R.id.supervise_company)
    TextView supervise_company;//单位
    @BindView(R.id.supervise_projectName)
    TextView supervise_projectName;//项目
    @BindView(R.id.supervise_hostType)
    TextView supervise_hostType;//协办/主办
    @BindView(R.id.supervise_createTime)
    TextView supervise_createTime;//督办时间
    @BindView(R.id.supervise_sponsor)
    TextView supervise_sponsor;//督办人
    @BindView(R.id.supervise_personInCharge)
    TextView supervise_personInCharge;
    @BindView(R.id.supervise_personInChargePhone)
    TextView supervise_personInChargePhone;
    @BindView(R.id.supervise_inChargeName)
    TextView supervise_inChargeName;
    @BindView(R.id.supervise_inChargeUserName)
    TextView supervise_inChargeUserName;
    @BindView(R.id.supervise_cc)
    TextView supervise_cc;
    @BindView(R.id.ccList_ll)
    LinearLayout ccList_ll;
    @BindView(R.id.ccList)
    TextView ccList;
    @BindView(R.id.supervise_isOverdue)
    TextView supervise_isOverdue;
    @BindView(R.id.supervise_timeLimit)
    TextView supervise_timeLimit;
    @BindView(R.id.supervise_opinion)
    TextView supervise_opinion;
    /**
     * set_intent_data creates it holding only the id; each successful get_info replaces it
     * wholesale, so the phone and voice clicks read whatever the last reply held.
     */
    SuperviseDetail superviseDetail;
    /**
     * Set only from the intent, and used by every action button and by id-less refresh events. A
     * refresh carrying another id loads that item into the views but leaves this field unchanged.
     */
    private String supervise_id;//督办id
    /**
     * Badge fixed onto ccList_ll in initData; its text is reset from getBubble on each load.
     */
    BadgeView bv_ccList;

    /**
     * The TextView whose icon and duration text follow the current clip. It is null until a clip
     * is loaded, then supervise_voice or the view last passed to setAudioChange.
     */
    TextView audio_play;
    @BindView(R.id.supervise_voice)
    TextView supervise_voice;
    /**
     * Loaded in initMediaPlayer; the play icon is set when playback starts and the stop icon when
     * it pauses or completes.
     */
    Drawable drawable_audio_play;
    Drawable drawable_audio_stop;

    @Override
    protected void initData() {
        // Registered before the first request so refreshes posted by this page's own actions reach
        // onCommonEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        bv_ccList = new BadgeView(this);
        bv_ccList.setTargetView(ccList_ll);
        // Must run before the load result arrives, because message 2 calls setAudio on mediaPlayer
        // and the listeners use the drawables loaded here.
        init_recorder();
        set_intent_data();
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.stop throws IllegalStateException in states where stopping is not allowed;
        // the catch lets onDestroy still detach the adapter and unregister from EventBus.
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
        // Pairs with the register in initData; without it EventBus would keep this destroyed
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);//解绑
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // Only a clip that is actually playing is paused, and its icon switches to stop to
            // match. A later tap calls setAudio, which reloads the clip, so play restarts from
            // zero, not from the pause point.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (audio_play != null)
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent){
        // Only events typed "SuperviseFragment" are handled. A refresh without an id reloads the
        // current item, and a close event finishes this page. A page that is finishing (after its
        // own revoke, complete or block) does not reload the item it just changed.
        if(commonEvent != null && "SuperviseFragment".equals(commonEvent.getType())){
            if(commonEvent.isRefresh() && !isFinishing()){
                if (TextUtils.isEmpty(commonEvent.getId())) {
                    get_info(supervise_id);
                } else {
                    get_info(commonEvent.getId());
                }
            }else if(commonEvent.isClose()){
                finish();
            }
        }
    }

    /**
     * Reads "intent_id"; a null or empty id leaves the blank detail on screen and sends no
     * request. Message 1 is sent first, but the handler's case 1 does nothing.
     */
    private void set_intent_data(){
        superviseDetail = new SuperviseDetail();
        String intent_id = getIntent().getStringExtra("intent_id");
        if (intent_id != null && !"".equals(intent_id)) {
            handler.sendEmptyMessage(1);
            supervise_id = intent_id;
            superviseDetail.setId(intent_id);
            get_info(intent_id);
        }
    }



    /**
     * Sends {"id": id} as JSON built by DataUtils.get_body_json to the info endpoint, behind a
     * loading dialog. Each outcome dismisses the dialog: a network failure, code "1030" (logout
     * and re-login toast), code "0" (parse and render), any other code (toast with msg), or a
     * parse error.
     */
    private void get_info(String id){
        Log.e(TAG, "userId: "+DataUtils.userInfo_userId);
        showLoadingDialog();
        Map<String, String> data_map = new HashMap<>();
        data_map.put("id", id);
        String data_json = DataUtils.get_body_json(data_map);
        UrlUtils.getUrlData("/api/supervise/info", null, data_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    // The body is read in full once; a reply that is not JSON makes parseObject
                    // throw, which lands in the catch as "数据异常".
                    String res = response.body().string();
                    Log.e(TAG, "get_info: "+res);
                    JSONObject responseJson = JSONObject.parseObject(res);
                    String retCode = responseJson.getString("code");
                    // Checked before "0", so this code always takes the logout path whatever data
                    // the reply carries.
                    if ("1030".equals(retCode)) {
                        DataUtils.logout(SuperviseSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (retCode != null && "0".equals(retCode)) {
                        Gson gson = new Gson();
                        String data = responseJson.getString("data");
                        // Parsed on the OkHttp thread into a fresh object; the handler reads it on
                        // the main thread after the message below arrives.
                        superviseDetail = gson.fromJson(data, SuperviseDetail.class);
                        // Views may only be touched on the main thread, so rendering is handed to
                        // the handler rather than done here.
                        handler.sendEmptyMessage(2);
                    } else {
                        String msg = responseJson.getString("msg");
                        showMsgToast("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * 删除，撤销督办
     * id 督办id
     */
    private void supervise_delete_confirm(final String id) {
        // The left button only closes the dialog. The right one calls supervise_delete with the id
        // captured when the dialog was built, then closes it. The tag names the fragment in the
        // fragment manager.
        MyDialog dialog_two_button = MyDialog.newInstance();
        dialog_two_button
                .view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "撤销督办")
                .content(R.id.tv_content_dialog_two_btn, "确定撤销督办吗？")
                .button(R.id.btn_left_dialog_two_bt, view -> {
                    dialog_two_button.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, view -> {
                    supervise_delete(id);
                    dialog_two_button.dismiss();
                })
                .showDialog(getSupportFragmentManager(),"supervise_delete_confirm");
    }
    /**
     * Same request and reply handling as get_info, against the delete endpoint. Only code "0"
     * posts the refresh, toasts and finishes. Every other outcome keeps the page open with a
     * toast.
     */
    public void supervise_delete(final String id) {
        showLoadingDialog();
        Map<String, String> data_map = new HashMap<>();
        data_map.put("id", id);
        String data_json = DataUtils.get_body_json(data_map);
        UrlUtils.getUrlData("/api/supervise/delete", null, data_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String res = response.body().string();
                    Log.e(TAG, "supervise_delete: "+id+": "+res);
                    JSONObject responseJson = JSONObject.parseObject(res);
                    String retCode = responseJson.getString("code");
                    if ("1030".equals(retCode)) {
                        DataUtils.logout(SuperviseSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (retCode != null && "0".equals(retCode)) {
                        // This activity is registered for the same event type, so it also receives
                        // this refresh itself (and skips it, as it is finishing), besides the list
                        // page that uses the type.
                        CommonEvent commonEvent = new CommonEvent();
                        // Must equal the type string onCommonEvent filters on, or neither the list
                        // page nor this page would react to it.
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);

                        ToastUtils.showLong("撤销督办成功");
                        // Called after the post, so EventBus has already queued the event for
                        // main-thread delivery; the isFinishing check in onCommonEvent then stops
                        // this page reloading.
                        finish();
                    } else {
                        String msg = responseJson.getString("msg");
                        ToastUtils.showShort("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * 完成督办
     */
    private void supervise_close_confirm(final String id) {
        // Same two-button pattern as the revoke dialog; only the confirm button reaches
        // supervise_close.
        MyDialog dialog_two_button = MyDialog.newInstance();
        dialog_two_button
                .view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "完成督办")
                .content(R.id.tv_content_dialog_two_btn, "确认完成督办吗？")
                .button(R.id.btn_left_dialog_two_bt, view -> {
                    dialog_two_button.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, view -> {
                    supervise_close(id);
                    dialog_two_button.dismiss();
                })
                .showDialog(getSupportFragmentManager(),"supervise_close_confirm");
    }
    /**
     * Mirrors supervise_delete against the close endpoint: on code "0" it posts the refresh,
     * toasts and finishes; otherwise it stays open.
     */
    public void supervise_close(final String id) {
        showLoadingDialog();
        Map<String, String> data_map = new HashMap<>();
        data_map.put("id", id);
        String data_json = DataUtils.get_body_json(data_map);
        UrlUtils.getUrlData("/api/supervise/closeSupervise", null, data_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String res = response.body().string();
                    Log.e(TAG, "supervise_close: "+id+": "+res);
                    JSONObject responseJson = JSONObject.parseObject(res);
                    String retCode = responseJson.getString("code");
                    if ("1030".equals(retCode)) {
                        DataUtils.logout(SuperviseSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (retCode != null && "0".equals(retCode)) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);

                        ToastUtils.showLong("完成督办成功");
                        finish();
                    } else {
                        String msg = responseJson.getString("msg");
                        ToastUtils.showShort("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * 拉黑
     */
    private void supervise_block_confirm(final String id) {
        // Same two-button pattern; confirming calls supervise_block with the captured id.
        MyDialog dialog_two_button = MyDialog.newInstance();
        dialog_two_button
                .view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "拉黑督办")
                .content(R.id.tv_content_dialog_two_btn, "确认拉黑督办吗？")
                .button(R.id.btn_left_dialog_two_bt, view -> {
                    dialog_two_button.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, view -> {
                    supervise_block(id);
                    dialog_two_button.dismiss();
                })
                .showDialog(getSupportFragmentManager(),"supervise_block_confirm");
    }
    /**
     * Mirrors supervise_delete against the block endpoint, with the same refresh-then-finish on
     * success.
     */
    public void supervise_block(final String id) {
        showLoadingDialog();
        Map<String, String> data_map = new HashMap<>();
        data_map.put("id", id);
        String data_json = DataUtils.get_body_json(data_map);
        UrlUtils.getUrlData("/api/supervise/blockSupervise", null, data_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String res = response.body().string();
                    Log.e(TAG, "supervise_block: "+id+": "+res);
                    JSONObject responseJson = JSONObject.parseObject(res);
                    String retCode = responseJson.getString("code");
                    if ("1030".equals(retCode)) {
                        DataUtils.logout(SuperviseSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (retCode != null && "0".equals(retCode)) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);

                        ToastUtils.showLong("拉黑督办成功");
                        finish();
                    } else {
                        String msg = responseJson.getString("msg");
                        ToastUtils.showShort("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * Wraps the list taken in message 2, so it must be called after that assignment. Nested
     * scrolling is turned off, so the list does not join its parent's nested scroll.
     */
    private void set_adapter() {
        superviseSeeAdapter = new SuperviseSeeAdapter(this, superviseDetailProgressList, "1");
        recyclerView.setAdapter(superviseSeeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * delivers to the main looper, where view updates are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 2 does any work; 0 and 1 are accepted and ignored.
            switch (msg.what) {
                case 0:

                    break;
                case 1:

                    break;
                case 2:
                    bv_ccList.setBadgeCountString(superviseDetail.getBubble());
                    supervise_sponsor.setText(superviseDetail.getSponsor());
                    supervise_createTime.setText(superviseDetail.getCreateTime());
                    // State "1" and "2" both show 待办 on yellow, "3" shows 已办理 on green, and any
                    // other value, null included, hides the label.
                    String state = superviseDetail.getState();
                    if("1".equals(state)){
                        supervise_state.setText("待办");
                        supervise_state.setBackgroundResource(R.drawable.radius_yellow_bg);//黄色背景
                        supervise_state.setVisibility(View.VISIBLE);
                    }else if("2".equals(state)){
                        supervise_state.setText("待办");
                        supervise_state.setBackgroundResource(R.drawable.radius_yellow_bg);//黄色背景
                        supervise_state.setVisibility(View.VISIBLE);
                    }else if("3".equals(state)){
                        supervise_state.setText("已办理");
                        supervise_state.setBackgroundResource(R.drawable.radius_green_bg);//绿色背景
                        supervise_state.setVisibility(View.VISIBLE);
                    }else {
                        supervise_state.setVisibility(View.GONE);
                    }
                    supervise_typeName.setText(superviseDetail.getTypeName());
                    supervise_company.setText(superviseDetail.getSuperviseDeptName());
                    supervise_projectName.setText(superviseDetail.getProjectName());
                    supervise_personInCharge.setText(superviseDetail.getPersonInCharge());
                    if(!TextUtils.isEmpty(superviseDetail.getPhone())){
                        supervise_personInChargePhone.setText(superviseDetail.getPhone());
                        supervise_personInChargePhone.setVisibility(View.VISIBLE);
                    }
                    else {
                        supervise_personInChargePhone.setVisibility(View.GONE);
                    }
                    String inChargeName = superviseDetail.getInChargeName();
                    String inChargeUserName = superviseDetail.getInChargeUserName();
                    supervise_inChargeName.setText(inChargeName);
                    supervise_inChargeUserName.setText(inChargeUserName);
                    // The reply rule below reads this item's progress list, so it is taken first.
                    superviseDetailProgressList = superviseDetail.getList();
                    // An overdue item turns the time limit red and hides every action except edit,
                    // which only the sponsor sees.
                    if("1".equals(superviseDetail.getIsOverdue())){
                        supervise_isOverdue.setVisibility(View.VISIBLE);
                        supervise_timeLimit.setTextColor(Color.RED);
                        //覆盖显示
                        if(DataUtils.userInfo_userId.equals(superviseDetail.getSponsorId())){//发布人
                            supervise_edit.setVisibility(View.VISIBLE);//编辑督办
                        }else {
                            supervise_edit.setVisibility(View.GONE);//编辑督办
                        }
                        supervise_cancel.setVisibility(View.GONE);//删除督办
                        supervise_reply.setVisibility(View.GONE);//回复
                        supervise_again.setVisibility(View.GONE);//重新改办
                        supervise_cc.setVisibility(View.GONE);//抄送
                        supervise_close.setVisibility(View.GONE);//完成督办
                        supervise_block.setVisibility(View.GONE);//拉黑督办
                    }else {
                        supervise_isOverdue.setVisibility(View.GONE);
                        supervise_timeLimit.setTextColor(Color.BLACK);
                        // Not overdue: the sponsor gets revoke and edit. Complete and block appear
                        // only while the state is not "3", and block also needs number >= 2; "2"
                        // shows it, while "1" or null hides it.
                        if(DataUtils.userInfo_userId.equals(superviseDetail.getSponsorId())){//发布人
                            supervise_cancel.setVisibility(View.VISIBLE);//删除督办
                            supervise_edit.setVisibility(View.VISIBLE);//编辑督办
                            if("3".equals(state)){//已办理
                                supervise_close.setVisibility(View.GONE);
                                supervise_block.setVisibility(View.GONE);
                            }else {//督办中/待办
                                supervise_close.setVisibility(View.VISIBLE);
                                String number = superviseDetail.getNumber();
                                if(number != null && Integer.parseInt(number) >= 2){
                                    supervise_block.setVisibility(View.VISIBLE);
                                }else {
                                    supervise_block.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            supervise_cancel.setVisibility(View.GONE);//删除督办
                            supervise_edit.setVisibility(View.GONE);//编辑督办
                            supervise_close.setVisibility(View.GONE);//完成督办
                            supervise_block.setVisibility(View.GONE);//拉黑督办
                        }
                        //回复
                        if(!"3".equals(state)){//非已办理
                            // The person in charge may reply while no progress exists or isHandle
                            // is "1". Example: an empty list shows reply; one entry with isHandle
                            // "0" hides it.
                            if(DataUtils.userInfo_userId.equals(superviseDetail.getPersonInChargeId())){//负责人
                                //（满足：暂无回复 或 重新改办）
                                if(superviseDetailProgressList == null || superviseDetailProgressList.size() == 0
                                        || "1".equals(superviseDetail.getIsHandle())){
                                    supervise_reply.setVisibility(View.VISIBLE);
                                } else {
                                    supervise_reply.setVisibility(View.GONE);
                                }
                            }else {
                                supervise_reply.setVisibility(View.GONE);
                            }
                            // Reassign is offered only to the sponsor, and only while isSupervise
                            // is "1".
                            if(DataUtils.userInfo_userId.equals(superviseDetail.getSponsorId())){//发布人
                                //（满足：重新改办）
                                if("1".equals(superviseDetail.getIsSupervise())) {
                                    supervise_again.setVisibility(View.VISIBLE);
                                }else {
                                    supervise_again.setVisibility(View.GONE);
                                }
                            }else {
                                supervise_again.setVisibility(View.GONE);
                            }
                            // A CC user gets the CC button and also complete, overriding the hide
                            // applied above to non-sponsors. Example: a non-sponsor CC user on a
                            // state "1" item sees complete.
                            if("1".equals(superviseDetail.getIsCC())){//抄送人
                                supervise_cc.setVisibility(View.VISIBLE);
                                supervise_close.setVisibility(View.VISIBLE);
                            }else {
                                supervise_cc.setVisibility(View.GONE);
                            }
                        }else {//已办理
                            supervise_reply.setVisibility(View.GONE);
                            supervise_again.setVisibility(View.GONE);
                            supervise_cc.setVisibility(View.GONE);
                        }
                    }
                    // Both overdue and normal items show the time limit and opinion; only its
                    // colour differs between the branches.
                    supervise_timeLimit.setText(superviseDetail.getTimeLimit());
                    supervise_opinion.setText(superviseDetail.getOpinion());
                    set_adapter();

                    // Only the first URL is used. isPlay is false, so onPrepared only writes the
                    // duration and does not start playback.
                    List<String> voice = superviseDetail.getVoice();
                    if (voice != null && voice.size() > 0) {
                        audio_play = supervise_voice;
                        isPlay = false;
                        setAudio(voice.get(0));
                        supervise_voice.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the view's layout space, unlike GONE used elsewhere.
                        supervise_voice.setVisibility(View.INVISIBLE);
                    }
                    String hostType = superviseDetail.getHostType(); //协办主办
                    // "0" shows 主办 and "1" shows 协办; any other value leaves whatever text the view
                    // already had.
                    if("0".equals(hostType)){
                        supervise_hostType.setText("主办");
                    }else if("1".equals(hostType)){
                        supervise_hostType.setText("协办");
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.supervise_cancel,R.id.supervise_edit,R.id.supervise_reply,R.id.supervise_again,
            R.id.supervise_cc,R.id.supervise_close,R.id.supervise_block,R.id.supervise_personInChargePhone,
            R.id.ccList,R.id.supervise_voice})
    public void onViewClicked(View view) {
        // ButterKnife sends every id listed above here. Reply, reassign and CC all open
        // SuperviseDetailActivity with the same id. They differ in intent_sfId ("2", "1", "3"),
        // and CC sends no intent_type.
        switch (view.getId()) {
            case R.id.supervise_edit://编辑督办
                Intent intent_edit = new Intent(this, SuperviseAddActivity.class);
                intent_edit.putExtra("intent_id", supervise_id);
                startActivity(intent_edit);
                break;
            case R.id.supervise_cancel:
                supervise_delete_confirm(supervise_id);
                break;
            case R.id.supervise_reply://回复
                Intent intent_reply = new Intent(this, SuperviseDetailActivity.class);
                intent_reply.putExtra ("intent_id", supervise_id);
                intent_reply.putExtra ("intent_type", "1");//回复
                intent_reply.putExtra ("intent_sfId", "2");//督办人对协办人回复 或 负责人沟通回复 标记id
                startActivity(intent_reply);
                break;
            case R.id.supervise_again://改办
                Intent intent_again = new Intent(this, SuperviseDetailActivity.class);
                intent_again.putExtra ("intent_id", supervise_id);
                intent_again.putExtra ("intent_type", "1");
                intent_again.putExtra ("intent_sfId", "1");
                startActivity(intent_again);
                break;
            case R.id.supervise_cc://抄送
                Intent intent_cc = new Intent(this, SuperviseDetailActivity.class);
                intent_cc.putExtra ("intent_id", supervise_id);
                intent_cc.putExtra ("intent_sfId", "3");
                startActivity(intent_cc);
                break;
            case R.id.supervise_personInChargePhone:
                // Dials only when a number exists; the view is also hidden in that case by message
                // 2.
                if(!TextUtils.isEmpty(superviseDetail.getPhone())){
                    callPhone(superviseDetail.getPhone());
                }
                break;
            case R.id.supervise_block:
                supervise_block_confirm(supervise_id);
                break;
            case R.id.supervise_voice://录音
                List<String> voice = superviseDetail.getVoice();
                // If something is playing it is paused. When the playing clip belongs to another
                // view set through setAudioChange, this item's first clip is loaded and played. If
                // nothing is playing, the first clip reloads and starts from zero.
                if(mediaPlayer.isPlaying()){
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);//音频停止
                    mediaPlayer.pause();
                    if(audio_play != supervise_voice){//是否从其他点击
                        if(voice != null && voice.size() > 0){
                            audio_play = supervise_voice;
                            isPlay = true;
                            setAudio(voice.get(0));
                        }
                    }
                }else {
                    if(voice != null && voice.size() > 0){
                        audio_play = supervise_voice;
                        isPlay = true;
                        setAudio(voice.get(0));
                    }
                }
                break;
            case R.id.supervise_close://完成督办
                supervise_close_confirm(supervise_id);
                break;
            case R.id.ccList://抄送人 列表
                // Passes only the item id; the CC list is loaded by the opened screen.
                Intent intent_ccList = new Intent(this, SuperviseCcSeeActivity.class);
                intent_ccList.putExtra ("intent_id", supervise_id);
                startActivity(intent_ccList);
                break;
        }
    }

    /**
     * 调用拨号界面
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_supervise_see;
    }


    /*音频播放开始*/
    //音频播放
    private MediaPlayer mediaPlayer;

    /**
     * Read in onPrepared: true starts playback once the clip is ready; false only writes the
     * duration text.
     */
    boolean isPlay = false;
    @SuppressLint("ClickableViewAccessibility")
    public void init_recorder() {
        initMediaPlayer();//录音文件播放
    }

    /**
     * One player serves the whole page; every clip swap goes through setAudio on this same
     * instance until onDestroy releases it.
     */
    private void initMediaPlayer() {
        drawable_audio_play = getResources().getDrawable(R.mipmap.audio_play);
        drawable_audio_stop = getResources().getDrawable(R.mipmap.audio_stop);
        mediaPlayer = new MediaPlayer();
        /**注册一个监听器**/
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 设置为播放结束
                if(audio_play != null ){
                    // Only the icon is reset; the duration text written in onPrepared stays.
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);//音频停止
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Written on every prepare, from the clip length in milliseconds converted by
                // TimeUtils.
                audio_play.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                if(isPlay && audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);//音频播放
                    //点击开始播放
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            }
        });
    }
    /**
     * 使用MediaPlayer进行音频的播放
     */
    private void setAudio(String url) {
        // stop then reset return the player to its idle state so a new data source can be set.
        // prepareAsync returns at once and the result arrives in onPrepared. Any exception, such
        // as a bad URL in setDataSource, is printed and the clip is not loaded.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 音频改变UI动画
    public void setAudioChange(String audio_url,TextView textView_audio_play) {
        // A toggle shared by any view. Tapping the playing view pauses it. Tapping another view
        // while a clip plays pauses that clip and loads audio_url with autoplay. Tapping while
        // nothing plays loads audio_url with autoplay. A null audio_url loads nothing, and
        // exceptions are printed.
        try {
            if (mediaPlayer.isPlaying()){
                //复原播放条
                audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);//音频停止
                mediaPlayer.pause();//停止
                if(audio_play != textView_audio_play){//是否从其他点击
                    if(audio_url != null){
                        // The new view becomes audio_play before loading, so onPrepared writes the
                        // duration and play icon onto it rather than the old view.
                        this.audio_play = textView_audio_play;
                        isPlay = true;
                        setAudio(audio_url);
                    }
                }
            } else {
                if(audio_url != null){
                    audio_play = textView_audio_play;//缓存动画
                    isPlay = true;//自动播放
                    setAudio(audio_url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
