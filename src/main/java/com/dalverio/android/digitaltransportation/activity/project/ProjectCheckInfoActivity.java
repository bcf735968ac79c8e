/*
 * Runs the screen for one project inspection record in two modes: creating a new record, or
 * opening an existing one to read it and then reply to it or, as a reviewer, demand another
 * rectification or close it. initData reads the launching intent, and the mode follows from which
 * extras are present. Fetched data reaches the views through the main-thread handler, whose
 * messages 1, 2 and 3 mean new-mode setup, org tree received and record received. Choices made on
 * the selection screens return as SelectEvent objects and are written into the shared projectCheck
 * bean and the matching view. Every submit runs one chain: photos upload first, then the voice
 * recording, and only then is the save, reply or approve request sent with the returned photo and
 * voice data. A single MediaPlayer serves every voice view, and audio_play records which TextView
 * currently owns it.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhihu.matisse.Matisse;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleLevelActivity;
import com.dalverio.android.digitaltransportation.adapter.project.ProjectCheckReplyAdapter;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectCheck;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectCheckReply;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ProjectCheckInfoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.pjc_info_checkUserName)
    TextView pjc_info_checkUserName;
    @BindView(R.id.pjc_info_checkName)
    TextInputEditText pjc_info_checkName;
    @BindView(R.id.pjc_info_checkName_go)
    TextView pjc_info_checkName_go;
    @BindView(R.id.pjc_info_checkTime)
    TextView pjc_info_checkTime;
    @BindView(R.id.pjc_info_checkType_ll)
    LinearLayout pjc_info_checkType_ll;// 检查类型选择
    @BindView(R.id.pjc_info_checkType)
    TextView pjc_info_checkType;//检查类型值
    @BindView(R.id.pjc_info_problemLevel_ll)
    LinearLayout pjc_info_problemLevel_ll;// 隐患等级选择
    @BindView(R.id.pjc_info_problemLevel)
    TextView pjc_info_problemLevel;//隐患等级值
    @BindView(R.id.pjc_info_problemDescription_ll)
    LinearLayout pjc_info_problemDescription_ll;//问题描述选择
    @BindView(R.id.pjc_info_problemDescription)
    TextView pjc_info_problemDescription;//问题描述值
    @BindView(R.id.pjc_info_checkDescribe)
    TextInputEditText pjc_info_checkDescribe;//检查描述值
    @BindView(R.id.pjc_info_checkPictureId)
    RecyclerView mNormalRecyclerView;//巡检照片
    @BindView(R.id.audio_ll)
    LinearLayout audio_ll;//添加语音
    @BindView(R.id.pjc_info_needRectification_ll)
    LinearLayout pjc_info_needRectification_ll;// 是否需要整改选择
    @BindView(R.id.pjc_info_needRectification)
    TextView pjc_info_needRectification;//是否需要整改值
    @BindView(R.id.pjc_info_needRectification_info)
    LinearLayout pjc_info_needRectification_info;//是否需要整改信息
    @BindView(R.id.pjc_info_rectificationRequire)
    TextInputEditText pjc_info_rectificationRequire; // 整改要求
    @BindView(R.id.pjc_info_rectifiers)
    TextView pjc_info_rectifiers; // 整改人
    @BindView(R.id.pjc_info_ccPerson)
    TextView pjc_info_ccPerson; // 抄送人
    @BindView(R.id.pjc_info_rectificationPeriod)
    TextView pjc_info_rectificationPeriod; // 整改期限值

    @BindView(R.id.pjc_button_new)
    Button pjc_button_new; //提交 新增情况下

    @BindView(R.id.projectCheckReply_RecyclerView)
    MaxRecyclerView projectCheckReply_RecyclerView; // 回复列表

    @BindView(R.id.pjc_info_rectification_info)
    LinearLayout pjc_info_rectification_info;//是否整改提交回复信息
    @BindView(R.id.pjc_info_completionRectificationTime_label)
    TextView pjc_info_completionRectificationTime_label; // 完成整改时间-label
    @BindView(R.id.pjc_info_completionRectificationTime)
    TextView pjc_info_completionRectificationTime; // 完成整改时间
    @BindView(R.id.pjc_info_miaoshu_label)
    TextView pjc_info_miaoshu_label; // 整改描述-label
    @BindView(R.id.pjc_info_miaoshu)
    TextInputEditText pjc_info_miaoshu;//描述值
    @BindView(R.id.pjc_info_rectificationPictureId)
    RecyclerView pjc_info_rectificationPictureId;//整改照片

    @BindView(R.id.pjc_button_reply)
    Button pjc_button_reply; //提交 回复
    @BindView(R.id.pjc_button_again)
    Button pjc_button_again; //提交 再次要求整改
    @BindView(R.id.pjc_button_finish)
    Button pjc_button_finish; //提交 完成整改

    @BindView(R.id.do_text)
    TextView do_text;//回复 再次 完成

    @BindView(R.id.cl)
    ConstraintLayout cl;

    /**
     * Needed in both modes, since set_intent_data loads nothing without it. It is also sent as
     * projectId when a new record is saved and passed to the single-choice screen.
     */
    String projectId; // 项目id
    String projectName;
    /**
     * Default rectifier for a new record: the handler's new-mode branch copies it into
     * projectCheck and shows personInChargeName, so a record that needs rectification passes the
     * rectifier check without a pick.
     */
    String personInChargeId; // 整改人id
    String personInChargeName;// 整改人名称
    /**
     * Overwritten from the intent, so it may become null; every use compares with "1".equals,
     * which treats null like "0" and keeps the check name selectable.
     */
    private String project_sfId = "0"; // 为1时检查名称取项目名称
    /**
     * Together with projectId and sfId a non-empty value selects the existing-record mode; it is
     * sent as id when the record is fetched.
     */
    String id;//检查单id,
    /**
     * Sent as matter when fetching, and chooses which action block message 3 shows: "0" and "2"
     * show the again and finish buttons, "1" shows the reply button, anything else hides the
     * block. When it is "0", the deadline pickers also refuse dates before today.
     */
    private String sfId = "0";//0 回复 1 整改 2 第二次整改
    /**
     * Stays null for a reply. uploadAudio dispatches on it after the uploads: empty goes to
     * projectCheck_handle, "0" or "1" to projectCheck_approve, where it is also sent as type. The
     * reply button never sets it, and that button is shown only when the again and finish buttons
     * are not.
     */
    String button_type;//按钮类型 0 再次要求整改 1 完成整改
    /**
     * True until set_intent_data finds an existing record; onViewClicked, onActivityResult and
     * uploadAudio branch on it to pick the new-record or existing-record path.
     */
    private boolean isNew = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_check_info;
    }

    /**
     * Bean shared by every step: created empty in new mode or parsed from the server in existing
     * mode, filled by onSelected and the date picker, then read back by validation and the request
     * builders.
     */
    ProjectCheck projectCheck;
    ProjectCheckReplyAdapter projectCheckReplyAdapter;

    /**
     * Built while the activity is constructed on the main thread, so it runs on the main looper;
     * OkHttp callbacks run on worker threads and post messages here instead of touching views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the screen is left finds no views to fill.
            if (isDestroyed()) {
                return;
            }
            // Message 0 has no action; 1 prepares editing of a new record, 2 follows the org tree
            // download and 3 follows the record download.
            switch (msg.what) {
                case 0://获取数据
                    break;
                case 1://新增
                    // Builds the editable check photo list with its "+" footer; onActivityResult
                    // and onSubmitPjc_new read this adapter in new mode.
                    initRecyclerView_add();
                    pjc_button_new.setVisibility(View.VISIBLE);

                    //填入个人
                    pjc_info_checkUserName.setText(DataUtils.userInfo_name);
                    //填入整改人
                    pjc_info_rectifiers.setText(personInChargeName);
                    // The rectifier id goes into the bean, not only on screen, so onSubmitPjc_new
                    // finds it set when the record needs rectification.
                    projectCheck.setRectifiers(personInChargeId);
                    // The arrow icon marks fields that open a picker. The check name gets one only
                    // when it is selectable; otherwise the project name is filled in and the field
                    // stays typed text.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_go_in);
                    if (!"1".equals(project_sfId)) {
                        pjc_info_checkName_go.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        pjc_info_checkName.setText(projectName);
                    }
                    pjc_info_checkTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    pjc_info_checkType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    pjc_info_problemLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    pjc_info_problemDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    pjc_info_needRectification.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    pjc_info_rectificationPeriod.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                    // These text fields are enabled only in this mode; in existing mode the
                    // layout's own enabled state applies.
                    pjc_info_checkName.setEnabled(true);
                    pjc_info_checkDescribe.setEnabled(true);
                    pjc_info_rectificationRequire.setEnabled(true);


                    //播放
                    on_audio_play = findViewById(R.id.audio_play);
                    //录音
                    audio_del = findViewById(R.id.audio_del);
                    // In new mode the recording's playback view is R.id.audio_play itself, the
                    // same widget that existing mode uses for the record's original voice.
                    audio_record = findViewById(R.id.audio_record);
                    audio_record.setVisibility(View.VISIBLE);

                    // Must follow the findViewById calls above, because setOnclick attaches
                    // listeners to exactly these views.
                    setOnclick();
                    break;
                case 2://获取人员
                    // Only decorates the two person pickers; the tree was stored in jsonarraystr
                    // before this message was sent, and data_select_level reads it from there.
                    Drawable go = getResources().getDrawable(R.mipmap.icon_go_in);
                    pjc_info_rectifiers.setCompoundDrawablesWithIntrinsicBounds(null, null, go, null);
                    pjc_info_ccPerson.setCompoundDrawablesWithIntrinsicBounds(null, null, go, null);
                    break;
                case 3://获取projectCheck
                    //填入信息
                    if (projectCheck == null) {
                        return;
                    }
                    // Every field comes from the parsed bean; a getter that returns null leaves
                    // its view empty, since a TextView shows null as empty text.
                    pjc_info_checkUserName.setText(projectCheck.getCreateName());
                    pjc_info_checkTime.setText(projectCheck.getCheckTime());
                    pjc_info_checkType.setText(projectCheck.getCheckType());
                    pjc_info_problemLevel.setText(projectCheck.getProblemLevel());
                    pjc_info_problemDescription.setText(projectCheck.getAccount());
                    pjc_info_needRectification.setText(projectCheck.getNeedRectification());

                    pjc_info_checkName.setText(projectCheck.getCheckName());
                    pjc_info_checkDescribe.setText(projectCheck.getCheckDescribe());
                    // Read-only photos of the original check; a null or empty list leaves that
                    // list without an adapter.
                    List<String> list = projectCheck.getUrl();
                    if (list != null && list.size() > 0) {
                        initRecyclerView_see(list);
                    }
                    // Rectification details are shown only when the record was marked as needing
                    // rectification, with id "1".
                    if ("1".equals(projectCheck.getNeedRectificationId())) {
                        pjc_info_needRectification_info.setVisibility(View.VISIBLE);
                        pjc_info_rectificationRequire.setText(projectCheck.getRectificationRequire());
                        pjc_info_rectifiers.setText(projectCheck.getRectifiersName());
                        pjc_info_ccPerson.setText(projectCheck.getCcPersonName());
                        pjc_info_rectificationPeriod.setText(projectCheck.getRectificationPeriod());
                    }
                    if (!isNew) {//不是新的
                        title_text.setText("整改");
                    }
                    // The record's status is passed with the reply list to the reply adapter,
                    // rebuilt on each load.
                    String status = projectCheck.getStatus();
                    set_adapter_replyList(projectCheck.getList(), status);
                    //播放
                    audio_play_back = findViewById(R.id.audio_play);
                    // Existing mode uses two voice views: audio_play_back plays the record's
                    // original voice and has no delete, while the zg_ views carry the new
                    // recording made for this reply.
                    on_audio_play = findViewById(R.id.zg_audio_play);
                    audio_del = findViewById(R.id.zg_audio_del);
                    //录音
                    audio_record = findViewById(R.id.zg_audio_record);
                    audio_record.setVisibility(View.VISIBLE);

                    List<String> list_audio = projectCheck.getVoiceList();
                    // isPlay false makes setAudio only prepare the first voice, so onPrepared
                    // writes its length on the view without starting playback.
                    if (list_audio != null && list_audio.size() > 0) {//起始语音无法删除
                        audio_play = audio_play_back;
                        isPlay = false;
                        setAudio(list_audio.get(0));
                        audio_play_back.setVisibility(View.VISIBLE);
                    } else {
                        audio_play_back.setVisibility(View.INVISIBLE);
                    }
                    // Runs before the isHandle check, so the recorder views get listeners even
                    // when the action block is hidden.
                    setOnclick();
                    //配置按钮
                    if (!"1".equals(projectCheck.getIsHandle())) {
                        // Without isHandle "1" the user may only read the record: the action block
                        // stays hidden and the rest of this case is skipped.
                        pjc_info_rectification_info.setVisibility(View.GONE);
                        return;
                    } else {
                        pjc_info_rectification_info.setVisibility(View.VISIBLE);
                    }
                    // The time field opens a date picker in every variant; only its label changes
                    // below.
                    Drawable go_2 = getResources().getDrawable(R.mipmap.icon_go_in);
                    pjc_info_completionRectificationTime.setCompoundDrawablesWithIntrinsicBounds(null, null, go_2, null);
                    // Builds mPhotoAdapter2 with its "+" footer; onActivityResult and
                    // onSubmitPjc_rectification read this adapter in existing mode.
                    initRecyclerView_add_2();
                    // The same time and text fields carry two meanings: for a review they hold the
                    // new deadline and requirement, for a reply the completion time and
                    // description. projectCheck_approve and projectCheck_handle each read them
                    // under their own meaning.
                    if ("0".equals(sfId)) {
                        do_text.setText("再次要求整改");
                        pjc_info_completionRectificationTime_label.setText("整改期限");
                        pjc_info_miaoshu_label.setText("整改要求");
                        pjc_button_again.setVisibility(View.VISIBLE);
                        pjc_button_finish.setVisibility(View.VISIBLE);
                    } else if ("1".equals(sfId)) {
                        do_text.setText("整改");
                        pjc_info_completionRectificationTime_label.setText("完成时间");
                        pjc_info_miaoshu_label.setText("整改描述");
                        pjc_button_reply.setVisibility(View.VISIBLE);
                    } else if ("2".equals(sfId)) {
                        do_text.setText("再次要求整改");
                        pjc_info_completionRectificationTime_label.setText("整改期限");
                        pjc_info_miaoshu_label.setText("整改要求");
                        pjc_button_again.setVisibility(View.VISIBLE);
                        pjc_button_finish.setVisibility(View.VISIBLE);
                    } else {
                        pjc_info_rectification_info.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };

    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        // Asks for the recording permissions up front with false, so the grant callback does not
        // start a recording yet.
        getPermission(false);
        //初始化voice部分
        init_recorder();
        // Runs after init_recorder because the handler messages it posts lead to setAudio, which
        // needs the player that init_recorder creates.
        set_intent_data();
    }

    @Override
    protected void onDestroy() {
        //解除注册-------
        EventBus.getDefault().unregister(this);
        // A recording still running when the screen goes (back pressed) is ended and its popup
        // closed, before the player its file is handed to is released.
        mAudioRecoderUtils.stopRecord();
        mPopupWindow.dismiss();
        // stop can throw IllegalStateException, for example when the player never got a source;
        // the catch lets onDestroy go on to the adapter and super calls.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Taken off the list, the reply adapter releases its duration player.
        projectCheckReply_RecyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {try {
        // Leaving the screen pauses playback and shows the stop icon so the view does not keep the
        // playing icon. The next tap on a voice view prepares the file again and starts from the
        // beginning.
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
     * Decides the mode from the extras. Example: projectId "p", id "c" and sfId "1" give existing
     * mode and a fetch; projectId "p" alone gives an empty bean, new-mode setup and the org tree
     * request. With no projectId neither branch runs, so nothing loads and projectCheck stays
     * null.
     */
    private void set_intent_data() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("intent_projectId");
        projectName = intent.getStringExtra("intent_projectName");
        personInChargeId = intent.getStringExtra("intent_personInChargeId");
        personInChargeName = intent.getStringExtra("intent_personInChargeName");
        project_sfId = intent.getStringExtra("project_sfId");
        id = intent.getStringExtra("intent_id");
        sfId = intent.getStringExtra("intent_sfId");
        //初始化数据判断
        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(sfId)) {
            isNew = false;
            get_projectCheckInfo();
        } else if (!TextUtils.isEmpty(projectId)) {
            projectCheck = new ProjectCheck();
            // sendEmptyMessage only queues the message, so new-mode setup runs after initData
            // returns, on the main thread.
            handler.sendEmptyMessage(1);
            get_person();
        }
    }

    /**
     * Fetches one record by id, with sfId sent as matter, and hands the parsed bean to the handler
     * as message 3.
     */
    private void get_projectCheckInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("matter", sfId);
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_projectCheckInfo: body_json: " + body_json);
        UrlUtils.getUrlData("/api/projeckCheck/info", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Runs on an OkHttp worker thread; it only logs and shows a toast, and the screen
                // stays empty.
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    dismissLoadingDialog();
                    String result = response.body().string();//返回的数据
                    Log.e(TAG, "get_projectCheckInfo: " + result);
                    JSONObject jsonResult = JSONObject.parseObject(result);
                    String code = jsonResult.getString("code");
                    // Code 1030 logs the user out; any other code than "0", or none, shows the
                    // server's msg and leaves the screen unfilled.
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code == null || !"0".equals(code)) {
                        String msg = jsonResult.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                        return;
                    }
                    //获取到各种请求数据的返回
                    JSONObject jsonData = jsonResult.getJSONObject("data");

                    // The bean is replaced before message 3 is posted, so the handler reads the
                    // fetched record.
                    projectCheck = JSON.toJavaObject(jsonData, ProjectCheck.class);

                    handler.sendEmptyMessage(3);

                } catch (Exception e) {
                    // A reply that is not JSON, or any other error while reading it, lands here
                    // and ends in a generic data error toast.
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

        });
    }

    private void set_adapter_replyList(List<ProjectCheckReply> list, String status) {
        // The adapter receives this activity, the reply list and the record's status; the constant
        // "1" is passed as given.
        projectCheckReplyAdapter = new ProjectCheckReplyAdapter(this, list, "1", status);
        projectCheckReply_RecyclerView.setAdapter(projectCheckReplyAdapter);
        // With nested scrolling off, the reply list does not scroll on its own inside the page.
        projectCheckReply_RecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * One ButterKnife handler for these ids. In new mode it edits the draft; in existing mode it
     * only plays the original voice, picks the time and submits. Ids missing from the active
     * branch's switch are ignored.
     */
    @OnClick({R.id.pjc_info_checkTime_ll, R.id.pjc_info_checkName_go, R.id.pjc_info_checkType_ll,
            R.id.pjc_info_problemLevel_ll, R.id.pjc_info_problemDescription_ll, R.id.audio_record,
            R.id.pjc_info_needRectification_ll, R.id.pjc_info_rectifiers_ll, R.id.pjc_info_rectificationPeriod_ll,
            R.id.pjc_info_ccPerson_ll, R.id.audio_play, R.id.audio_del, R.id.pjc_button_new,
            R.id.pjc_info_completionRectificationTime_ll, R.id.pjc_button_reply, R.id.pjc_button_again, R.id.pjc_button_finish})
    public void onViewClicked(View view) {
        if (isNew) {
            switch (view.getId()) {
                // 选择
                case R.id.pjc_info_checkName_go://检查名称
                    // When project_sfId is "1" the name was copied from the project and stays
                    // typed text, so no picker opens.
                    if (!"1".equals(project_sfId)) {
                        data_select(Constant.project_check_checkName, null, null);
                    }
                    break;
                case R.id.pjc_info_checkType_ll://检查类型
                    // The current id and name go along so the picker can mark the existing choice;
                    // the answer returns through onSelected.
                    data_select(Constant.project_check_checkType, projectCheck.getCheckTypeId(), projectCheck.getCheckType());
                    break;
                case R.id.pjc_info_problemLevel_ll://隐患等级
                    data_select(Constant.project_check_problemLevel, projectCheck.getProblemLevelId(), projectCheck.getProblemLevel());
                    break;
                case R.id.pjc_info_problemDescription_ll://问题描述
                    // The problem description is passed with an empty id, since the bean keeps
                    // only its text.
                    data_select(Constant.project_check_problemDescription, "", projectCheck.getAccount());
                    break;
                case R.id.pjc_info_needRectification_ll://是否需要整改
                    data_select(Constant.project_check_needRectification, projectCheck.getNeedRectificationId(), projectCheck.getNeedRectification());
                    break;
                case R.id.pjc_info_rectifiers_ll://整改人
                    // Both person pickers reuse the org tree from get_person; until it arrives
                    // jsonarraystr is null and data_select_level returns without opening anything.
                    data_select_level(Constant.project_check_rectifiers_new, jsonarraystr);
                    break;
                case R.id.pjc_info_ccPerson_ll:
                    data_select_level(Constant.project_check_ccPerson_new, jsonarraystr);
                    break;

                //时间
                case R.id.pjc_info_checkTime_ll://检查时间
                    // Type 1 sets the check time and type 2 the rectification deadline;
                    // onDateClicked checks them against each other.
                    onDateClicked(1);
                    break;
                case R.id.pjc_info_rectificationPeriod_ll://整改期限
                    onDateClicked(2);
                    break;
                //音频部分
                case R.id.audio_play:
                    // Toggles the recording's playback: when idle it restarts from zero with the
                    // playing icon, otherwise it pauses and shows the stop icon.
                    if (!mediaPlayer.isPlaying()) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                        mediaPlayer.pause();
                    }
                    break;
                case R.id.audio_del:
                    // Deleting clears the bean's voice list and audioPath, so the next submit
                    // skips the voice upload.
                    projectCheck.setVoiceList(null);
                    audio_play.setText("");
                    audio_play.setVisibility(View.INVISIBLE);
                    audio_del.setVisibility(View.INVISIBLE);
                    audioPath = null;
                    audio_time = 0;
                    break;
                case R.id.audio_record:
                    // Playback is paused before recording so the player and recorder do not run
                    // together; recording starts only once getPermission reports a grant.
                    if (mediaPlayer != null & mediaPlayer.isPlaying()) {
                        //隐藏原来的动画
                        if (audio_play != null) {
                            audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                        }
                        mediaPlayer.pause();
                    }
                    getPermission(true);
                    break;
                //提交
                case R.id.pjc_button_new://提交 新增情况下
                    onSubmitPjc_new();
                    break;
            }
        } else {
            // Before the record arrives there is nothing to play or submit.
            if (projectCheck == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.audio_play:
                    // Plays the record's first original voice. If that view is playing, the tap
                    // pauses it; if the reply recording is playing, it is paused and the original
                    // voice is prepared and started instead. Each start prepares the file again,
                    // so playback begins at zero.
                    List<String> list_audio = projectCheck.getVoiceList();
                    if (mediaPlayer.isPlaying()) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                        mediaPlayer.pause();
                        if (audio_play != audio_play_back) {
                            if (list_audio != null && list_audio.size() > 0) {
                                audio_play = audio_play_back;
                                isPlay = true;
                                setAudio(list_audio.get(0));
                            }
                        }
                    } else {
                        if (list_audio != null && list_audio.size() > 0) {
                            audio_play = audio_play_back;
                            isPlay = true;
                            setAudio(list_audio.get(0));
                        }
                    }
                    break;
                // button_type is left as it is, null on this screen, so uploadAudio routes to
                // projectCheck_handle.
                case R.id.pjc_button_reply://提交 整改回复
                    onSubmitPjc_rectification();
                    break;
                case R.id.pjc_button_again://提交 再次要求整改
                    // The type is set before submitting because the upload chain reads it only
                    // after the uploads finish.
                    button_type = "0";
                    onSubmitPjc_rectification();
                    break;
                case R.id.pjc_button_finish://提交 完成整改
                    button_type = "1";
                    onSubmitPjc_rectification();
                    break;
                case R.id.pjc_info_completionRectificationTime_ll://完成整改时间
                    // Type 3 writes the completion time or the new deadline, shared by the reply
                    // and review variants.
                    onDateClicked(3);
                    break;
            }
        }
    }

    /**
     * Opens the single-choice screen for one field. selectedType tags the request; onSelected
     * matches the returned SelectEvent by the same constant and writes the choice into the bean.
     */
    private void data_select(int selectedType, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", selectedType);
        bundle.putString("intent_projectId", projectId);
        bundle.putString("intent_id", id);//为null时没有选中
        bundle.putString("intent_name", name);//为null时没有选中
        ActivityUtils.startActivity(bundle, SelectSingleActivity.class);
    }

    private void data_select_level(int selectedType, String list) {
        // Returns quietly while the org tree is still loading or came back empty.
        if (list == null || "".equals(list)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", selectedType);
        bundle.putString("intent_list", list);
        // The tree travels as a JSON string so it fits in the Bundle.
        ActivityUtils.startActivity(bundle, SelectSingleLevelActivity.class);
    }

    /**
     * Runs on the main thread, so it may update views directly; the event carries the field type,
     * id and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelected(SelectEvent event) {
        // Events without an entity are ignored, as there is nothing to write.
        if (event == null || event.getSelectEntity() == null) {
            return;
        }
        int selectedType = event.getSelectType();
        SelectEntity selectEntity = event.getSelectEntity();
        String id = selectEntity.getId();
        String name = selectEntity.getName();
        switch (selectedType) {
            case Constant.project_check_checkName://项目名称
                // Only the name is kept for the check name, as plain text.
                projectCheck.setCheckName(name);
                pjc_info_checkName.setText(name);
                break;
            case Constant.project_check_checkType://检查类型
                projectCheck.setCheckType(name);
                projectCheck.setCheckTypeId(id);
                pjc_info_checkType.setText(name);
                break;
            case Constant.project_check_problemLevel://隐患等级
                projectCheck.setProblemLevel(name);
                projectCheck.setProblemLevelId(id);
                pjc_info_problemLevel.setText(name);
                break;
            case Constant.project_check_problemDescription://问题描述
                projectCheck.setAccount(name);
                pjc_info_problemDescription.setText(name);
                break;
            case Constant.project_check_needRectification://是否需要整改
                projectCheck.setNeedRectification(name);
                // This id also drives the rectification rules: onSubmitPjc_new requires rectifier
                // and deadline only when it is "1", and the check-time picker compares with the
                // deadline only then.
                projectCheck.setNeedRectificationId(id);
                pjc_info_needRectification.setText(name);
                // The block hides again for any other choice, but values already entered there
                // stay in the bean; projectCheck_save sends them only when the id is "1".
                if ("1".equals(id)) {//需要整改的话补上
                    pjc_info_needRectification_info.setVisibility(View.VISIBLE);
                } else {
                    pjc_info_needRectification_info.setVisibility(View.GONE);
                }
                break;
            case Constant.project_check_rectifiers_new://整改人
                // Only the rectifier id goes into the bean; its name lives on the view alone.
                projectCheck.setRectifiers(id);
                pjc_info_rectifiers.setText(name);
                break;
            case Constant.project_check_ccPerson_new://抄送人
                // For the cc person both name and id are kept; projectCheck_save sends the id.
                projectCheck.setCcPerson(name);
                projectCheck.setCcPersonId(id);
                pjc_info_ccPerson.setText(name);
                break;
        }
    }

    //图片
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Photos chosen in the Matisse picker are appended to the list of the current mode: check
        // photos when creating, reply photos otherwise.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO
                && data != null) {
            BaseQuickAdapter<String, BaseViewHolder> adapter;
            if (isNew) {
                adapter = mPhotoAdapter;
            } else {
                adapter = mPhotoAdapter2;
            }
            adapter.addData(Matisse.obtainPathResult(data));
            // Three photos is the cap, so the "+" footer is removed once it is reached. Example:
            // with one photo the picker allows two more; picking both makes three and the footer
            // goes.
            if (adapter.getData().size() >= 3) {
                adapter.removeFooterView(addPhotoView);
            }
        }
    }

    /**
     * Read-only grid of the record's photo URLs; tapping one opens the full-screen viewer at that
     * index.
     */
    private void initRecyclerView_see(List<String> list) {
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view2) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                ImageView photo = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(ProjectCheckInfoActivity.this).load(item).into(photo);
            }
        };
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().isEmpty()) {
                return;
            }
            toPhotoActivity(position, (ArrayList) mPhotoAdapter.getData());
        });
        mPhotoAdapter.bindToRecyclerView(mNormalRecyclerView);
        mPhotoAdapter.setNewData(list);
    }

    /**
     * Footer "+" view. Each initRecyclerView_add method inflates a fresh one and stores it here,
     * so it belongs to whichever editable list was built last; each mode builds only one of them.
     */
    private View addPhotoView;
    /**
     * Check photos: editable in new mode, read-only in existing mode; both variants bind to
     * mNormalRecyclerView.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    /**
     * Reply or review photos, bound to pjc_info_rectificationPictureId.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter2;

    private void initRecyclerView_add() {
        //兼容线性和流体两种布局----------------------------------------------------------
        addPhotoView = View.inflate(this, R.layout.view_add_photo, null);
        // Editable items use a layout with a delete control, and removal goes through the
        // confirmation dialog.
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view3) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                DeleteImageView photo = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(ProjectCheckInfoActivity.this).load(item).into(photo.getImg());
                photo.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when delete is tapped, not when the row was bound,
                        // so it stays right after earlier rows were removed.
                        showDeletePictureDialog(mPhotoAdapter, helper.getAdapterPosition());
                    }
                });
            }
        };
        addPhotoView.setOnClickListener(view -> onAddPhotoClicked(mPhotoAdapter));//点击+的监听
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().isEmpty()) {
                return;
            }
            toPhotoActivity(position, (ArrayList) mPhotoAdapter.getData());
        });
        mPhotoAdapter.bindToRecyclerView(mNormalRecyclerView);
        // Flow mode places the "+" footer in the same grid as the photos instead of on a row of
        // its own.
        mPhotoAdapter.setFooterViewAsFlow(true);
        mPhotoAdapter.addFooterView(addPhotoView);
    }

    /**
     * Read-only counterpart of initRecyclerView_see for the reply photo list.
     */
    private void initRecyclerView_see_2(List<String> list) {
        mPhotoAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view2) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                ImageView photo = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(ProjectCheckInfoActivity.this).load(item).into(photo);
            }
        };
        mPhotoAdapter2.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter2.getData() == null || mPhotoAdapter2.getData().isEmpty()) {
                return;
            }
            toPhotoActivity(position, (ArrayList) mPhotoAdapter2.getData());
        });
        mPhotoAdapter2.bindToRecyclerView(pjc_info_rectificationPictureId);
        mPhotoAdapter2.setNewData(list);
    }

    /**
     * Editable reply photo list, built by message 3 when the user may act on the record; it shares
     * the cap of three and the footer handling with the check photo list.
     */
    private void initRecyclerView_add_2() {
        //兼容线性和流体两种布局----------------------------------------------------------
        addPhotoView = View.inflate(this, R.layout.view_add_photo, null);
        mPhotoAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view3) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                DeleteImageView photo = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(ProjectCheckInfoActivity.this).load(item).into(photo.getImg());
                photo.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeletePictureDialog(mPhotoAdapter2, helper.getAdapterPosition());
                    }
                });
            }
        };
        addPhotoView.setOnClickListener(view -> onAddPhotoClicked(mPhotoAdapter2));//点击+的监听
        mPhotoAdapter2.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter2.getData() == null || mPhotoAdapter2.getData().isEmpty()) {
                return;
            }
            toPhotoActivity(position, (ArrayList) mPhotoAdapter2.getData());
        });
        mPhotoAdapter2.bindToRecyclerView(pjc_info_rectificationPictureId);
        mPhotoAdapter2.setFooterViewAsFlow(true);
        mPhotoAdapter2.addFooterView(addPhotoView);
    }

    /**
     * The viewer receives the whole list and the index to open at.
     */
    private void toPhotoActivity(int position, ArrayList<String> localMedia) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photoList", localMedia);
        bundle.putInt("showPosition", position);
        ActivityUtils.startActivity(bundle, PhotoActivity.class);
    }

    /**
     * 监听添加图片按钮的点击
     *
     * @param photoAdapter
     */
    private void onAddPhotoClicked(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        // Kept in the shared field so the retry button of the denial dialog can pass the field's
        // listener to a new request; getPermission also assigns this field.
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                addPhoto(photoAdapter);
            }

            @Override
            public void onRequestPermissionFailure(List<String> perms) {
                // cancelAdapt drops AutoSize's density change for this activity before the dialog
                // is built.
                AutoSize.cancelAdapt(ProjectCheckInfoActivity.this);
                new AlertDialog.Builder(ProjectCheckInfoActivity.this)
                        .setTitle("权限被拒绝")
                        .setMessage("需要您授予权限，才能够提供图片选择服务")
                        .setCancelable(false)
                        .setPositiveButton("去授予", (dialog1, which) -> PermissionUtil.launchCamera(new RxPermissions(ProjectCheckInfoActivity.this), requestPermissionListener))
                        .setNegativeButton("取消", (dialog12, which) -> ToastUtils.showLong("权限未授予，不能添加图片！"))
                        .show();
            }

            // Once permission is refused for good, the app can only send the user to its system
            // settings page.
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> perms) {
                new AlertDialog.Builder(ProjectCheckInfoActivity.this)
                        .setTitle("添加图片失败")
                        .setMessage("权限被拒绝，需要您手动打开，是否前往？")
                        .setPositiveButton("确定", (dialog1, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                        .show();
            }
        };
        PermissionUtil.launchCamera(new RxPermissions(this), requestPermissionListener);
    }

    /**
     * 添加图片
     *
     * @param photoAdapter
     */
    private void addPhoto(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        // The picker is allowed only the remaining slots. Example: two photos already listed leave
        // 3 - 2 = 1.
        MatisseUtils.selectPhoto(this, 3 - photoAdapter.getData().size(), Constant.REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * 显示删除图片对话框
     *
     * @param position
     */
    private void showDeletePictureDialog(BaseQuickAdapter<String, BaseViewHolder> photoAdapter, int position) {
        // Confirming removes the photo at position; cancelling just closes the dialog.
        MyDialog dialog = MyDialog.newInstance();
        dialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "删除图片")
                .content(R.id.tv_content_dialog_two_btn, "确定删除该图片吗？")
                .button(R.id.btn_left_dialog_two_bt, view -> {
                    dialog.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, view -> {
                    //通知适配器刷新数据
                    if (photoAdapter.getData().size() == 3) {
                        // At exactly three photos the footer is absent, so it is added back before
                        // removing, leaving two photos and the "+" again.
                        photoAdapter.addFooterView(addPhotoView);
                    }
                    photoAdapter.remove(position);

                    dialog.dismiss();
                })
                .showDialog(getSupportFragmentManager(), "deleteProblemDialog");
    }

    //时间----------------------------------------------------------
    LocalDate checkTime;//检查时间基类
    /**
     * Chosen dates kept as LocalDate so the pickers can compare them; checkTime is set only
     * through the check-time picker, so in existing mode it stays null.
     */
    LocalDate rectificationPeriod;//整改期限基类
    private boolean isModify = false;//是否change过

    /**
     * 获取日期选择框
     */
    public void onDateClicked(int type) {
        // The picker reports a zero-based month while LocalDate counts from one, hence monthOfYear
        // + 1: the third month arrives as 2 and becomes 3. toString gives the ISO year-month-day
        // text stored in the bean and shown.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    LocalDate time = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                    String time_str = time.toString();
                    if (type == 1) {
                        //是否需要整改的条件比较时间
                        if ("1".equals(projectCheck.getNeedRectificationId())) {
                            // Days.daysBetween(a, b) is positive when b is later. A check date one
                            // day after the deadline gives -1 and is refused; the same day gives 0
                            // and is kept.
                            if (rectificationPeriod != null) {
                                int days = Days.daysBetween(time, rectificationPeriod).getDays();//参数1是开始的时间 参数2是结束的时间
                                if (days < 0) {
                                    ToastUtils.showLong("检查时间必须小于整改时间");
                                    return;
                                }
                            }
                        }
                        checkTime = time;
                        projectCheck.setCheckTime(time_str);//bean
                        pjc_info_checkTime.setText(time_str);//view
                    } else if (type == 2) {
                        //判断是否大于今日----------------------------------------------------
                        if ("0".equals(sfId)) {
                            // When sfId is "0" the deadline may not be earlier than today; today
                            // itself gives 0 days and passes.
                            LocalDate time_now = new LocalDate();
                            int days = Days.daysBetween(time_now, time).getDays();//参数1是开始的时间 参数2是结束的时间
                            if (days < 0) {
                                ToastUtils.showShort("整改期限必须大于今天");
                                return;
                            }
                        }
                        //判断是否大于检查时间--------------------------------------------------
                        if (checkTime != null) {
                            // The deadline may not come before a check time chosen on this screen;
                            // equal dates pass.
                            int days = Days.daysBetween(checkTime, time).getDays();//参数1是开始的时间 参数2是结束的时间
                            if (days < 0) {
                                ToastUtils.showShort("整改期限必须大于检查时间");
                                return;
                            }
                        }
                        rectificationPeriod = time;
                        projectCheck.setRectificationPeriod(time_str);//bean
                        pjc_info_rectificationPeriod.setText(time_str);//view
                    } else if (type == 3) {
                        //判断是否大于今日----------------------------------------------------
                        if ("0".equals(sfId)) {
                            // Type 3 applies the today rule only; it is not compared with the
                            // check time.
                            LocalDate time_now = new LocalDate();
                            int days = Days.daysBetween(time_now, time).getDays();//参数1是开始的时间 参数2是结束的时间
                            if (days < 0) {
                                ToastUtils.showShort("整改期限必须大于今天");
                                return;
                            }
                        }
                        // The bean keeps the value for the required-time check in
                        // onSubmitPjc_rectification, while projectCheck_handle and
                        // projectCheck_approve read the view text.
                        projectCheck.setCompletionRectificationTime(time_str);//bean
                        pjc_info_completionRectificationTime.setText(time_str);//view
                    }
                }
        );
        // Sets the picker library's dialog style before showing it.
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.show(getFragmentManager(), "dateDialog");
    }

    //检验提交---------------------------------------------------------------------------------
    //提交--------------------------------

    private void onSubmitPjc_new() {
        // Checks in a fixed order and stops at the first gap with a toast: name, check time, type,
        // level, description, whether rectification is needed, then rectifier and deadline when it
        // is. Name and description are copied into the bean before the later checks, so they stay
        // there even if one fails.
        String checkName = pjc_info_checkName.getText().toString().trim();
        if (checkName == null || "".equals(checkName)) {
            ToastUtils.showShort("请输入巡检名称！");
            return;
        }
        String checkDescribe = pjc_info_checkDescribe.getText().toString().trim();
        String checkTime = projectCheck.getCheckTime();
        String checkTypeId = projectCheck.getCheckTypeId();
        String problemLevelId = projectCheck.getProblemLevelId();
        String account = projectCheck.getAccount();
        String needRectificationId = projectCheck.getNeedRectificationId();

        projectCheck.setCheckName(checkName);
        projectCheck.setCheckDescribe(checkDescribe);
        if (checkTime == null || "".equals(checkTime)) {
            ToastUtils.showShort("请选择检查时间！");
            return;
        }
        if (checkTypeId == null || "".equals(checkTypeId)) {
            ToastUtils.showShort("请选择检查类型！");
            return;
        }
        if (problemLevelId == null || "".equals(problemLevelId)) {
            ToastUtils.showShort("请选择隐患等级！");
            return;
        }
        if (account == null || "".equals(account)) {
            ToastUtils.showShort("请选择问题描述！");
            return;
        }
        if (needRectificationId == null || "".equals(needRectificationId)) {
            ToastUtils.showShort("请选择是否需要整改！");
            return;
        }
        // The rectification requirement text is optional; only rectifier and deadline are
        // required.
        if ("1".equals(needRectificationId)) {
            String rectificationRequire = pjc_info_rectificationRequire.getText().toString().trim();
            String rectifiers = projectCheck.getRectifiers();
            if (rectifiers == null || "".equals(rectifiers)) {
                ToastUtils.showShort("请输入整改人！");
                return;
            }
            String rectificationPeriod = projectCheck.getRectificationPeriod();
            if (rectificationPeriod == null || "".equals(rectificationPeriod)) {
                ToastUtils.showShort("请选择整改期限！");
                return;
            }
            projectCheck.setRectificationRequire(rectificationRequire);
        }
        // Photos go first and the voice second; each upload callback starts the next step, and
        // only the last sends projectCheck_save. With no photos imgData is cleared so a value from
        // an earlier attempt is not sent.
        showLoadingDialog();
        //先传图片 再传音频
        List<String> imgList = mPhotoAdapter.getData();
        if (imgList != null && imgList.size() > 0) {//上传图片 语音
            uploadImage(imgList);
        } else {//只传语音
            imgData = null;
            uploadAudio(audioPath);
        }
    }

    /**
     * Builds the create request from the bean and the upload results.
     */
    private void projectCheck_save() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("checkName", projectCheck.getCheckName());
        map.put("checkTime", projectCheck.getCheckTime());
        map.put("checkType", projectCheck.getCheckTypeId());
        map.put("problemLevel", projectCheck.getProblemLevelId());
        map.put("account", projectCheck.getAccount());
        map.put("checkDescribe", projectCheck.getCheckDescribe());
        map.put("needRectification", projectCheck.getNeedRectificationId());
        // A record needing rectification is sent with status "0" plus its rectification fields;
        // otherwise status "1" and those fields are left out.
        if ("1".equals(projectCheck.getNeedRectificationId())) {
            map.put("status", "0");
            map.put("rectificationRequire", projectCheck.getRectificationRequire());
            map.put("rectifiers", projectCheck.getRectifiers());
            map.put("ccPerson", projectCheck.getCcPersonId());
            map.put("rectificationPeriod", projectCheck.getRectificationPeriod());
        } else {
            map.put("status", "1");
        }
        // Either may be null when nothing was uploaded.
        map.put("checkPictureId", imgData);
        map.put("voiceList", audioData);
        // get_body_map2 turns the map into the request body; its output is only logged here.
        Map body_params = DataUtils.get_body_map2(map);
        Log.e(TAG, "projectCheck_save: body_params: " + body_params);

        retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().projeckCheckSave(body_params);
        call.enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                try {
                    dismissLoadingDialog();
                    BaseResponseData<JSONObject, JSONArray> body = response.body();
                    Log.e(TAG, "projectCheck_save: body: " + body);
                    // A null body, as after an HTTP error status, throws here and ends in the data
                    // error toast through the catch.
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code == null || !"0".equals(code)) {
                        String msg = body.getMsg();
                        showMsgToast("获取数据失败:" + msg);
                        return;
                    }
                    //通知界面刷新
                    CommonEvent event = new CommonEvent();
                    event.setType("ProjectCheckActivity");
                    event.setRefresh(true);
                    EventBus.getDefault().post(event);
                    showMsgToast("添加巡检成功");
                    finish();

                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "projectCheck_save: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });
    }

    /**
     * Set when a recording stops and cleared by delete; uploadAudio skips the voice upload when it
     * is null.
     */
    String audioPath;// 声音资源地址
    /**
     * Data returned by the voice upload, sent as voiceList, or null when there is no recording.
     */
    JSONArray audioData;//声音返回来的data
    /**
     * Data returned by the photo upload, sent as checkPictureId or imgList.
     */
    JSONArray imgData;//图片返回来的data

    /**
     * Uploads every selected photo in one multipart request and, on success, continues with
     * uploadAudio. An empty or null list skips straight to the voice step.
     */
    private void uploadImage(final List<String> paths) {//图片修改 audio修改
        if (paths != null && paths.size() > 0) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                files.add(file);
            }
            Map<String, RequestBody> params = new HashMap<>();
            for (File file : files) {
                // Retrofit writes a part map key into name="..." of that part's
                // Content-Disposition, so the quotes inside the key add a file name: for a.jpg the
                // header reads name="pictures";filename="a.jpg".
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                //上传的图片和对应参数
                params.put("pictures\";filename=\"" + file.getName(), requestBody);
            }
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "retrofit2: body_json: " + body_json);
            // The common body JSON travels as a plain form part next to the files.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, body_json);

            retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().uploadImage(requestBody, params);
            call.enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    dismissLoadingDialog();
                    BaseResponseData<JSONArray, JSONArray> body = response.body();
                    Log.e(TAG, "uploadImage: body: " + body);
                    // An HTTP error status leaves no body; it counts as a failed upload.
                    String code = null == body ? null : body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Anything but "0" stops the chain here, so no save request is sent.
                    if (!"0".equals(code)) {//上传失败
                        showMsgToast("上传图片失败");
                        return;
                    }
                    // The returned data is kept for the final request before the voice step
                    // starts.
                    imgData = body.getData();
                    //传语音
                    uploadAudio(audioPath);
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
            imgData = null;
            uploadAudio(audioPath);
        }
    }

    /**
     * Starts a reply or review submit. A time is required unless the finish button set button_type
     * to "1": a reply leaves it null and again sets "0", so both need one.
     */
    private void onSubmitPjc_rectification() {
        String completionRectificationTime = projectCheck.getCompletionRectificationTime();//bean
        if (!"1".equals(button_type)) {
            if (completionRectificationTime == null || "".equals(completionRectificationTime)) {
                ToastUtils.showShort("请选择时间！");
                return;
            }
        }

        showLoadingDialog();
        //先传图片 再传音频
        List<String> imgList = mPhotoAdapter2.getData();
        if (imgList != null && imgList.size() > 0) {//上传图片 语音
            uploadImage(imgList);
        } else {//只传语音
            imgData = null;
            uploadAudio(audioPath);
        }
    }

    /**
     * One player for every voice view on the screen, created in initMediaPlayer and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Shared by onAddPhotoClicked and getPermission; each call replaces it.
     */
    private PermissionUtil.RequestPermissionListener requestPermissionListener;

    /**
     * Requests the recording permissions through PermissionUtil. With true, a grant opens the
     * recording popup and starts recording; with false, as in initData, it only asks.
     */
    private void getPermission(boolean is_record_audio) {
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                Log.e(TAG, "test: 授予了权限");
                if (is_record_audio) {
                    // The length is reset before a new recording; onUpdate raises it as the
                    // recorder reports progress.
                    audio_time = 0;
                    // The popup is shown centred over the root layout cl.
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
        PermissionUtil.record_audio(new RxPermissions(this), requestPermissionListener);
    }

    /**
     * Full-screen popup shown while recording; its stop button ends the recording.
     */
    PopupWindow mPopupWindow;//录音的弹框
    /**
     * Length of the current recording in milliseconds, from onUpdate; reset by a new recording or
     * a delete.
     */
    long audio_time = 0;
    TextView mTextView;
    TextView audio_stop;
    /**
     * Records into the cache directory's record folder and reports progress and the saved path
     * through its listener.
     */
    AudioRecoderUtils mAudioRecoderUtils;

    /**
     * 初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init_recorder() {
        // Player setup comes first, since the recorder's onStop callback hands new files to it.
        initMediaPlayer();
        View contentView = View.inflate(this, R.layout.layout_audio_record, null);
        mTextView = contentView.findViewById(R.id.tv_recording_time);
        audio_stop = contentView.findViewById(R.id.audio_stop);
        // Full width and height, so the popup covers the whole screen while recording.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        // Not focusable and not closed by outside touches; it is dismissed by the stop button or
        // in onDestroy.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        //获取路径
        String recordDir = getCacheDir().getAbsolutePath() + "/record/";
        // Recordings go under the app's cache directory, in record/.
        mAudioRecoderUtils = new AudioRecoderUtils(recordDir);
        // 文件保存回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            //录音中....db为声音分贝，time为录音时长ms
            @Override
            public void onUpdate(double db, long time) {
                // time is in milliseconds; it is shown on the popup and kept in audio_time.
                mTextView.setText(TimeUtils.millisecondToSecondString(time));
                audio_time = time;
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                Log.e(TAG, "test: 录音保存在: " + filePath);
                // The new file becomes the voice to upload, and the recorder's playback view takes
                // over the player; isPlay false prepares it only to show its length.
                audioPath = filePath;
                audio_play = on_audio_play;
                isPlay = false;
                setAudio(filePath);
                audio_del.setVisibility(View.VISIBLE);
                audio_play.setVisibility(View.VISIBLE);
                // The popup timer is reset for the next recording.
                mTextView.setText("00:00");
            }
        });
        audio_stop.setOnClickListener(new View.OnClickListener() {//停止
            @Override
            public void onClick(View view) {
                // Stopping ends the recording, whose saved path then arrives through onStop; the
                // popup closes and the record button label is restored.
                mAudioRecoderUtils.stopRecord();
                mPopupWindow.dismiss();
                audio_record.setText("点击开始录音");
            }
        });
    }

    /**
     * 音乐播放器初始化
     */
    Drawable drawable_audio_play;
    /**
     * drawable_audio_play is shown while a view is playing and drawable_audio_stop while it is
     * paused or finished.
     */
    Drawable drawable_audio_stop;

    /**
     * Creates the shared player and its two listeners once; setAudio later reloads it for each
     * file.
     */
    private void initMediaPlayer() {
        drawable_audio_play = getResources().getDrawable(R.mipmap.audio_play);
        drawable_audio_stop = getResources().getDrawable(R.mipmap.audio_stop);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the icon returns to stop; the next tap prepares the file again.
                if (audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (audio_play != null) {
                    // Once prepared, the length is written on the current view, so preparing alone
                    // is enough to show a duration.
                    audio_play.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                }
                // Only requests made with isPlay true start playback, from the beginning.
                if (isPlay) {
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                }
            }
        });
    }

    /**
     * 获取音频
     *
     * @param path
     */
    private void setAudio(String path) {
        // Loads a file path or URL into the shared player. reset returns it to the idle state, the
        // only state in which setDataSource is allowed, so it must come first. Preparing is
        // asynchronous, and onPrepared then shows the length and plays if isPlay is set. Any
        // exception, such as from a bad path, is only printed, and nothing plays.
        try {
            mediaPlayer.stop();
            //播放前先重置--------------非常重要------------------
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view that currently owns the player and gets the play and stop icons; each play request
     * sets it before calling setAudio.
     */
    TextView audio_play;// 当前播放控件
    /**
     * Playback view of this screen's own recording: R.id.audio_play in new mode,
     * R.id.zg_audio_play in existing mode.
     */
    TextView on_audio_play;
    /**
     * View for the record's original voice in existing mode.
     */
    TextView audio_play_back;
    TextView audio_record;
    TextView audio_del;
    /**
     * Read by onPrepared: true starts playback, false only shows the length.
     */
    boolean isPlay = false;//准备完成后是否播放

    /**
     * Play, pause or switch for any view and path. Tapping the playing view pauses it; tapping
     * another view pauses the current one and starts the new path; when idle the path starts from
     * the beginning. A null path only pauses.
     */
    public void setAudioChange(String path, TextView textView) {
        try {
            if (mediaPlayer.isPlaying()) {//正在播放/------那么应该设置成暂停
                audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                mediaPlayer.pause();
                if (audio_play != textView) {
                    if (path != null) {
                        audio_play = textView;//替换
                        isPlay = true;
                        setAudio(path);
                    }
                }
            } else {//不在播放的播放
                if (path != null) {
                    audio_play = textView;//替换
                    isPlay = true;
                    setAudio(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches listeners to the recorder views the handler looked up. setOnClickListener replaces
     * any listener a view already had, including one bound by ButterKnife for the same id.
     */
    public void setOnclick() {
        //播放-------------------------
        on_audio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as setAudioChange, with this screen's recording, audioPath, as the
                // source.
                if (mediaPlayer.isPlaying()) {//正在播放/------那么应该设置成暂停
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    mediaPlayer.pause();
                    if (audio_play != on_audio_play) {
                        if (audioPath != null) {
                            audio_play = on_audio_play;//替换
                            isPlay = true;
                            setAudio(audioPath);
                        }
                    }
                } else {//不在播放的播放
                    if (audioPath != null) {
                        audio_play = on_audio_play;//替换
                        isPlay = true;
                        setAudio(audioPath);
                    }
                }
            }
        });
        //删除录音---------------------------
        audio_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the recording is dropped: with audioPath null, uploadAudio sends no voice.
                // Nothing here deletes the file, and the original voice view is left alone.
                on_audio_play.setText("");
                on_audio_play.setVisibility(View.INVISIBLE);
                audio_del.setVisibility(View.INVISIBLE);
                audioPath = null;
                audio_time = 0;
            }
        });
        //开始录音---------------------------
        audio_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any playback is paused first; recording starts only from the permission grant.
                if (mediaPlayer != null & mediaPlayer.isPlaying()) {
                    //隐藏原来的动画
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    }
                    mediaPlayer.pause();
                }
                getPermission(true);
            }
        });
    }

    /**
     * Uploads the recorded voice, then sends the request for the current action. The routing is
     * the same with or without a file: a new record goes to projectCheck_save, an empty
     * button_type to projectCheck_handle, and "0" or "1" to projectCheck_approve.
     */
    private void uploadAudio(final String file_path) {
        Log.e(TAG, "uploadAudio: file_path: " + file_path);
        if (file_path != null) {
            File file = new File(file_path);
            Map<String, RequestBody> params = new HashMap<>();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Same part key pattern as uploadImage, so the voice is sent under pictures with its
            // file name.
            params.put("pictures\";filename=\"" + file.getName(), requestBody);
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "uploadAudio: body_json: " + body_json);
            RequestBody requestBody_body_json = RequestBody.create(MultipartBody.FORM, body_json);

            retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().uploadAudio(requestBody_body_json, params);
            call.enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    dismissLoadingDialog();
                    BaseResponseData<JSONArray, JSONArray> body = response.body();
                    Log.e(TAG, "uploadAudio: body: " + body);
                    // An HTTP error status leaves no body; it counts as a failed upload.
                    String code = null == body ? null : body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only code "0" continues; the returned data goes out as voiceList.
                    if ("0".equals(code)) {//上传成功
                        audioData = body.getData();
                        if (isNew) {
                            projectCheck_save();//检查保存
                        } else {
                            if (TextUtils.isEmpty(button_type)) {
                                projectCheck_handle();//回复保存
                            } else {
                                if ("0".equals(button_type)) {
                                    projectCheck_approve();//审核 再次整改
                                } else if ("1".equals(button_type)) {
                                    projectCheck_approve();//审核 完成整改
                                }
                            }
                        }
                    } else {//上传失败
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
        } else {//没有录音
            //直接请求保存的接口 传递图片和音频
            audioData = null;
            // With no recording audioData is cleared, so nothing from an earlier attempt is sent.
            if (isNew) {
                projectCheck_save();//检查保存
            } else {
                if (TextUtils.isEmpty(button_type)) {
                    projectCheck_handle();//回复保存
                } else {
                    if ("0".equals(button_type)) {
                        projectCheck_approve();//审核 再次整改
                    } else if ("1".equals(button_type)) {
                        projectCheck_approve();//审核 完成整改
                    }
                }
            }
        }
    }

    /**
     * Sends a rectifier's reply: record id, completion time and description from the shared
     * fields, plus the uploaded photos and voice.
     */
    private void projectCheck_handle() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkId", projectCheck.getId());
        // The time is read from the view, not the bean.
        map.put("completionTime", pjc_info_completionRectificationTime.getText());
        map.put("rectificationDescribe", pjc_info_miaoshu.getText().toString());
        //图片 音频
        map.put("imgList", imgData);
        map.put("voiceList", audioData);
        Map body_params = DataUtils.get_body_map2(map);
        Log.e(TAG, "projectCheck_handle: body_params: " + body_params);

        retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().projeckCheck_handle(body_params);
        call.enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                try {
                    dismissLoadingDialog();
                    BaseResponseData<JSONObject, JSONArray> body = response.body();
                    Log.e(TAG, "projectCheck_handle: body: " + body);
                    // A null body throws here and is reported by the catch.
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code == null || !"0".equals(code)) {
                        String msg = body.getMsg();
                        showMsgToast("获取数据失败:" + msg);
                        return;
                    }
                    //通知界面刷新
                    CommonEvent event = new CommonEvent();
                    // Success refreshes the list screen the same way as a new save, then closes.
                    event.setType("ProjectCheckActivity");
                    event.setRefresh(true);
                    EventBus.getDefault().post(event);
                    showMsgToast("整改巡检成功");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "projectCheck_handle: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });
    }

    /**
     * Sends a review decision: type "0" demands another rectification and "1" closes it. The time
     * field goes as the new deadline and the text as the requirement.
     */
    private void projectCheck_approve() {
        Map<String, Object> map = new HashMap<>();
        map.put("checkId", projectCheck.getId());
        // The reply being answered is the last entry of the list. Example: three replies give the
        // handleId at index 2; an empty id or an empty list leaves handleId out.
        if (projectCheck.getList() != null && projectCheck.getList().size() > 0) {//如果有的话 会有一项数据(有可能值空或者无数据)
            String handleId = projectCheck.getList().get(projectCheck.getList().size() - 1).getHandleId();
            if (!TextUtils.isEmpty(handleId)) {
                map.put("handleId", projectCheck.getList().get(projectCheck.getList().size() - 1).getHandleId());
            }
        }
        map.put("type", button_type);
        map.put("rectificationPeriod", pjc_info_completionRectificationTime.getText());
        map.put("requirement", pjc_info_miaoshu.getText().toString());
        //图片 音频
        map.put("imgList", imgData);
        map.put("voiceList", audioData);
        Map body_params = DataUtils.get_body_map2(map);
        Log.e(TAG, "projectCheck_approve: body_params: " + body_params);

        retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().projeckCheck_approve(body_params);
        call.enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                try {
                    dismissLoadingDialog();
                    BaseResponseData<JSONObject, JSONArray> body = response.body();
                    Log.e(TAG, "projectCheck_approve: body: " + body);
                    String code = body.getCode();
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code == null || !"0".equals(code)) {
                        String msg = body.getMsg();
                        showMsgToast("获取数据失败:" + msg);
                        return;
                    }
                    //通知界面刷新
                    CommonEvent event = new CommonEvent();
                    event.setType("ProjectCheckActivity");
                    event.setRefresh(true);
                    EventBus.getDefault().post(event);
                    // The toast follows the chosen action.
                    if ("0".equals(button_type)) {
                        showMsgToast("再次要求整改成功");
                    } else if ("1".equals(button_type)) {
                        showMsgToast("完成整改成功");
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "projectCheck_approve: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });
    }

    /**
     * Org tree returned by get_person; jsonarraystr is its string form, handed to the person
     * pickers.
     */
    private JSONArray dataJSONArray;
    private String jsonarraystr;//接收数据,传递给下个界面

    /**
     * Loads the org tree of the user's department for the rectifier and cc pickers, then posts
     * message 2 so the pickers get their arrows.
     */
    private void get_person() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("deptId", DataUtils.userInfo_deptId);
        map.put("deptSort", DataUtils.userInfo_deptSort);
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_person: body_json: " + body_json);
        UrlUtils.getUrlData("/api/projeckCheck/getOrgTree", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    dismissLoadingDialog();
                    String result = response.body().string();//返回的数据
                    Log.e(TAG, "get_person: " + result);
                    JSONObject jsonResult = JSONObject.parseObject(result);
                    String code = jsonResult.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectCheckInfoActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code == null || !"0".equals(code)) {
                        String msg = jsonResult.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                        return;
                    }
                    //获取到各种请求数据的返回
                    dataJSONArray = jsonResult.getJSONArray("data");
                    // Stored before the message is posted, so the string is set by the time a
                    // picker can read it.
                    jsonarraystr = dataJSONArray.toString();
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }

        });
    }
}
