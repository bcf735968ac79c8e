/*
 * Screen for creating a supervision item or, when started with an id extra, loading and editing an
 * existing one, with an optional recorded voice note. Form state lives in the shared
 * superviseDetail object. Network callbacks store lookup lists in the JSONArray fields and post
 * numbered messages to handler, which updates the views and the record. Picker rows open a single
 * or multi select activity with a list as JSON, and the choice comes back through an EventBus
 * SelectEvent to onSelected, which turns it into another handler message. Submitting validates
 * with checkRequired, uploads a new recording first when there is one, then sends the record and
 * opens a success screen.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectMoreActivity;
import com.dalverio.android.digitaltransportation.activity.common.SelectSingleActivity;
import com.dalverio.android.digitaltransportation.activity.common.SuccessActivity;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseDetail;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.mylayout.recorder.AudioRecoderUtils;
import com.dalverio.android.digitaltransportation.utils.Constant;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
import com.dalverio.android.digitaltransportation.utils.TimeUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;
import com.dalverio.android.digitaltransportation.utils.http.BaseResponseData;
import com.dalverio.android.digitaltransportation.utils.http.UrlUtilsRetrofit2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * initData registers with EventBus and onDestroy unregisters, so picker results arrive only while
 * this screen exists. The loading dialog, toast helper and TAG used throughout are inherited
 * rather than declared here.
 */
public class SuperviseAddActivity extends BaseActivity {
        /*
                    录音相关
                     */
    AudioRecoderUtils mAudioRecoderUtils;
    //声音文件存放路径
    String audioPath;
    /**
     * Latest duration reported by the recorder's onUpdate callback. It is set back to 0 when a
     * recording starts and when the voice note is deleted.
     */
    long audio_time;
    @BindView(R.id.audio_del)
    TextView audio_del;
    //录音显示面板
    PopupWindow mPopupWindow;
    //显示录音时间
    TextView mTextView;
    /**
     * Stop button inside the recording popup. Its click ends the recording, closes the popup and
     * restores the record button text.
     */
    TextView audio_stop;
    private PermissionUtil.RequestPermissionListener requestPermissionListener;
    /**
     * One player serves both a voice loaded from the server and a fresh recording. setAudio resets
     * it for each new source, and onDestroy releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Icon shown on audio_play while playback runs. drawable_audio_stop is shown while paused,
     * after playback completes and when the screen pauses.
     */
    Drawable drawable_audio_play;
    Drawable drawable_audio_stop;
    @BindView(R.id.audio_record)
    TextView audio_record;
    @BindView(R.id.audio_play)
    TextView audio_play;
    @BindView(R.id.supervise_sponsor)
    TextView supervise_sponsor;
    @BindView(R.id.supervise_type_ll)
    LinearLayout supervise_type_ll;
    @BindView(R.id.supervise_type)
    TextView supervise_type;
    @BindView(R.id.supervise_deptName_ll)
    LinearLayout supervise_deptName_ll;
    @BindView(R.id.supervise_deptName)
    TextView supervise_deptName;
    @BindView(R.id.supervise_personInCharge_ll)
    LinearLayout supervise_personInCharge_ll;
    @BindView(R.id.supervise_personInCharge)
    TextView supervise_personInCharge;
    @BindView(R.id.supervise_projectName)
    TextInputEditText supervise_projectName;
    @BindView(R.id.supervise_inChargeUserName_ll)
    LinearLayout supervise_inChargeUserName_ll;
    @BindView(R.id.supervise_inChargeUserName)
    TextView supervise_inChargeUserName;
    @BindView(R.id.supervise_inChargeName_ll)
    LinearLayout supervise_inChargeName_ll;
    @BindView(R.id.supervise_inChargeName)
    TextView supervise_inChargeName;
    @BindView(R.id.supervise_timeLimit)
    TextView supervise_timeLimit;
    @BindView(R.id.supervise_opinion)
    TextInputEditText supervise_opinion;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.supervise_add)
    Button supervise_add;
    @BindView(R.id.supervise_close)
    TextView supervise_close;
    @BindView(R.id.supervise_hostType_0)
    RadioButton supervise_hostType_0;
    @BindView(R.id.supervise_hostType_1)
    RadioButton supervise_hostType_1;
    /**
     * The record being built or edited. Pickers, the date dialog and the radio buttons write into
     * it, and supervise_add reads it to build the request. In edit mode get_info replaces the
     * whole object once the server answers.
     */
    SuperviseDetail superviseDetail;
    /**
     * Type options with typeId and typeName, read by the index the single picker returns.
     */
    private JSONArray superviseTypeList_ja;
    /**
     * Company options with deptId and deptName, read by the index the single picker returns.
     */
    private JSONArray companyList_ja;
    /**
     * Only its first entry is read, as the default in-charge person.
     */
    private JSONArray inChargeNameList_ja;
    private JSONArray projectList_ja;
    /**
     * Staff of the chosen company with personInChargeId, personInCharge and personInChargePhone,
     * used by the person-in-charge picker.
     */
    private JSONArray userByDeptList_ja;
    /**
     * Users with userId and userName. Both the cc multi picker and the in-charge picker read from
     * this one list, so both rows index into it.
     */
    private JSONArray inChargeUserNameList_ja;
    /**
     * Set only when the screen opens with an id. When non-null it adds the id to the save request,
     * selects the edit texts for the success screen and names the record to close.
     */
    String supervise_id;
    /**
     * Copy of the default in-charge name taken from the first getPersonInCharge entry. It is an
     * empty string when that list is empty.
     */
    String inChargeName;
    String inChargeId;

    /**
     * The handler is created without a looper argument while the activity is built on the main
     * thread, so it is bound to the main looper. Network callbacks post here to touch views. Codes
     * 0, 1 and 2 set up new or edit mode. Codes 11, 13, 17, 19 and 24 apply a picked index. Even
     * codes 12 to 20 toggle row arrows once a list arrives. Codes 21 to 23 refresh or clear the
     * person texts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json;
            switch (msg.what) {
                // New record: the current user from DataUtils becomes the sponsor. A department
                // name passed in the intent is shown if present.
                case 0:
                    superviseDetail.setSponsorId(DataUtils.userInfo_userId);
                    superviseDetail.setSponsor(DataUtils.userInfo_name);
                    supervise_sponsor.setText(DataUtils.userInfo_name);
                    String superviseDeptName = superviseDetail.getSuperviseDeptName();
                    if (superviseDeptName != null && !"".equals(superviseDeptName)) {
                        supervise_deptName.setText(superviseDeptName);
                    }
                    break;
                // Edit mode labels. This message is queued before the record finishes loading, so
                // the title changes at once.
                case 1:
                    title_text.setText("修改督办");
                    supervise_add.setText("修改");
                    break;
                // Fills every field from the record that get_info just loaded. It then reloads the
                // type and company lists and the three person lists for the saved company.
                case 2:
                    supervise_sponsor.setText(superviseDetail.getSponsor());
                    supervise_type.setText(superviseDetail.getTypeName());
                    supervise_deptName.setText(superviseDetail.getSuperviseDeptName());
                    supervise_personInCharge.setText(superviseDetail.getPersonInCharge());
                    supervise_timeLimit.setText(superviseDetail.getTimeLimit());
                    supervise_opinion.setText(superviseDetail.getOpinion());
                    supervise_projectName.setText(superviseDetail.getProjectName());
                    // The name is shown only when its id is set, so a name stored without an id
                    // stays hidden.
                    if (TextUtils.isEmpty(superviseDetail.getInChargeId())) {
                        supervise_inChargeName.setText("");
                    } else {
                        supervise_inChargeName.setText(superviseDetail.getInChargeName());
                    }
                    supervise_inChargeUserName.setText(superviseDetail.getInChargeUserName());
                    getMap();
                    getCompanyList();
                    getPersonInCharge(superviseDetail.getSuperviseDeptId());
                    getUserByDept(superviseDetail.getSuperviseDeptId());
                    getCcPerson(superviseDetail.getSuperviseDeptId());
                    // Only the first voice entry is loaded into the player. The delete and play
                    // controls become visible only when such an entry exists.
                    List<String> voice = superviseDetail.getVoice();
                    if (voice != null && voice.size() > 0) {
                        setAudio(voice.get(0));
                        audio_del.setVisibility(View.VISIBLE);
                        audio_play.setVisibility(View.VISIBLE);
                    }

                    // A record without a host type defaults to 0. Checking a radio button also
                    // runs onRadioCheck, which writes the same value back.
                    String hostType = superviseDetail.getHostType();
                    if (TextUtils.isEmpty(hostType)) {
                        superviseDetail.setHostType("0");
                    }
                    hostType = superviseDetail.getHostType();
                    if ("0".equals(hostType)) {
                        supervise_hostType_0.setChecked(true);
                    } else if ("1".equals(hostType)) {
                        supervise_hostType_1.setChecked(true);
                    }
                    break;
                // The size check ignores any index past the end of the current type list, so a
                // stale picker result cannot throw.
                case 11:
                    int supervise_type_idx = (int) msg.obj;
                    if (superviseTypeList_ja != null) {
                        if (superviseTypeList_ja.size() > supervise_type_idx) {
                            json = superviseTypeList_ja.getJSONObject(supervise_type_idx);
                            String typeId = json.getString("typeId");
                            String typeName = json.getString("typeName");
                            superviseDetail.setType(typeId);
                            superviseDetail.setTypeName(typeName);
                            supervise_type.setText(typeName);
                        }
                    }
                    break;
                // Shows the forward arrow only when the list has entries. This matches
                // onViewClicked, which opens the picker only in that case.
                case 12:
                    if (superviseTypeList_ja != null && superviseTypeList_ja.size() > 0) {
                        if (superviseTypeList_ja.size() > 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_go_in);
                            supervise_type.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    } else {
                        supervise_type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                // Picking a company stores it and refetches the in-charge, staff and cc lists for
                // it. onSelected follows this message with 22, which clears the person choices
                // tied to the old company.
                case 13:
                    int supervise_deptName_idx = (int) msg.obj;
                    if (companyList_ja != null) {
                        if (companyList_ja.size() > supervise_deptName_idx) {
                            json = companyList_ja.getJSONObject(supervise_deptName_idx);
                            String deptId = json.getString("deptId");
                            String deptName = json.getString("deptName");
                            superviseDetail.setSuperviseDeptId(deptId);
                            superviseDetail.setSuperviseDeptName(deptName);
                            supervise_deptName.setText(deptName);
                            getPersonInCharge(deptId);
                            getUserByDept(deptId);
                            getCcPerson(deptId);
                        }
                    }
                    break;
                case 14:
                    if (companyList_ja != null && companyList_ja.size() > 0) {
                        if (companyList_ja.size() > 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_go_in);
                            supervise_deptName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    } else {
                        supervise_deptName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                // Also stores the person's phone, which supervise_add sends under the key phone.
                case 17:
                    int supervise_personInCharge_idx = (int) msg.obj;
                    if (userByDeptList_ja != null) {
                        if (userByDeptList_ja.size() > supervise_personInCharge_idx) {
                            json = userByDeptList_ja.getJSONObject(supervise_personInCharge_idx);
                            String personInChargeId = json.getString("personInChargeId");
                            String personInCharge = json.getString("personInCharge");
                            String personInChargePhone = json.getString("personInChargePhone");
                            superviseDetail.setPersonInChargeId(personInChargeId);
                            superviseDetail.setPersonInCharge(personInCharge);
                            superviseDetail.setPhone(personInChargePhone);
                            supervise_personInCharge.setText(personInCharge);
                        }
                    }
                    break;
                // Same arrow rule as code 12, applied to the staff list of the chosen company.
                case 18:
                    if (userByDeptList_ja != null && userByDeptList_ja.size() >= 1) {
                        if (userByDeptList_ja.size() > 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_go_in);
                            supervise_personInCharge.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    } else {
                        supervise_personInCharge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case 19:
                    int supervise_inChargeUserName_idx = (int) msg.obj;
                    if (inChargeUserNameList_ja != null) {
                        if (inChargeUserNameList_ja.size() > supervise_inChargeUserName_idx) {
                            json = inChargeUserNameList_ja.getJSONObject(supervise_inChargeUserName_idx);
                            String userId = json.getString("userId");
                            String userName = json.getString("userName");
                            superviseDetail.setInChargeUser(userId);
                            superviseDetail.setInChargeUserName(userName);
                            supervise_inChargeUserName.setText(userName);
                        }
                    }
                    break;
                // The in-charge and cc rows both draw from inChargeUserNameList_ja, so this one
                // list decides both arrows.
                case 20:
                    if (inChargeUserNameList_ja != null && inChargeUserNameList_ja.size() >= 1) {
                        if (inChargeUserNameList_ja.size() > 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_go_in);
                            supervise_inChargeName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            supervise_inChargeUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    } else {
                        supervise_inChargeName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        supervise_inChargeUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                // Shows the comma-joined names built in onSelected. The matching ids were already
                // stored in the record there.
                case 21:
                    String inChargeUserName = (String) msg.obj;
                    supervise_inChargeUserName.setText(inChargeUserName);
                    break;
                // Clears the person in charge and the cc users chosen for the previous company.
                // The in-charge person is not cleared here, because getPersonInCharge sets or
                // clears it when its response arrives.
                case 22:
                    superviseDetail.setPersonInChargeId("");
                    superviseDetail.setPersonInCharge("");
                    superviseDetail.setPhone("");
                    supervise_personInCharge.setText("");

                    superviseDetail.setInChargeUser("");
                    superviseDetail.setInChargeUserName("");
                    supervise_inChargeUserName.setText("");


                    break;
                // The cc-user list is used here, the same list the supervise_inChargeName picker
                // showed, so the index lines up.
                case 24:
                    int supervise_inChargeName_idx = (int) msg.obj;
                    if (inChargeUserNameList_ja != null) {
                        if (inChargeUserNameList_ja.size() > supervise_inChargeName_idx) {
                            json = inChargeUserNameList_ja.getJSONObject(supervise_inChargeName_idx);
                            String userId = json.getString("userId");
                            String userName = json.getString("userName");
                            superviseDetail.setInChargeId(userId);
                            superviseDetail.setInChargeName(userName);
                            supervise_inChargeName.setText(userName);
                        }
                    }
                    break;
                // Sent after getPersonInCharge sets or clears the default in-charge person. An
                // empty id blanks the text.
                case 23:
                    if (TextUtils.isEmpty(superviseDetail.getInChargeId())) {
                        supervise_inChargeName.setText("");
                    } else {
                        supervise_inChargeName.setText(superviseDetail.getInChargeName());
                    }
                    break;
                case 30:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_supervise_add;
    }

    /**
     * Order matters. EventBus must be registered before any picker can post a result.
     * init_recorder creates the player that a later message 2 may load audio into.
     * getPermission(false) only asks for the recording permission and does not start a recording.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getPermission(false);
        init_recorder();
        set_intent_data();
        // Lets the multi-line opinion field scroll inside the page; see EditTextOnTouchListener.
        supervise_opinion.setOnTouchListener(new EditTextOnTouchListener());
    }

    /**
     * If stop throws IllegalStateException, release and the reset to null are skipped. The catch
     * still lets the EventBus unregister and the super call run.
     */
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pauses any running playback and shows the paused icon, so audio does not keep playing behind
     * another screen.
     */
    @Override
    protected void onPause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    }
                    mediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Extras intent_deptId and intent_deptName preset the company. A non-empty intent_id switches
     * to edit mode and loads the record. Empty strings count as absent. New mode defaults the host
     * type to 0 and loads only the type and company lists.
     */
    private void set_intent_data() {
        superviseDetail = new SuperviseDetail();
        Intent intent = getIntent();
        String intent_deptId = intent.getStringExtra("intent_deptId");
        if (intent_deptId != null && !"".equals(intent_deptId)) {
            superviseDetail.setSuperviseDeptId(intent_deptId);
        }
        String intent_deptName = intent.getStringExtra("intent_deptName");
        if (intent_deptName != null && !"".equals(intent_deptName)) {
            superviseDetail.setSuperviseDeptName(intent_deptName);
        }
        String intent_id = intent.getStringExtra("intent_id");
        if (intent_id != null && !"".equals(intent_id)) {
            // Message 1 is queued before the request, so the edit title shows before the data
            // arrives.
            handler.sendEmptyMessage(1);
            supervise_id = intent_id;
            superviseDetail.setId(supervise_id);
            get_info(intent_id);
        } else {
            superviseDetail.setHostType("0");
            handler.sendEmptyMessage(0);
            getMap();
            getCompanyList();
        }
    }

    /**
     * Posts the id as a JSON body and shows the loading dialog until the reply. Code 0 parses data
     * with Gson into a new SuperviseDetail and sends message 2. Other codes toast the server msg.
     */
    private void get_info(String id) {
        showLoadingDialog();
        Map params = new HashMap();
        params.put("id", id);
        UrlUtils.getUrlData("/api/supervise/info", null, DataUtils.get_body_json(params), new Callback() {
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
                    String body = response.body().string();
                    Log.e(TAG, "get_info: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    // Code 1030 logs the user out and asks for a fresh login. Every request in
                    // this screen handles that code this way before any other check.
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        Gson gson = new Gson();
                        String data = json.getString("data");
                        // This replaces the object built in set_intent_data, so department values
                        // from the intent are not kept in edit mode.
                        superviseDetail = gson.fromJson(data, SuperviseDetail.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        String msg = json.getString("msg");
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

    /**
     * Picker rows pass the current id and name, so the picker can mark the current choice, plus
     * the option list as JSON. No picker opens while its list is null or empty.
     */
    @OnClick({R.id.audio_record, R.id.audio_play, R.id.supervise_add, R.id.supervise_close, R.id.supervise_type_ll, R.id.supervise_deptName_ll, R.id.supervise_personInCharge_ll, R.id.supervise_timeLimit_ll, R.id.audio_del, R.id.supervise_inChargeUserName_ll, R.id.supervise_inChargeName_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.supervise_type_ll:
                if (superviseTypeList_ja != null && superviseTypeList_ja.size() > 0) {
                    data_select(Constant.supervise_type, superviseDetail.getType(), superviseDetail.getTypeName(), superviseTypeList_ja.toString());
                }
                break;
            case R.id.supervise_deptName_ll:
                if (companyList_ja != null && companyList_ja.size() > 0) {
                    data_select(Constant.supervise_deptName, superviseDetail.getSuperviseDeptId(), superviseDetail.getSuperviseDeptName(), companyList_ja.toString());
                }
                break;
            // The in-charge picker uses the cc user list, and its index comes back as message 24.
            case R.id.supervise_inChargeName_ll:
                if (inChargeUserNameList_ja != null && inChargeUserNameList_ja.size() > 0) {
                    data_select(Constant.supervise_inChargeName, superviseDetail.getInChargeId(), superviseDetail.getInChargeName(), inChargeUserNameList_ja.toString());
                }
                break;
            case R.id.supervise_inChargeUserName_ll:
                if (inChargeUserNameList_ja != null && inChargeUserNameList_ja.size() > 0) {
                    data_select_more(Constant.supervise_inChargeUserName, superviseDetail.getInChargeUser(), superviseDetail.getInChargeUserName(), inChargeUserNameList_ja.toString());
                }
                break;
            case R.id.supervise_personInCharge_ll:
                if (userByDeptList_ja != null && userByDeptList_ja.size() > 0) {
                    data_select(Constant.supervise_userByDept, superviseDetail.getPersonInChargeId(), superviseDetail.getPersonInCharge(), userByDeptList_ja.toString());
                }
                break;
            case R.id.supervise_timeLimit_ll:
                onDateClicked(1);
                break;
            // Pauses playback first so recording and playback do not overlap. It then requests
            // permission with isDelayRecording true, so the grant callback starts the recording.
            case R.id.audio_record:
                if (mediaPlayer != null & mediaPlayer.isPlaying()) {
                    if (audio_play != null) {
                        audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    }
                    mediaPlayer.pause();
                }
                getPermission(true);
                break;
            // The loading dialog opens before validation. checkRequired closes it itself when a
            // field is missing. A path from a fresh recording is uploaded first, and the list the
            // server returns becomes the voice.
            case R.id.supervise_add:
                showLoadingDialog();
                if (checkRequired()) {
                    if (audioPath != null) {
                        uploadAudio(audioPath);
                    } else {
                        // Without a new recording, the record's existing voice list is converted
                        // through a JSON string into a fastjson JSONArray and sent as it is.
                        JSONArray voice = JSONArray.parseArray(JSON.toJSONString(superviseDetail.getVoice()));
                        supervise_add(voice);
                    }
                } else {
                    dismissLoadingDialog();
                }
                break;
            case R.id.supervise_close:
                supervise_close_confirm(supervise_id);
                break;
            // Clearing both the stored voice list and audioPath means the next save neither
            // uploads the old recording nor resends the old voice.
            case R.id.audio_del:
                superviseDetail.setVoice(null);
                audio_play.setText("");
                audio_play.setVisibility(View.INVISIBLE);
                audio_del.setVisibility(View.INVISIBLE);
                audioPath = null;
                audio_time = 0;
                break;
            // Each start seeks to 0, so pressing play after a pause restarts from the beginning
            // rather than resuming.
            case R.id.audio_play:
                if (!mediaPlayer.isPlaying()) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_play, null, null, null);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                } else {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                    mediaPlayer.pause();
                }
                break;
        }
    }

    /**
     * The right button closes the record and then dismisses the dialog. The left button only
     * dismisses it.
     */
    private void supervise_close_confirm(String id) {
        final MyDialog dialog = MyDialog.newInstance();
        dialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "关闭督办")
                .content(R.id.tv_content_dialog_two_btn,"确定关闭督办吗？")
                .button(R.id.btn_left_dialog_two_bt, view -> {
                    dialog.dismiss();
                }) .button(R.id.btn_right_dialog_two_bt, view -> {
            supervise_close(id);
            dialog.dismiss();
        });
        dialog.showDialog(getSupportFragmentManager(),"supervise_close_confirm");
    }

    /**
     * 完成督办
     */
    public void supervise_close(String id) {
        // On code 0 this posts a CommonEvent typed SuperviseFragment with refresh set to true,
        // then finishes this screen.
        showLoadingDialog();
        Map params = new HashMap();
        params.put("id", id);
        UrlUtils.getUrlData("/api/supervise/closeSupervise", null, DataUtils.get_body_json(params), new Callback() {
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
                    Log.e(TAG, "supervise_close: " + id + ": " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only code 0 counts as success. A null code or any other code except 1030
                    // shows the server msg instead.
                    if (code != null && "0".equals(code)) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);
                        ToastUtils.showLong("完成督办成功");
                        finish();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtils.showShort("获取数据失败:" + msg);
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
     * Copies the two free-text fields into the record first, because they are not written to it as
     * the user types. Dialog-picked values are already in superviseDetail. DataUtils.get_body_map2
     * wraps the map before the Retrofit call.
     */
    private void supervise_add(JSONArray voice) {
        String projectName = supervise_projectName.getText().toString();
        String opinion = supervise_opinion.getText().toString();
        superviseDetail.setProjectName(projectName);
        superviseDetail.setOpinion(opinion);
        Map map = new HashMap();
        map.put("sponsorId", superviseDetail.getSponsorId());
        map.put("sponsor", superviseDetail.getSponsor());
        map.put("hostType", superviseDetail.getHostType());
        map.put("type", superviseDetail.getType());
        map.put("superviseDeptId", superviseDetail.getSuperviseDeptId());
        map.put("superviseDeptName", superviseDetail.getSuperviseDeptName());
        map.put("projectId", superviseDetail.getProjectId());
        map.put("projectName", superviseDetail.getProjectName());
        map.put("personInChargeId", superviseDetail.getPersonInChargeId());
        map.put("personInCharge", superviseDetail.getPersonInCharge());
        map.put("phone", superviseDetail.getPhone());
        map.put("timeLimit", superviseDetail.getTimeLimit());
        map.put("opinion", superviseDetail.getOpinion());
        // The id key is added only when editing, so its absence marks a new record for the server.
        if (supervise_id != null) {
            map.put("id", supervise_id);
        }
        map.put("inChargeId", superviseDetail.getInChargeId());
        map.put("inChargeName", superviseDetail.getInChargeName());
        // An empty cc user id sends both the cc ids and the cc names as empty strings, whatever
        // the name field holds.
        if (!TextUtils.isEmpty(superviseDetail.getInChargeUser())) {
            map.put("inChargeUser", superviseDetail.getInChargeUser());
            map.put("inChargeUserName", superviseDetail.getInChargeUserName());
        } else {
            map.put("inChargeUser", "");
            map.put("inChargeUserName", "");
        }
        map.put("voice", voice);
        Map body_params = DataUtils.get_body_map2(map);
        Log.e(TAG, "supervise_add: body_params: "+body_params);
        retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().superviseAdd(body_params);
        call.enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONObject, JSONArray>> response) {
                // An HTTP error status leaves the body null. getCode then throws inside the try,
                // and the catch closes the dialog and shows the data error toast.
                BaseResponseData baseResponseData = response.body();
                Log.e(TAG, "supervise_add: body: " + baseResponseData);
                try {
                    dismissLoadingDialog();
                    String code = baseResponseData.getCode();
                    String msg = baseResponseData.getMsg();
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);
                        showMsgToast("督办成功");
                        Intent intent = new Intent(SuperviseAddActivity.this, SuccessActivity.class);
                        intent.putExtra("intent_type", "supervise");
                        // For a new record, the response msg is passed on as intent_id with flag
                        // 1. An edit passes supervise_id with flag 2.
                        if (TextUtils.isEmpty(supervise_id)) {
                            intent.putExtra("intent_id", msg);
                            intent.putExtra("intent_flag", "1");
                            intent.putExtra("intent_title", "新增督办");
                            intent.putExtra("intent_text", "创建成功");
                        } else {
                            intent.putExtra("intent_id", supervise_id);
                            intent.putExtra("intent_flag", "2");
                            intent.putExtra("intent_title", "修改督办");
                            intent.putExtra("intent_text", "修改成功");
                        }
                        intent.putExtra("intent_b1", "查看督办详情");
                        intent.putExtra("intent_b2", "返回督办列表");
                        startActivity(intent);
                        finish();
                    } else {
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    dismissLoadingDialog();
                    showMsgToast("数据异常");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "supervise_add: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });
    }

    /**
     * Loads the supervise types into superviseTypeList_ja, and message 12 then shows the row
     * arrow. Lookups like this one show no loading dialog.
     */
    public void getMap() {
        UrlUtils.getUrlData("/api/supervise/getMap", null, DataUtils.get_body_json(null), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getMap: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        superviseTypeList_ja = json.getJSONArray("list");
                        handler.sendEmptyMessage(12);
                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Companies are requested for the logged-in user's own department, taken from DataUtils.
     */
    public void getCompanyList() {
        Map params = new HashMap();
        params.put("deptId", DataUtils.userInfo_deptId);
        UrlUtils.getUrlData("/api/supervise/getCompanyList", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getCompanyList: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        companyList_ja = json.getJSONArray("list");
                        handler.sendEmptyMessage(14);

                        // For an existing record, the person lists for its saved company load once
                        // the companies arrive. A new record gets them only when a company is
                        // picked through onSelected.
                        String id = superviseDetail.getId();
                        if (id != null && !"".equals(id)) {
                            String deptId = superviseDetail.getSuperviseDeptId();
                            if (deptId != null && !"".equals(deptId)) {
                                getPersonInCharge(deptId);
                                getUserByDept(deptId);
                                getCcPerson(deptId);
                            }
                        }
                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Takes the first returned entry as the default in-charge person and overwrites any in-charge
     * id already in the record. When the list is empty it clears the in-charge person. It then
     * sends 23 to show the result. Example: a list whose first entry has personInChargeId p1 and
     * personInCharge N1 sets inChargeId to p1, and the row shows N1.
     */
    public void getPersonInCharge(String deptId) {
        Map params = new HashMap();
        params.put("deptId", deptId);
        UrlUtils.getUrlData("/api/supervise/getPersonInCharge", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getPersonInCharge: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        inChargeNameList_ja = json.getJSONArray("list");
                        if (inChargeNameList_ja != null && inChargeNameList_ja.size() > 0) {
                            JSONObject jsonObject = inChargeNameList_ja.getJSONObject(0);
                            inChargeId = jsonObject.getString("personInChargeId");
                            inChargeName = jsonObject.getString("personInCharge");
                            superviseDetail.setInChargeId(inChargeId);
                            superviseDetail.setInChargeName(inChargeName);
                        } else {
                            inChargeId = "";
                            inChargeName = "";
                            superviseDetail.setInChargeId("");
                            superviseDetail.setInChargeName("");
                        }
                        handler.sendEmptyMessage(23);
                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Stores the company's project list in projectList_ja and posts message 16.
     */
    public void getProjectName(String deptId) {
        Map params = new HashMap();
        params.put("deptId", deptId);
        UrlUtils.getUrlData("/api/supervise/getProjectName", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getProjectName: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        projectList_ja = json.getJSONArray("list");
                        handler.sendEmptyMessage(16);
                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Fills the staff list used by the person-in-charge picker. Message 18 then shows or hides
     * that row's arrow.
     */
    public void getUserByDept(String deptId) {
        Map params = new HashMap();
        params.put("deptId", deptId);
        UrlUtils.getUrlData("/api/supervise/getUserByDept", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getUserByDept: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        userByDeptList_ja = json.getJSONArray("list");
                        handler.sendEmptyMessage(18);

                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Calls the getInChargeUser endpoint. Its userId and userName list serves both the cc multi
     * picker and the in-charge picker.
     */
    public void getCcPerson(String deptId) {
        Map params = new HashMap();
        params.put("deptId", deptId);
        UrlUtils.getUrlData("/api/supervise/getInChargeUser", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "getCcPerson: " + body);
                    JSONObject json = JSONObject.parseObject(body);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        inChargeUserNameList_ja = json.getJSONArray("list");

                        handler.sendEmptyMessage(20);
                    } else {
                        String msg = json.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Checking one button unchecks the other, which fires here with isChecked false. Only the
     * checked call writes, so the host type is 0 or 1 after each change.
     */
    @OnCheckedChanged({R.id.supervise_hostType_0, R.id.supervise_hostType_1})
    public void onRadioCheck(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.supervise_hostType_0:
                if (isChecked) {
                    superviseDetail.setHostType("0");
                }
                break;
            case R.id.supervise_hostType_1:
                if (isChecked) {
                    superviseDetail.setHostType("1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The picker returns its choice as a SelectEvent whose selected type is this flag. onSelected
     * uses that flag to route the result.
     */
    private void data_select(int flag, String id, String name, String list) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", flag);
        bundle.putString("intent_id", id);
        bundle.putString("intent_name", name);
        bundle.putString("intent_list", list);
        ActivityUtils.startActivity(bundle, SelectSingleActivity.class);
    }

    private void data_select_more(int flag, String id, String name, String list) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", flag);
        bundle.putString("intent_id", id);
        bundle.putString("intent_name", name);
        bundle.putString("intent_list", list);
        // isSingle false asks the picker for multiple selection. The result arrives as a
        // multi-select event with flag supervise_inChargeUserName.
        bundle.putBoolean("isSingle", false);
        ActivityUtils.startActivity(bundle, SelectMoreActivity.class);
    }

    /**
     * Only flag 1, the time limit, is handled; other flags pick a date and store nothing.
     */
    public void onDateClicked(int flag) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                ((view, year, monthOfYear, dayOfMonth) -> {
                    // The dialog's month is zero based, hence the +1. Joda's toString gives the
                    // ISO yyyy-MM-dd form that is stored as timeLimit.
                    LocalDate localDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                    String format = localDate.toString();
                    if (flag == 1) {
                        // daysBetween(picked, today) is positive only for a past day. Picking the
                        // day before today gives 1 and is rejected. Picking today gives 0 and a
                        // later day gives a negative count, and both are accepted.
                        int days = Days.daysBetween(localDate, new LocalDate()).getDays();
                        if (days > 0) {
                            ToastUtils.showShort("办理期限必须大于等于今天");
                            return;
                        }
                        superviseDetail.setTimeLimit(format);
                        supervise_timeLimit.setText(format);
                    }
                }));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.show(getFragmentManager(), "dateDialog");
    }

    /**
     * Runs on the main thread through ThreadMode.MAIN. It still routes through handler so that
     * each picker's index is handled in one place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelected(SelectEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getSelectType();
        int idx = event.getIdx();
        List<SelectEntity> selectEntityList;
        SelectEntity selectEntity;
        // Joins the picked entries into comma-separated strings without a trailing comma. Entries
        // (a, A) and (b, B) give ids a,b and names A,B. An empty list gives two empty strings.
        if (event.isMultiple() && event.getSelectEntityList() != null) {
            selectEntityList = event.getSelectEntityList();
            String ids = "", names = "";
            for (int i = 0; i < selectEntityList.size(); i++) {
                if (i == selectEntityList.size() - 1) {
                    ids += selectEntityList.get(i).getId();
                    names += selectEntityList.get(i).getName();
                } else {
                    ids += selectEntityList.get(i).getId() + ",";
                    names += selectEntityList.get(i).getName() + ",";
                }
            }
            Message msg;
            switch (type) {
                // Only a multi-select event with flag supervise_inChargeUserName (cc users) is
                // handled. It comes from data_select_more.
                case Constant.supervise_inChargeUserName:
                    superviseDetail.setInChargeUser(ids);
                    superviseDetail.setInChargeUserName(names);
                    // The joined names travel as the message object, so case 21 can show them
                    // without reading the record.
                    msg = handler.obtainMessage(21, names);
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        } else if (event.getSelectEntity() != null) {
            selectEntity = event.getSelectEntity();
            String id = selectEntity.getId();
            String name = selectEntity.getName();
            Message msg;
            switch (type) {
                case Constant.supervise_type:
                    msg = handler.obtainMessage(11, idx);
                    handler.sendMessage(msg);
                    break;
                case Constant.supervise_deptName:
                    msg = handler.obtainMessage(13, idx);
                    handler.sendMessage(msg);
                    // Message 22 is queued right after 13 and before 13 runs. So the old company's
                    // person choices are cleared after the new company is stored, and before any
                    // message from the refetched lists can arrive.
                    handler.sendEmptyMessage(22);
                    break;
                case Constant.supervise_userByDept:
                    msg = handler.obtainMessage(17, idx);
                    handler.sendMessage(msg);
                    break;
                case Constant.supervise_inChargeName:
                    msg = handler.obtainMessage(24, idx);
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Builds a listener and requests recording permission through PermissionUtil with
     * RxPermissions. With isDelayRecording false, a grant does nothing further, and denials only
     * show a toast.
     */
    private void getPermission(boolean isDelayRecording){
        //检测录音权限
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                Log.e(TAG, "test: 授予了权限");
                if (isDelayRecording) {
                    audio_time = 0;
                    // The popup covers the whole screen and is anchored to the root layout cl. It
                    // stays up until its stop button is pressed.
                    mPopupWindow.showAtLocation(cl, Gravity.CENTER, 0, 0);
                    audio_record.setText("正在录音");
                    mAudioRecoderUtils.startRecord();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                Log.e(TAG, "test: 权限未授予");
                ToastUtils.showLong("请先授予权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                Log.e(TAG, "test: 权限被拒绝");
                ToastUtils.showLong("请前往手机设置,打开录音,读取文件,写入文件等权限");
            }
        };
        PermissionUtil.record_audio(new RxPermissions(this), requestPermissionListener);
    }
    /**
     * Creates the player, the full-screen popup holding the timer and stop button, and the
     * recorder. The popup is shown only from the permission grant in getPermission.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init_recorder() {
        initMediaPlayer();
        View view = View.inflate(this, R.layout.layout_audio_record, null);
        mTextView = view.findViewById(R.id.tv_recording_time);
        audio_stop = view.findViewById(R.id.audio_stop);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        String rootDirectory = getCacheDir().getAbsolutePath() + "/record/";
        // Recordings are written into a record folder under the app's cache directory.
        mAudioRecoderUtils = new AudioRecoderUtils(rootDirectory);
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
                // The timer text follows each update, and audio_time keeps the last reported
                // value.
                mTextView.setText(TimeUtils.millisecondToSecondString(time));
                audio_time = time;
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                Log.e(TAG, "test: 录音保存在: " + filePath);
                // The saved path marks a new recording to upload on submit. Loading it into the
                // player lets the user play it back before saving.
                audioPath = filePath;
                setAudio(filePath);
                audio_del.setVisibility(View.VISIBLE);
                audio_play.setVisibility(View.VISIBLE);
                mTextView.setText("00:00");
            }
        });
        audio_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops recording, closes the popup and restores the record button's prompt text.
                mAudioRecoderUtils.stopRecord();
                mPopupWindow.dismiss();
                audio_record.setText("点击开始录音");
            }
        });
    }

    /**
     * Completion swaps back to the paused icon. Once the player is prepared, the duration becomes
     * audio_play's text, the only place the length is shown.
     */
    private void initMediaPlayer() {
        drawable_audio_play = getResources().getDrawable(R.mipmap.audio_play);
        drawable_audio_stop = getResources().getDrawable(R.mipmap.audio_stop);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (audio_play != null) {
                    audio_play.setCompoundDrawablesWithIntrinsicBounds(drawable_audio_stop, null, null, null);
                }
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (audio_play != null) {
                    audio_play.setText(TimeUtils.millisecondToSecondString(mediaPlayer.getDuration()));
                }
            }
        });
    }

    /**
     * reset returns the player to the idle state from any state, which setDataSource requires.
     * prepareAsync then leads to onPrepared, which shows the duration. Failures such as a bad path
     * are only printed, and the play button then has no duration text.
     */
    private void setAudio(String filePath) {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the recording as a file part plus a JSON form part from DataUtils.get_body_json(). On
     * code 0 the returned data array becomes the voice list passed to supervise_add. A null path
     * falls back to the record's existing voice list.
     */
    private void uploadAudio(String file_path) {
        Log.e(TAG, "uploadAudio: file_path: " + file_path);
        if (file_path != null) {
            File file = new File(file_path);
            Map<String, RequestBody> map = new HashMap<>();
            //创建RequestBody,用于封装 请求RequestBody
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The key carries a filename after the part name. The part header therefore reads name
            // pictures with the file's name as filename, a common way to name a file part in a
            // Retrofit part map.
            map.put("pictures\";filename=\"" + file.getName(), requestBody);
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "uploadAudio: body_json: " + body_json);
            // MultipartBody.FORM gives the JSON part the multipart/form-data media type.
            RequestBody jsonRequestBody = RequestBody.create(MultipartBody.FORM, body_json);

            retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().uploadAudio(jsonRequestBody, map);
            call.enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    // An HTTP error status gives no body; it fails like a refused upload.
                    BaseResponseData baseResponseData = response.body();
                    Log.e(TAG, "uploadAudio: body: " + baseResponseData);
                    if (baseResponseData != null && "1030".equals(baseResponseData.getCode())) {
                        DataUtils.logout(SuperviseAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // On any other code, or a missing body, the loading dialog is closed here,
                    // because supervise_add is not reached to close it.
                    if (baseResponseData != null && "0".equals(baseResponseData.getCode())) {
                        JSONArray data = (JSONArray) baseResponseData.getData();
                        supervise_add(data);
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
            JSONArray voice = JSONArray.parseArray(JSON.toJSONString(superviseDetail.getVoice()));
            supervise_add(voice);
        }
    }

    /**
     * Checks type, company, person in charge and time limit, in that order, then the opinion text.
     * It stops at the first empty one, closes the loading dialog and shows that field's own toast.
     * A missing host type is set to 0 rather than rejected.
     */
    private boolean checkRequired() {
        String hostType = superviseDetail.getHostType();
        if (TextUtils.isEmpty(hostType)) {
            superviseDetail.setHostType("0");
        }
        String type = superviseDetail.getType();
        if (TextUtils.isEmpty(type)) {
            dismissLoadingDialog();
            showMsgToast("督办类型不能为空");
            return false;
        }
        String superviseDeptId = superviseDetail.getSuperviseDeptId();
        if (TextUtils.isEmpty(superviseDeptId)) {
            dismissLoadingDialog();
            showMsgToast("公司不能为空");
            return false;
        }
        String personInChargeId = superviseDetail.getPersonInChargeId();
        if (TextUtils.isEmpty(personInChargeId)) {
            dismissLoadingDialog();
            showMsgToast("承办人不能为空");
            return false;
        }
        String timeLimit = superviseDetail.getTimeLimit();
        if (TextUtils.isEmpty(timeLimit)) {
            dismissLoadingDialog();
            showMsgToast("办理期限不能为空");
            return false;
        }

        // The opinion is read from the field because supervise_add copies it into the record only
        // after this check passes.
        String opinion = supervise_opinion.getText().toString();
        if (TextUtils.isEmpty(opinion)) {
            dismissLoadingDialog();
            showMsgToast("督办事项不能为空");
            return false;
        }
        return true;
    }

    /**
     * While the opinion field can scroll, the parent is told not to intercept touches, so drags
     * scroll the text rather than the page. The block is lifted on ACTION_UP. Returning false lets
     * the EditText handle the touch as usual.
     */
    private class EditTextOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e(TAG, "view.getId(): " + v.getId());
            switch (v.getId()) {
                case R.id.supervise_opinion:
                    if (canVerticalScroll(supervise_opinion)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area cannot scroll.
        if(scrollDifference == 0) {
            return false;
        }

        // True when the field is already scrolled down or not yet at the bottom. Example: content
        // 500 px and visible area 300 px give a difference of 200, and at scrollY 0 the check 0 <
        // 199 holds. When the content is shorter, say a difference of −50, scrollY stays 0 and
        // both checks fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
