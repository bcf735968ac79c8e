/*
 * Drives an audit list screen whose rows are filtered by three inputs: a matter tab (sfId), a
 * status tab (state) and an audit type chosen in a spinner. On start it loads the bubble counts
 * and the type list; the type list fills the spinner, and each spinner selection or tab click
 * calls get_Audit to fetch the rows again. Every network reply arrives on an OkHttp callback
 * thread and reaches the views by one of two routes: list and spinner results go through the
 * main-thread handler, and bubble counts are posted as an EventBus AuditEvent that onAuditEvent
 * receives on the main thread. The selected filters, the last list and the last counts are kept in
 * fields shared by these steps.
 */
package com.dalverio.android.digitaltransportation.activity.home.audit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.audit.AuditAdapter;
import com.dalverio.android.digitaltransportation.entity.audit.Audit;
import com.dalverio.android.digitaltransportation.entity.audit.AuditBadge;
import com.dalverio.android.digitaltransportation.entity.audit.AuditType;
import com.dalverio.android.digitaltransportation.entity.event.AuditEvent;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.lang.reflect.Field;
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

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AuditActivity extends BaseActivity {

    /**
     * The three person tabs pick the matter category sent as sfId; each layout is both a click
     * target and the anchor for a badge.
     */
    @BindView(R.id.tag_person1_text)
    TextView tag_person1_text;
    @BindView(R.id.tag_person1_ll)
    LinearLayout tag_person1_ll;

    @BindView(R.id.tag_person2_text)
    TextView tag_person2_text;
    @BindView(R.id.tag_person2_ll)
    LinearLayout tag_person2_ll;

    @BindView(R.id.tag_person3_text)
    TextView tag_person3_text;
    @BindView(R.id.tag_person3_ll)
    LinearLayout tag_person3_ll;

    /**
     * Filled from the server's audit types by set_spinner_audit_type; each selection sets
     * select_audit_type_id and reloads the list.
     */
    @BindView(R.id.spinner_audit_type)
    Spinner spinner_audit_type;

    /**
     * The three state tabs pick the status sent as state; only the first of them gets a badge.
     */
    @BindView(R.id.tag_state1_text)
    TextView tag_state1_text;
    @BindView(R.id.tag_state1_ll)
    LinearLayout tag_state1_ll;

    @BindView(R.id.tag_state2_text)
    TextView tag_state2_text;
    @BindView(R.id.tag_state2_ll)
    LinearLayout tag_state2_ll;

    @BindView(R.id.tag_state3_text)
    TextView tag_state3_text;
    @BindView(R.id.tag_state3_ll)
    LinearLayout tag_state3_ll;

    @BindView(R.id.audit_list)
    ListView audit_list;

    /**
     * bv1_* sit on the person tabs, and bv3_1 on the first state tab; all six are created in
     * init_tabs.
     */
    BadgeView bv1_1,bv1_2,bv1_3;
    BadgeView bv3_1,bv3_2,bv3_3;

    /**
     * Sent as "matter" in the list request, and also decides which bubble count bv3_1 shows.
     */
    private String sfId = "0";//0=审核事项 1= 主办事项 2=协办事项
    /**
     * Sent as "status" in the list request.
     */
    private String state = "0";// 0= 未审核 1=已经通过  2=未通过

    /**
     * Holds the server's types with an added "全部" entry at index 0, so spinner positions index
     * straight into this list.
     */
    List<AuditType> auditTypeList;
    AuditType select_audit_type;
    /**
     * Sent as "typeId"; when empty, a refresh event reloads the types instead of the list.
     */
    String select_audit_type_id;

    /**
     * Each list is in tab order, so index 0 to 2 matches the select argument of tag_change.
     */
    private List<LinearLayout> lls1,lls3;
    private List<TextView> texts1,texts3;
    AuditAdapter auditAdapter;
    /**
     * Written on the OkHttp callback thread and read by setData after the handler hop; the item
     * click listener also reads it to map a row position to an Audit.
     */
    List<Audit> auditList;
    /**
     * Null until the first AuditEvent arrives; tag_change leaves bv3_1's count unchanged while it
     * is null.
     */
    AuditBadge auditBadge;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_audit;
    }

    @Override
    protected void initData() {
        // Registers before get_audit_bubble starts, so the AuditEvent posted from its reply has a
        // subscriber ready.
        EventBus.getDefault().register(this);
        init_tabs();
        get_audit_bubble();
        auditTypeList = new ArrayList<>();
        // The type reply fills the spinner, and the spinner's first selection triggers the first
        // get_Audit.
        getAuditTypeList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that events posted after the screen closes no longer reach its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 监听网络请求后发出的红点数字事件
     * @param auditEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuditEvent(AuditEvent auditEvent){
        if (auditEvent != null){
            // Only events tagged "PerformanceActivity" carry bubble counts; get_audit_bubble posts
            // with this tag.
            if ("PerformanceActivity".equals(auditEvent.getType())){
                auditBadge = auditEvent.getAuditBadge();
                if (auditBadge != null){
                    bv1_1.setTargetView(tag_person1_ll);
                    bv1_1.setBadgeCountString(auditBadge.getAuditMatters());
                    bv1_2.setTargetView(tag_person2_ll);
                    bv1_2.setBadgeCountString(auditBadge.getUndertakingMatters());
                    bv1_3.setTargetView(tag_person3_ll);
                    bv1_3.setBadgeCountString(auditBadge.getCoSponsors());

                    // The first state tab mirrors the count of the current matter tab: with sfId
                    // "1" it shows getUndertakingMatters().
                    bv3_1.setTargetView(tag_state1_ll);
                    if ("0".equals(sfId)){
                        bv3_1.setBadgeCountString(auditBadge.getAuditMatters());
                    }else if ("1".equals(sfId)){
                        bv3_1.setBadgeCountString(auditBadge.getUndertakingMatters());
                    }else if ("2".equals(sfId)){
                        bv3_1.setBadgeCountString(auditBadge.getCoSponsors());
                    }
                }
            }
        }
    }

    /**
     * 监听通用事件
     *
     * @param commonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        if (commonEvent != null) {
            if ("AuditFragment".equals(commonEvent.getType())) {
                if (commonEvent.isRefresh()){
                    // A refresh reloads the list when a type id is set; otherwise it reloads the
                    // types, which then lead to a list load.
                    if (!TextUtils.isEmpty(select_audit_type_id)){
                        get_Audit();
                    }else{
                        getAuditTypeList();
                    }
                }
            }
        }
    }

    /**
     * Must run after the views are bound, because it stores the bound layouts and text views in
     * index-aligned lists.
     */
    private void init_tabs(){
       bv1_1 = new BadgeView(AuditActivity.this);
       bv1_2 = new BadgeView(AuditActivity.this);
       bv1_3 = new BadgeView(AuditActivity.this);

       bv3_1 = new BadgeView(AuditActivity.this);
       bv3_2 = new BadgeView(AuditActivity.this);
       bv3_3 = new BadgeView(AuditActivity.this);

        lls1 = new ArrayList<>();
        lls3 = new ArrayList<>();
        lls1.add(tag_person1_ll);
        lls1.add(tag_person2_ll);
        lls1.add(tag_person3_ll);
        lls3.add(tag_state1_ll);
        lls3.add(tag_state2_ll);
        lls3.add(tag_state3_ll);

        texts1 = new ArrayList<>();
        texts3 = new ArrayList<>();

        texts1.add(tag_person1_text);
        texts1.add(tag_person2_text);
        texts1.add(tag_person3_text);
        texts3.add(tag_state1_text);
        texts3.add(tag_state2_text);
        texts3.add(tag_state3_text);
    }

    @OnClick({R.id.tag_person1_ll,R.id.tag_person2_ll,R.id.tag_person3_ll,
            R.id.tag_state1_ll,R.id.tag_state2_ll,R.id.tag_state3_ll})
    public void onViewClicked(View view) {
        // Each branch acts only when the value changes, so tapping the tab that is already active
        // sends no request.
        switch (view.getId()) {
            case R.id.tag_person1_ll:
                if (!"0".equals(sfId)) {
                    sfId = "0";
                    tag_change("1", texts1, 0);
                    get_Audit();
                }
                break;
            case R.id.tag_person2_ll:
                if (!"1".equals(sfId)) {
                    sfId = "1";
                    tag_change("1", texts1, 1);
                    get_Audit();
                }
                break;
            case R.id.tag_person3_ll:
                if (!"2".equals(sfId)) {
                    sfId = "2";
                    tag_change("1", texts1, 2);
                    get_Audit();
                }
                break;
            case R.id.tag_state1_ll:
                if (!"0".equals(state)) {
                    state = "0";
                    tag_change("3", texts3, 0);
                    get_Audit();
                }
                break;
            case R.id.tag_state2_ll:
                if (!"1".equals(state)) {
                    state = "1";
                    tag_change("3", texts3, 1);
                    get_Audit();
                }
                break;
            case R.id.tag_state3_ll:
                if (!"2".equals(state)) {
                    state = "2";
                    tag_change("3", texts3, 2);
                    get_Audit();
                }
                break;
        }
    }

    /**
     * Restyles one tab row and, for the person row (tag_type "1"), updates bv3_1 to the count of
     * the new sfId, which the caller has already set.
     */
    private void tag_change(String tag_type, List<TextView> texts, int select) {
        bv3_1.setTargetView(tag_state1_ll);
        if ("1".equals(tag_type)) {
            if (auditBadge != null) {
                if ("0".equals(sfId)) {
                    bv3_1.setBadgeCountString(auditBadge.getAuditMatters());
                } else if ("1".equals(sfId)) {
                    bv3_1.setBadgeCountString(auditBadge.getUndertakingMatters());
                } else if ("2".equals(sfId)) {
                    bv3_1.setBadgeCountString(auditBadge.getCoSponsors());
                }
            }
        }

        // Example: select 1 on texts3 gives the second state tab the blue bottom border,
        // tag_select colour and bold, and the other two lose the border and take tag_normal.
        for (int i = 0; i < texts.size(); i++) {
            if (i == select) {
                texts.get(i).setBackgroundResource(R.drawable.borderbottomblue);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_select));
                texts.get(i).setTypeface(null, Typeface.BOLD);
            } else {
                texts.get(i).setBackgroundResource(0);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_normal));
                // Unselected text is set back to normal weight only in the state row; in the
                // person row the typeface of the other tabs is not reset here.
                if (!"1".equals(tag_type)) {
                    texts.get(i).setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * 获取审核数据列表
     */
    private void get_Audit() {
        // Clears the list before the request, so rows from the previous filters are not shown
        // while the new ones load. It clears at once (this runs on the main thread): a queued
        // clear could run after a quick reply has stored the new list, and wipe it.
        setDataNull();
        // checkRequired dismisses the loading dialog itself when it fails.
        if (!checkRequired()) {
            setDataNull();
            return;
        }
        showLoadingDialog();
        String urlAddress = "/api/audittour/myAudit";
        // Key names are those the myAudit endpoint reads; all three filters go in every request.
        Map<String, String> body_map = new HashMap<>();
        body_map.put("matter", sfId);
        body_map.put("status", state);
        body_map.put("typeId", select_audit_type_id);
        String body_json = DataUtils.get_body_json(body_map);
        Log.e(TAG, "get_Audit:body_json: " + body_json);
        // The callbacks run on an OkHttp worker thread, so views are not touched here; the list
        // goes to the handler.
        UrlUtils.getUrlData(urlAddress, null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String backMsg = null;
                try {
                    backMsg = response.body().string();
                    Log.e(TAG, "get_Audit: " + sfId + ": " + backMsg);
                    JSONObject backJson = JSONObject.parseObject(backMsg);
                    String code = backJson.getString("code");
                    // Code "1030" logs the user out and stops here, so no list is stored and the
                    // dialog is not dismissed in this branch.
                    if ("1030".equals(code)) {
                        DataUtils.logout(AuditActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = backJson.getString("data");
                        auditList = JSONObject.parseArray(data, Audit.class);
                        // Message 1 makes the handler call setData on the main thread with the
                        // auditList just stored.
                        handler.sendEmptyMessage(1);
                    } else {
                        String msg = backJson.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                    dismissLoadingDialog();
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            //设置线程消息
            case 0:
                break;
            case 1:
                setData();
                break;
            case 2:
                setDataNull();
                break;
            case 3:
                set_spinner_audit_type(spinner_audit_type, auditTypeList, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the added "全部" entry, so its id is sent as typeId when it
                        // is chosen.
                        select_audit_type = auditTypeList.get(position);
                        select_audit_type_id = select_audit_type.getId();
                        get_Audit();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            }
        }
    };
    /**
     * Builds a new adapter on each call instead of updating the old one; must run on the main
     * thread.
     */
    private void setData() {
        auditAdapter = new AuditAdapter(this, R.layout.audit_item, auditList);
        audit_list.setAdapter(auditAdapter);
        audit_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //打开所点击审核项的详情
                Audit audit = auditList.get(position);
                // The detail screen gets the row id and the current sfId as extras.
                Intent intent = new Intent(AuditActivity.this, AuditSeeActivity.class);
                intent.putExtra("intent_id",audit.getId());
                intent.putExtra("intent_sfId",sfId);
                startActivity(intent);
            }
        });
    }

    /**
     * Gives the adapter a fresh empty list, so the ListView shows no rows.
     */
    private void setDataNull() {
        auditList = new ArrayList<>();
        setData();
    }

    /**
     * 获取审核气泡数
     */
    public void get_audit_bubble() {
        // Loads the per-category counts shown on the badges; the result reaches the views only
        // through the posted event.
        String urlAddress = "/api/audittour/getBubble";
        Map<String, String> body_map = new HashMap<>();
        // The user id comes from the static field in DataUtils, so it must be set before this
        // screen opens.
        body_map.put("userId", DataUtils.userInfo_userId);
        String body_json = DataUtils.get_body_json(body_map);
        UrlUtils.getUrlData(urlAddress, null, body_json, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String backMsg = null;
                try {
                    backMsg = response.body().string();
                    Log.e(TAG, "get_audit_bubble: " + backMsg);
                    JSONObject backJson = JSONObject.parseObject(backMsg);
                    String code = backJson.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(AuditActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = backJson.getString("data");

                        // This local shadows the field; the field is set only when onAuditEvent
                        // receives the event.
                        AuditBadge auditBadge = new Gson().fromJson(data,AuditBadge.class);
                        AuditEvent auditEvent = new AuditEvent();
                        auditEvent.setType("PerformanceActivity");
                        auditEvent.setAuditBadge(auditBadge);
                        // Posting hands the counts from the worker thread to onAuditEvent, which
                        // EventBus runs on the main thread.
                        EventBus.getDefault().post(auditEvent);

                    } else {
                        String msg = backJson.getString("msg");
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
     * Shows the loading dialog here; on success it is left open, and the get_Audit started by the
     * spinner selection later dismisses it.
     */
    private void getAuditTypeList() {
        showLoadingDialog();
        String urlAddress = "/api/audittour/getAuditType";
        Map<String, String> body_map = new HashMap<>();
        String body_json = DataUtils.get_body_json(body_map);
        Log.e(TAG, "getAuditTypeList:body_json: " + body_json);
        UrlUtils.getUrlData(urlAddress, null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String backMsg = null;
                try {
                    backMsg = response.body().string();
                    Log.e(TAG, "getAuditTypeList: " + sfId + ": " + backMsg);
                    JSONObject backJson = JSONObject.parseObject(backMsg);
                    String code = backJson.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(AuditActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = backJson.getString("data");
                        // parseArray can give null, for example for a missing "data", so the null
                        // check follows before the insert.
                        auditTypeList = JSONObject.parseArray(data, AuditType.class);

                        if (auditTypeList == null){
                            auditTypeList = new ArrayList<>();
                        }
                        // The "全部" entry has only its name set, and it becomes the default
                        // selection at position 0.
                        AuditType allType = new AuditType();
                        allType.setName("全部");
                        auditTypeList.add(0,allType);
                        // After the insert the list holds at least one item, so the spinner branch
                        // is the one taken.
                        if (auditTypeList != null && auditTypeList.size() > 0) {
                            handler.sendEmptyMessage(3);
                        }else{
                            select_audit_type_id = null;
                            get_Audit();
                        }
                    } else {
                        dismissLoadingDialog();
                        String msg = backJson.getString("msg");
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
     * data_list is raw: the ArrayAdapter shows each item by its toString(), so AuditType objects
     * show whatever that method gives.
     */
    private void set_spinner_audit_type(Spinner spinner, List data_list, AdapterView.OnItemSelectedListener listener) {
        // Caps the dropdown height only when there are more than five types; shorter lists keep
        // the platform height.
        if (data_list != null && data_list.size() > 5) {
            //改变ListView 轮高度为500
            try {
                // Reads the Spinner's private popup by reflection; when that popup is not a
                // ListPopupWindow, or the field is missing, the cast or lookup throws and the
                // empty catch leaves the height as it was.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);
                // The height is in pixels, so how tall 500 looks depends on the screen density.
                popupWindow.setHeight(500);
            } catch (Exception e) {

            }
        }
        //适配器
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_list);
        //设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinner.setAdapter(arr_adapter);
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(listener);

        //设置默认值
        spinner.setVisibility(View.VISIBLE);
        // Selecting position 0 leads the listener to report the "全部" entry, which starts the first
        // list load.
        spinner.setSelection(0);
    }

    /**
     * 检查空项
     *
     * @return
     */
    private boolean checkRequired() {
        // Both filters start as "0" and the tab handlers only set "0" to "2", so this fails only
        // when a field has been emptied.
        if (TextUtils.isEmpty(sfId) || TextUtils.isEmpty(state)) {
            dismissLoadingDialog();
            return false;
        } else {
            return true;
        }
    }

}
