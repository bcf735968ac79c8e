/*
 * Shows a list of supervision items filtered by three rows of tabs: role (sfId), work type
 * (stateType) and state. Any tab change goes through get_Supervise, which sends a statistics
 * request for the badge counts and a list request. The list reply comes back to the main thread
 * through handler, tagged with a request number. The statistics reply comes back as a
 * SuperviseEvent posted on the main thread. A slide-in filter panel loads three department lists,
 * and its choices arrive as ScreenEvents that set the department ids sent with the next list
 * request.
 */
package com.dalverio.android.digitaltransportation.activity.home.supervise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.many.SuperviseScreenAdapter;
import com.dalverio.android.digitaltransportation.adapter.supervise.SuperviseAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.ScreenEvent;
import com.dalverio.android.digitaltransportation.entity.event.SuperviseEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.MessageTwoVo;
import com.dalverio.android.digitaltransportation.entity.supervise.Supervise;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseBadge;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseScreen;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
import com.dalverio.android.digitaltransportation.mylayout.ScrollListView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All view updates reach the main thread through handler, runOnUiThread or the MAIN-mode EventBus
 * subscribers, because the network callbacks only hand data over through these.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SuperviseActivity extends BaseActivity {

    /**
     * The nine tag_* layouts and texts form three rows of three tabs: person (role), type and
     * state.
     */
    @BindView(R.id.supervise_add)
    TextView supervise_add;
    @BindView(R.id.supervise_list)
    ListView supervise_list;
    @BindView(R.id.tag_person1_ll)
    LinearLayout tag_person1_ll;
    @BindView(R.id.tag_person2_ll)
    LinearLayout tag_person2_ll;
    @BindView(R.id.tag_person3_ll)
    LinearLayout tag_person3_ll;
    @BindView(R.id.tag_type1_ll)
    LinearLayout tag_type1_ll;
    @BindView(R.id.tag_type2_ll)
    LinearLayout tag_type2_ll;
    @BindView(R.id.tag_type3_ll)
    LinearLayout tag_type3_ll;
    @BindView(R.id.tag_state1_ll)
    LinearLayout tag_state1_ll;
    @BindView(R.id.tag_state2_ll)
    LinearLayout tag_state2_ll;
    @BindView(R.id.tag_state3_ll)
    LinearLayout tag_state3_ll;
    @BindView(R.id.tag_person1_text)
    TextView tag_person1_text;
    @BindView(R.id.tag_person2_text)
    TextView tag_person2_text;
    @BindView(R.id.tag_person3_text)
    TextView tag_person3_text;
    @BindView(R.id.tag_type1_text)
    TextView tag_type1_text;
    @BindView(R.id.tag_type2_text)
    TextView tag_type2_text;
    @BindView(R.id.tag_type3_text)
    TextView tag_type3_text;
    @BindView(R.id.tag_state1_text)
    TextView tag_state1_text;
    @BindView(R.id.tag_state2_text)
    TextView tag_state2_text;
    @BindView(R.id.tag_state3_text)
    TextView tag_state3_text;

    /**
     * bvR_C is the badge for row R, column C. Each badge gets its target tab the first time a
     * statistics reply is shown.
     */
    BadgeView bv1_1;
    BadgeView bv2_1;
    BadgeView bv3_1;
    BadgeView bv1_2;
    BadgeView bv1_3;
    BadgeView bv2_2;
    BadgeView bv2_3;
    BadgeView bv3_2;
    BadgeView bv3_3;

    private List<LinearLayout> lls1;
    private List<LinearLayout> lls2;
    private List<LinearLayout> lls3;

    /**
     * Each row's texts are in tab order, so the column index passed to tag_change matches the tab
     * that was clicked.
     */
    private List<TextView> texts1;
    private List<TextView> texts2;
    private List<TextView> texts3;

    /**
     * Container that the filter mask and panel are added to when the panel opens and removed from
     * when it closes.
     */
    @BindView(R.id.supervise_screen)
    LinearLayout supervise_screen;
    @BindView(R.id.supervise_list_floor)
    ConstraintLayout supervise_list_floor;
    /**
     * Sections of the filter panel; screen_change toggles the second and third, and no shown code
     * touches the first.
     */
    LinearLayout screen_ll_1, screen_ll_2, screen_ll_3;
    LinearLayout dialog_supervise_screen;

    /**
     * Option lists and adapters with suffix 0, 1 and 2 come from getCompanyList, getDepartment and
     * getPersonInChargeDept. Each adapter is built with the matching type string "0", "1" or "2",
     * the same strings onScreenEvent reads.
     */
    List<SuperviseScreen> superviseScreenList0, superviseScreenList2, superviseScreenList1;
    SuperviseScreenAdapter superviseScreenAdapter0, superviseScreenAdapter1, superviseScreenAdapter2;
    ScrollListView screen_list_0, screen_list_1, screen_list_2;

    /**
     * setData replaces this with a new list on each load, and the item click listener reads it by
     * position, so clicks always match the rows on screen.
     */
    List<Supervise> superviseList = new ArrayList<>();
    /**
     * Numbers the list requests, so that only the reply to the latest one is shown.
     */
    private int listRequest;

    /**
     * deptId, supervisorDeptId and personInChargeDeptId are the filter choices sent with each list
     * request. They stay null until a ScreenEvent sets them or reset_adapter clears them.
     */
    private String deptId, supervisorDeptId, personInChargeDeptId, deptId_temp, personInChargeDeptId_temp, supervisorDeptId_temp;

    /**
     * Role values "1", "2" and "3" belong to tag_person1, 2 and 3; every selection starts on its
     * first tab.
     */
    private String sfId = "1";//关注
    private String stateType = "1";//类型:日常，关键，安全
    /**
     * The three state tabs use the values "1", "3" and "4", not 1 to 3.
     */
    private String state = "1";//状态

    @Override
    protected int getLayoutID() {
        return R.layout.activity_supervise;
    }

    @Override
    protected void initData() {
        // Register before init_tabs, because that call already starts the statistics request
        // whose reply arrives as a SuperviseEvent.
        EventBus.getDefault().register(this);
        init_tabs();
        // Created after init_tabs has already sent the statistics request. onSuperviseEvent
        // dereferences these badges, so they must exist before that reply is handled.
        bv1_1 = new BadgeView(this);
        bv1_2 = new BadgeView(this);
        bv1_3 = new BadgeView(this);
        bv2_1 = new BadgeView(this);
        bv2_2 = new BadgeView(this);
        bv2_3 = new BadgeView(this);
        bv3_1 = new BadgeView(this);
        bv3_2 = new BadgeView(this);
        bv3_3 = new BadgeView(this);
        // Must run here, before any tab can be clicked, because screen_change in the role-tab
        // handlers uses screen_ll_2 and screen_ll_3, which are assigned in setAnimation.
        setAnimation();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the subscribers below from touching views after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuperviseEvent(SuperviseEvent superviseEvent) {
        // Events of any other type are ignored. Row 1 badges always come from the top-level
        // counts, and rows 2 and 3 from the detail object for the current role; for example, sfId
        // "2" uses getUndertakingItemsDetail.
        if (superviseEvent != null) {
            if ("SuperviseActivity".equals(superviseEvent.getType())) {
                SuperviseBadge superviseBadge = superviseEvent.getSuperviseBadge();
                if (superviseBadge != null) {
                    //第一层标签徽标
                    bv1_1.setTargetView(tag_person1_ll);
                    bv1_1.setBadgeCountString(superviseBadge.getSupervisionItems());
                    bv1_2.setTargetView(tag_person2_ll);
                    bv1_2.setBadgeCountString(superviseBadge.getUndertakingItems());
                    bv1_3.setTargetView(tag_person3_ll);
                    bv1_3.setBadgeCountString(superviseBadge.getCoOrganizer());
                    // For a role outside "1" to "3" this stays null, and the row 2 and row 3
                    // badges keep their previous counts.
                    MessageTwoVo messageTwoVo = null;
                    if ("1".equals(sfId)) {
                        messageTwoVo = superviseBadge.getSupervisionItemsDetail();
                    } else if ("2".equals(sfId)) {
                        messageTwoVo = superviseBadge.getUndertakingItemsDetail();
                    } else if ("3".equals(sfId)) {
                        messageTwoVo = superviseBadge.getCoOrganizerDetail();
                    }
                    if (messageTwoVo != null) {
                        //第二层标签徽标
                        bv2_1.setTargetView(tag_type1_ll);
                        bv2_1.setBadgeCountString(messageTwoVo.getRoutine());
                        bv2_2.setTargetView(tag_type2_ll);
                        bv2_2.setBadgeCountString(messageTwoVo.getKeyWork());
                        bv2_3.setTargetView(tag_type3_ll);
                        bv2_3.setBadgeCountString(messageTwoVo.getSafetyProduction());
                        //第三层标签徽标
                        bv3_1.setTargetView(tag_state1_ll);
                        bv3_1.setBadgeCountString(messageTwoVo.getItems());
                        bv3_3.setTargetView(tag_state3_ll);
                        bv3_3.setBadgeCountString(messageTwoVo.getOvertime());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // A refresh request reloads both the list and the badges with the current tab and filter
        // selections.
        if (commonEvent != null) {
            if ("SuperviseFragment".equals(commonEvent.getType())) {
                if (commonEvent.isRefresh()) {
                    get_Supervise();
                }
            }
        }
    }

    /**
     * Builds the per-row tab lists and then makes the first load.
     */
    private void init_tabs() {
        lls1 = new ArrayList<>();
        lls2 = new ArrayList<>();
        lls3 = new ArrayList<>();
        lls1.add(tag_person1_ll);
        lls1.add(tag_person2_ll);
        lls1.add(tag_person3_ll);
        lls2.add(tag_type1_ll);
        lls2.add(tag_type2_ll);
        lls2.add(tag_type3_ll);
        lls3.add(tag_state1_ll);
        lls3.add(tag_state2_ll);
        lls3.add(tag_state3_ll);

        texts1 = new ArrayList<>();
        texts2 = new ArrayList<>();
        texts3 = new ArrayList<>();
        texts1.add(tag_person1_text);
        texts1.add(tag_person2_text);
        texts1.add(tag_person3_text);
        texts2.add(tag_type1_text);
        texts2.add(tag_type2_text);
        texts2.add(tag_type3_text);
        texts3.add(tag_state1_text);
        texts3.add(tag_state2_text);
        texts3.add(tag_state3_text);

        // The first load uses the default selections 1/1/1 and no department filter.
        get_Supervise();
    }

    @OnClick({R.id.supervise_add, R.id.tag_person1_ll, R.id.tag_person2_ll, R.id.tag_person3_ll,
            R.id.tag_state1_ll, R.id.tag_state2_ll, R.id.tag_state3_ll,
            R.id.tag_type1_ll, R.id.tag_type2_ll, R.id.tag_type3_ll,
            R.id.supervise_screen})
    public void onViewClicked(View view) {
        // Clicking a tab that is already selected is ignored, so no duplicate request is sent.
        // Otherwise the handler stores the new value, restyles its row and reloads.
        switch (view.getId()) {
            case R.id.supervise_add: {//添加督办事项
                Intent intent = new Intent(SuperviseActivity.this, SuperviseAddActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.supervise_screen: {//筛选
                addViewAnimation();
            }
            break;
            case R.id.tag_person1_ll: {//关注标签 : 督办事项
                if (!"1".equals(sfId)) {
                    sfId = "1";
                    // Done before the reload so that the filter panel shows the department section
                    // that goes with the new role.
                    screen_change(sfId);
                    // Row id "1" keeps the typeface of the unselected person tabs; see tag_change.
                    tag_change("1", texts1, 0);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_person2_ll: {//关注标签 : 承办事项
                if (!"2".equals(sfId)) {
                    sfId = "2";
                    screen_change(sfId);
                    tag_change("1", texts1, 1);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_person3_ll: {//关注标签 : 配合事项
                if (!"3".equals(sfId)) {
                    sfId = "3";
                    screen_change(sfId);
                    tag_change("1", texts1, 2);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_state1_ll: {//状态
                if (!"1".equals(state)) {
                    state = "1";
                    tag_change("3", texts3, 0);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_state2_ll: {//状态
                if (!"3".equals(state)) {
                    // The second state tab sends state "3".
                    state = "3";
                    tag_change("3", texts3, 1);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_state3_ll: {//状态 : 延期
                if (!"4".equals(state)) {
                    // The third state tab sends state "4".
                    state = "4";
                    tag_change("3", texts3, 2);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_type1_ll: {//类型 : 日常工作
                if (!"1".equals(stateType)) {
                    // stateType is also sent with the statistics request, so the badge counts
                    // change along with the list.
                    stateType = "1";
                    tag_change("2", texts2, 0);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_type2_ll: {//类型 : 关键工作
                if (!"2".equals(stateType)) {
                    stateType = "2";
                    tag_change("2", texts2, 1);
                    get_Supervise();
                }
            }
            break;
            case R.id.tag_type3_ll: {//类型 : 安全生产
                if (!"3".equals(stateType)) {
                    stateType = "3";
                    tag_change("2", texts2, 2);
                    get_Supervise();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Marks column i of a row as selected: blue bottom border, selected colour and bold. Every
     * other tab gets no background and the normal colour. For example, tag_change("3", texts3, 1)
     * highlights the second state tab and sets the first and third back to normal weight.
     */
    private void tag_change(String thisChange, List<TextView> textViews, int i) {
        for (int j = 0; j < textViews.size(); j++) {
            if (j == i) {
                //下划线
                textViews.get(j).setBackgroundResource(R.drawable.borderbottomblue);
                textViews.get(j).setTextColor(getResources().getColor(R.color.tag_select));
                textViews.get(j).setTypeface(null, Typeface.BOLD);
            } else {
                textViews.get(j).setBackgroundResource(0);
                textViews.get(j).setTextColor(getResources().getColor(R.color.tag_normal));
                // Only rows other than "1" set their unselected tabs back to normal weight; the
                // person row leaves their typeface as it is.
                if (!"1".equals(thisChange))
                    textViews.get(j).setTypeface(null, Typeface.NORMAL);
            }
        }
    }


    private void get_Supervise() {
        Log.e(TAG, "test:userInfo_userId: " + DataUtils.userInfo_userId);
        // The statistics request goes out first and drops its own reply if stateType changes
        // before the reply arrives.
        get_supervise_statistics();
        // Message 2 runs setData(null) on the main thread. It is queued before any reply to this
        // request, so the old rows are cleared before the new ones arrive.
        handler.sendEmptyMessage(2);
        showLoadingDialog();
        // Each request keeps its own number in a final local, and the handler shows a reply only
        // when its number still equals listRequest. If the counter wraps past the int range, the
        // equality test still works.
        final int request = ++listRequest;
        Map<String, String> map = new HashMap<>();
        map.put("type", sfId);
        map.put("stateType", stateType);
        map.put("state", state);
        // deptId is always sent. Roles 1 and 3 add the person-in-charge filter, and role 2 adds
        // the supervisor filter. This matches the panel section that screen_change shows for each
        // role.
        map.put("deptId", deptId);
        if ("1".equals(sfId)) {
            map.put("supervisorDeptId", null);
            map.put("personInChargeDeptId", personInChargeDeptId);
        } else if ("2".equals(sfId)) {
            map.put("supervisorDeptId", supervisorDeptId);
            map.put("personInChargeDeptId", null);

        } else if ("3".equals(sfId)) {
            map.put("supervisorDeptId", null);
            map.put("personInChargeDeptId", personInChargeDeptId);
        }
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_Supervise:body_json: " + body_json);
        UrlUtils.getUrlData("/api/supervise/superviseList2", null, body_json, new okhttp3.Callback() {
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
                    // A missing body, malformed JSON or a parse result without fields throws here,
                    // and the catch below reports "数据异常".
                    String string = response.body().string();
                    Log.e(TAG, "get_Supervise: " + sfId + ": " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out and stops; nothing is shown in the list.
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only "0" counts as success. The data array is handed to the main thread as
                    // message 1 with its request number, and setData dismisses the loading dialog
                    // there.
                    if (code != null && "0".equals(code)) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // The message carries what=1, the request number in arg1 and the data
                        // array in obj.
                        Message message = handler.obtainMessage(1, request, 0, data);
                        handler.sendMessage(message);
                    } else {
                        dismissLoadingDialog();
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

    /**
     * A null or empty array gives an empty list, which clears the view. Otherwise each element is
     * turned back into a JSON string with getString(i) and read by Gson as a Supervise; for
     * example, two elements give two rows.
     */
    private void setData(JSONArray data) {
        superviseList = new ArrayList<>();
        Gson gson = new Gson();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Supervise supervise = gson.fromJson(data.getString(i), Supervise.class);
                superviseList.add(supervise);
            }
        }
        // The current role is passed to the adapter along with the rows.
        SuperviseAdapter superviseAdapter = new SuperviseAdapter(this, R.layout.supervise_item, superviseList, sfId);
        supervise_list.setAdapter(superviseAdapter);
        // Setting the listener again replaces the previous one, so only one listener is ever
        // attached.
        supervise_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Supervise supervise = superviseList.get(position);
                Intent intent = new Intent(SuperviseActivity.this, SuperviseSeeActivity.class);
                intent.putExtra("intent_id", supervise.getId());
                startActivity(intent);
            }
        });
        dismissLoadingDialog();
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity.
     * Codes: 2 clears the list, 1 shows the latest request's reply, 10/11/12 attach screen
     * adapters 0/1/2, 19 refreshes all adapters, and 20/21/22 refresh one.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by get_Supervise before each request.
                case 2: {
                    setData(null);
                }
                break;
                case 1: {
                    // A reply that arrives after a later request was made is for tags no longer
                    // chosen and is dropped; the latest request's reply shows its rows.
                    if (msg.arg1 == listRequest) {
                        JSONArray data = (JSONArray) msg.obj;
                        setData(data);
                    }
                }
                break;
                // The three dept-list callbacks send 10, 11 and 12 after storing their lists.
                // Building the adapter here keeps all view work on the main thread, and each load
                // replaces the previous adapter.
                case 10: {
                    superviseScreenAdapter0 = new SuperviseScreenAdapter(SuperviseActivity.this, superviseScreenList0, R.layout.supervise_screen_item, 3, "0");
                    screen_list_0.setAdapter(superviseScreenAdapter0);
                }
                break;
                case 11: {
                    superviseScreenAdapter1 = new SuperviseScreenAdapter(SuperviseActivity.this, superviseScreenList1, R.layout.supervise_screen_item, 3, "1");
                    screen_list_1.setAdapter(superviseScreenAdapter1);
                }
                break;
                case 12: {
                    superviseScreenAdapter2 = new SuperviseScreenAdapter(SuperviseActivity.this, superviseScreenList2, R.layout.supervise_screen_item, 3, "2");
                    screen_list_2.setAdapter(superviseScreenAdapter2);
                }
                break;
                case 19: {
                    if (superviseScreenAdapter0 != null)
                        superviseScreenAdapter0.notifyDataSetChanged();
                    if (superviseScreenAdapter1 != null)
                        superviseScreenAdapter1.notifyDataSetChanged();
                    if (superviseScreenAdapter2 != null)
                        superviseScreenAdapter2.notifyDataSetChanged();
                }
                break;
                case 20: {
                    if (superviseScreenAdapter0 != null)
                        superviseScreenAdapter0.notifyDataSetChanged();
                }
                break;
                case 21: {
                    if (superviseScreenAdapter1 != null)
                        superviseScreenAdapter1.notifyDataSetChanged();
                }
                break;
                case 22: {
                    if (superviseScreenAdapter2 != null)
                        superviseScreenAdapter2.notifyDataSetChanged();
                }
                break;
            }
        }
    };


    /**
     * Captures stateType at send time. The reply holds the details for all three roles, so a role
     * change needs no check; only a type change makes the reply stale. For example, if a request
     * is sent for type "2" and the user picks type "3" before the reply arrives, that reply is not
     * posted.
     */
    public void get_supervise_statistics() {
        final String requestStateType = stateType;
        Map<String, String> map = new HashMap<>();
        // The user id comes from the static login data in DataUtils.
        map.put("userId", DataUtils.userInfo_userId);
        map.put("stateType", stateType);
        String body_json = DataUtils.get_body_json(map);
        UrlUtils.getUrlData("/api/supervise/getStatistics", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "get_supervise_statistics: " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = jsonObject.getString("data");
                        // If "data" is absent, Gson returns null for a null string, so the event
                        // carries no badge and the subscriber skips it.
                        SuperviseBadge superviseBadge = new Gson().fromJson(data, SuperviseBadge.class);
                        SuperviseEvent superviseEvent = new SuperviseEvent();
                        superviseEvent.setType("SuperviseActivity");
                        superviseEvent.setSuperviseBadge(superviseBadge);
                        // Counts for a type no longer chosen (a reply overtaken by a later
                        // request) are dropped.
                        runOnUiThread(() -> {
                            if (requestStateType.equals(stateType)) {
                                EventBus.getDefault().post(superviseEvent);
                            }
                        });
                    } else {
                        String msg = jsonObject.getString("msg");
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
     * True while the panel is detached. addViewAnimation sets it to false, and it returns to true
     * when the close animation ends or OK is pressed.
     */
    private boolean isFolded = true;
    /**
     * Full-screen, clickable, translucent view placed behind the panel so that taps do not reach
     * the list underneath.
     */
    private View maskView = null;

    /**
     * Does nothing while the panel is attached (shown or still sliding out), because addView
     * throws if maskView or the panel already has a parent.
     */
    private void addViewAnimation() {
        if (!isFolded) {
            return;
        }
        isFolded = false;
        supervise_list_floor.addView(maskView);
        supervise_list_floor.addView(dialog_supervise_screen);
        dialog_supervise_screen.startAnimation(mShowAction);
    }

    /**
     * Both animations slide the panel horizontally by its own width in 200 ms: show goes from
     * fully off to the right to its place, and close goes the other way.
     */
    TranslateAnimation mShowAction, mCloseAction;

    /**
     * Builds the mask, the panel and its buttons only once, and starts the three department-list
     * requests. Opening the panel later only re-adds these views.
     */
    public void setAnimation() {
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        mShowAction.setDuration(200);

        mCloseAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mCloseAction.setDuration(200);

        mCloseAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are removed only after the slide finishes, so the panel is seen moving
                // out. isFolded stays false during the slide, which keeps addViewAnimation from
                // adding the still-attached views again.
                isFolded = true;

                supervise_list_floor.removeView(maskView);
                supervise_list_floor.removeView(dialog_supervise_screen);
            }
        });

        maskView = new TextView(this);
        maskView.setClickable(true);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0x60 makes the mask black at about 38% opacity.
        maskView.setBackgroundColor(Color.parseColor("#60000000"));

        // Inflated with a null root, so the XML root's layout params are dropped; that is why they
        // are set explicitly on the next lines.
        dialog_supervise_screen = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_supervise_screen, null);
        dialog_supervise_screen.setClickable(true);
        dialog_supervise_screen.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen_ll_1 = dialog_supervise_screen.findViewById(R.id.screen_ll_1);
        screen_ll_2 = dialog_supervise_screen.findViewById(R.id.screen_ll_2);
        screen_ll_3 = dialog_supervise_screen.findViewById(R.id.screen_ll_3);
        // Makes the panel sections match the default role before the panel is first opened.
        screen_change(sfId);

        dialog_supervise_screen.findViewById(R.id.screen_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the slide-out only; the views are detached in onAnimationEnd.
                dialog_supervise_screen.startAnimation(mCloseAction);
            }
        });
        dialog_supervise_screen.findViewById(R.id.screen_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the department choices but does not reload; the list keeps its rows until
                // OK is pressed.
                reset_adapter();
            }
        });
        dialog_supervise_screen.findViewById(R.id.screen_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK detaches the panel at once, without the close animation, and reloads with the
                // chosen department ids. Setting isFolded first lets the panel be opened again.
                isFolded = true;

                supervise_list_floor.removeView(maskView);
                supervise_list_floor.removeView(dialog_supervise_screen);
                get_Supervise();
            }
        });


        screen_list_0 = dialog_supervise_screen.findViewById(R.id.screen_list_0);
        screen_list_1 = dialog_supervise_screen.findViewById(R.id.screen_list_1);
        screen_list_2 = dialog_supervise_screen.findViewById(R.id.screen_list_2);

        getScreen();

    }

    private void cancel_screen() {
        if (superviseScreenList0 != null && deptId_temp != null) {
            for (int i = 0; i < superviseScreenList0.size(); i++) {
                if (deptId.equals(superviseScreenList0.get(i)))
                    superviseScreenList0.get(i).setType("1");
                else
                    superviseScreenList0.get(i).setType(null);
            }
        }
        if (superviseScreenList1 != null && supervisorDeptId_temp != null) {
            for (int i = 0; i < superviseScreenList1.size(); i++) {
                if (supervisorDeptId.equals(superviseScreenList1.get(i)))
                    superviseScreenList1.get(i).setType("1");
                else
                    superviseScreenList1.get(i).setType(null);
            }
        }
        if (superviseScreenList2 != null && personInChargeDeptId_temp != null) {
            for (int i = 0; i < superviseScreenList2.size(); i++) {
                if (personInChargeDeptId.equals(superviseScreenList2.get(i)))
                    superviseScreenList2.get(i).setType("1");
                else
                    superviseScreenList2.get(i).setType(null);
            }
        }
        handler.sendEmptyMessage(19);
    }

    private void reset_screen() {
        if (superviseScreenList0 != null && deptId_temp != null) {
            for (int i = 0; i < superviseScreenList0.size(); i++) {
                if ("1".equals(superviseScreenList0.get(i).getType()))
                    superviseScreenList0.get(i).setType(null);
            }
        }
        if (superviseScreenList1 != null && supervisorDeptId_temp != null) {
            for (int i = 0; i < superviseScreenList1.size(); i++) {
                if ("1".equals(superviseScreenList1.get(i).getType()))
                    superviseScreenList1.get(i).setType(null);
            }
        }
        if (superviseScreenList2 != null && personInChargeDeptId_temp != null) {
            for (int i = 0; i < superviseScreenList2.size(); i++) {
                if ("1".equals(superviseScreenList2.get(i).getType()))
                    superviseScreenList2.get(i).setType(null);
            }
        }
        deptId_temp = null;
        supervisorDeptId_temp = null;
        personInChargeDeptId_temp = null;
        handler.sendEmptyMessage(19);
    }

    /**
     * Adapters whose list request has not returned yet are still null and are skipped.
     */
    private void reset_adapter() {
        deptId = null;
        supervisorDeptId = null;
        personInChargeDeptId = null;
        if (superviseScreenAdapter0 != null) superviseScreenAdapter0.reset();
        if (superviseScreenAdapter1 != null) superviseScreenAdapter1.reset();
        if (superviseScreenAdapter2 != null) superviseScreenAdapter2.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenEvent screenEvent) {
        Log.e(DataUtils.TAG, "test:onScreenEvent: " + screenEvent.getType() + " id:" + screenEvent.getId());
        if ("0".equals(screenEvent.getType()))
            deptId = screenEvent.getId();
        else if ("1".equals(screenEvent.getType())) {
            supervisorDeptId = screenEvent.getId();
        } else if ("2".equals(screenEvent.getType())) {
            personInChargeDeptId = screenEvent.getId();
        }
    }

    private void setDeptScreen(SuperviseScreenAdapter superviseScreenAdapter, ScrollListView scrollListView, List<SuperviseScreen> superviseScreenList, String type) {
        superviseScreenAdapter = new SuperviseScreenAdapter(this, superviseScreenList, R.layout.supervise_screen_item, 3, type);
        scrollListView.setAdapter(superviseScreenAdapter);
    }

    /**
     * The three requests are independent. Each callback fills its own list and sends its own
     * handler code, so the order in which they arrive does not matter.
     */
    private void getScreen() {
        getCompanyList();
        getDepartment();
        getPersonInChargeDept();
    }

    private void getCompanyList() {
        Map<String, String> map = new HashMap<>();
        // Each department list is requested for the logged-in user's department.
        map.put("deptId", DataUtils.userInfo_deptId);
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "getCompanyList:body_json: " + body_json);
        UrlUtils.getUrlData("/api/supervise/getCompanyList", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "getCompanyList: " + sfId + ": " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        // The company list is read from "list", while the other two lists are read
                        // from "data".
                        String list = jsonObject.getString("list");
                        // The list field is written here and read when message 10 is handled on
                        // the main thread.
                        superviseScreenList0 = JSONObject.parseArray(list, SuperviseScreen.class);
                        handler.sendEmptyMessage(10);
                    } else {
                        String msg = jsonObject.getString("msg");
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

    private void getDepartment() {
        Map<String, String> map = new HashMap<>();
        map.put("deptId", DataUtils.userInfo_deptId);
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "getDepartment:body_json: " + body_json);
        UrlUtils.getUrlData("/api/supervise/getDepartment", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "getDepartment: " + sfId + ": " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = jsonObject.getString("data");
                        // Read when message 11 builds the supervisor-department adapter.
                        superviseScreenList1 = JSONObject.parseArray(data, SuperviseScreen.class);
                        handler.sendEmptyMessage(11);
                    } else {
                        String msg = jsonObject.getString("msg");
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

    private void getPersonInChargeDept() {
        Map<String, String> map = new HashMap<>();
        map.put("deptId", DataUtils.userInfo_deptId);
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "getPersonInChargeDept:body_json: " + body_json);
        UrlUtils.getUrlData("/api/supervise/getPersonInChargeDept", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "getPersonInChargeDept: " + sfId + ": " + string);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(SuperviseActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        String data = jsonObject.getString("data");
                        // Read when message 12 builds the person-in-charge adapter.
                        superviseScreenList2 = JSONObject.parseArray(data, SuperviseScreen.class);
                        handler.sendEmptyMessage(12);
                    } else {
                        String msg = jsonObject.getString("msg");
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
     * Roles 1 and 3 show the third section and hide the second; role 2 does the reverse. An
     * unknown role leaves both sections as they are.
     */
    private void screen_change(String sfId) {
        if ("1".equals(sfId)) {
            screen_ll_2.setVisibility(View.GONE);
            screen_ll_3.setVisibility(View.VISIBLE);
        } else if ("2".equals(sfId)) {
            screen_ll_2.setVisibility(View.VISIBLE);
            screen_ll_3.setVisibility(View.GONE);
        } else if ("3".equals(sfId)) {
            screen_ll_2.setVisibility(View.GONE);
            screen_ll_3.setVisibility(View.VISIBLE);
        }
    }
}
