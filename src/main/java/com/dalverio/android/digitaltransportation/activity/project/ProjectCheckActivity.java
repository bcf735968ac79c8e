/*
 * Loads inspection checks page by page for the chosen person and state filters and keeps the list
 * view in step. get_check sends the request with the current sfId and state; its callback parses
 * the reply and hands the rows to handler, whose handleMessage on the main thread merges them into
 * checkList, sets currPage and totalPage and calls setData. Tab clicks, the CommonEvent subscriber
 * and initData all restart at page 1, while the list's load listener asks for currPage + 1. The
 * EventBus registration made in initData is undone in onDestroy.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.project.ProjectCheckAdapter;
import com.dalverio.android.digitaltransportation.entity.common.Page;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectCheck;
import com.dalverio.android.digitaltransportation.mylayout.LoadListView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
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
 * Inspection checks of one project, with person and state filter tabs. Started from
 * ProjectFragment2 with the project's id, name, person in charge and sfId. The list is paged:
 * reaching its bottom loads the next page. title_right opens a new check, a row opens that check
 * in ProjectCheckInfoActivity, and the CommonEvent that screen posts after a change reloads page 1.
 */
public class ProjectCheckActivity extends BaseActivity {

    /**
     * Three person tabs and three state tabs: each *_ll is the clickable container that
     * onViewClicked receives, and each *_text is the label that tag_change restyles.
     */
    @BindView(R.id.tag_person1_text)
    TextView tag_person1_text;
    @BindView(R.id.tag_person2_text)
    TextView tag_person2_text;
    @BindView(R.id.tag_person3_text)
    TextView tag_person3_text;
    @BindView(R.id.tag_state1_text)
    TextView tag_state1_text;
    @BindView(R.id.tag_state2_text)
    TextView tag_state2_text;
    @BindView(R.id.tag_state3_text)
    TextView tag_state3_text;
    @BindView(R.id.tag_person1_ll)
    LinearLayout tag_person1_ll;
    @BindView(R.id.tag_person2_ll)
    LinearLayout tag_person2_ll;
    @BindView(R.id.tag_person3_ll)
    LinearLayout tag_person3_ll;
    @BindView(R.id.tag_state1_ll)
    LinearLayout tag_state1_ll;
    @BindView(R.id.tag_state2_ll)
    LinearLayout tag_state2_ll;
    @BindView(R.id.tag_state3_ll)
    LinearLayout tag_state3_ll;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.project_list)
    LoadListView project_list;
    @BindView(R.id.middle_text)
    TextView middle_text;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    /**
     * Copied from the start intent by set_intent_data and passed on unchanged to
     * ProjectCheckInfoActivity; a missing extra stays null.
     */
    String projectId;
    String projectName;
    String personInChargeId;
    String personInChargeName;
    String project_sfId;

    private String sfId = "0";//0=我的检查(我审核) 1=我的整改 2=抄送我的; 也作为 intent_sfId 传给详情
    private String state = "0";// 0=待整改 1=待审核 2=已完成

    /**
     * Index i in each list is the tab whose filter value is the string of i, e.g. index 1 of
     * stateTexts is state "1"; tag_change relies on that order.
     */
    private List<TextView> personTexts, stateTexts;
    ProjectCheckAdapter projectCheckAdapter;
    /**
     * Every fetched page is appended here; a tab change or a refresh replaces it before page 1.
     */
    List<ProjectCheck> checkList = new ArrayList<>();
    /**
     * Both stay 0 until the first page arrives, so an early onLoad sees 0 < 0 as false and only
     * ends the footer.
     */
    private int currPage, totalPage;

    @Override
    protected void initData() {
        // Registered before the first request; the matching unregister in onDestroy has to stay,
        // or the bus keeps this activity.
        EventBus.getDefault().register(this);
        // Must run before get_check, which reads projectId, and before the name is shown.
        set_intent_data();
        project_name.setText(projectName);

        personTexts = new ArrayList<>();
        stateTexts = new ArrayList<>();
        personTexts.add(tag_person1_text);
        personTexts.add(tag_person2_text);
        personTexts.add(tag_person3_text);
        stateTexts.add(tag_state1_text);
        stateTexts.add(tag_state2_text);
        stateTexts.add(tag_state3_text);

        // The adapter holds this very checkList, so the list is only changed in place with clear
        // and addAll; replacing it would leave the adapter on the old one.
        projectCheckAdapter = new ProjectCheckAdapter(this, R.layout.item_project_check, checkList);
        project_list.setAdapter(projectCheckAdapter);
        project_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer of the LoadListView also reports clicks; it has no check behind it.
                if (position >= checkList.size()) {
                    return;
                }
                ProjectCheck projectCheck = checkList.get(position);
                Intent intent = project_intent();
                intent.putExtra("intent_id", projectCheck.getId());
                // Passes the person tab selected at the moment of the click, along with the
                // check's id.
                intent.putExtra("intent_sfId", sfId);
                startActivity(intent);
            }
        });
        project_list.setLoadListListener(new LoadListView.LoadListListener() {
            @Override
            public void onLoad() {
                // With currPage 2 and totalPage 3 this loads page 3; at page 3 of 3 it only stops
                // the footer's loading state.
                if (currPage < totalPage) {
                    get_check(currPage + 1);
                } else {
                    project_list.loadComplete();
                }
            }
        });
        // First load with the default filters sfId "0" and state "0".
        get_check(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ProjectCheckInfoActivity posts this after save, handle and approve.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // The type must match this class name exactly; events for other screens, and ones with
        // refresh false, change nothing.
        if (commonEvent != null && "ProjectCheckActivity".equals(commonEvent.getType())) {
            if (commonEvent.isRefresh()) {
                // Reloads with the current filters and drops any pages appended so far.
                get_check(1);
            }
        }
    }

    /**
     * The project extras this screen got, for ProjectCheckInfoActivity.
     */
    private Intent project_intent() {
        Intent intent = new Intent(this, ProjectCheckInfoActivity.class);
        intent.putExtra("intent_projectId", projectId);
        intent.putExtra("intent_projectName", projectName);
        intent.putExtra("intent_personInChargeId", personInChargeId);
        intent.putExtra("intent_personInChargeName", personInChargeName);
        intent.putExtra("project_sfId", project_sfId);
        return intent;
    }

    private void set_intent_data() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("intent_projectId");
        projectName = intent.getStringExtra("intent_projectName");
        personInChargeId = intent.getStringExtra("intent_personInChargeId");
        personInChargeName = intent.getStringExtra("intent_personInChargeName");
        project_sfId = intent.getStringExtra("project_sfId");
    }

    /**
     * Receives the clicks of the six filter tabs and of title_right. Clicking the tab already
     * selected does nothing.
     */
    @OnClick({R.id.tag_person1_ll, R.id.tag_person2_ll, R.id.tag_person3_ll, R.id.tag_state1_ll,
            R.id.tag_state2_ll, R.id.tag_state3_ll, R.id.title_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tag_person1_ll:
                // The person and state filters are independent: changing one keeps the other, and
                // each change reloads from page 1.
                if (!"0".equals(sfId)) {
                    sfId = "0";
                    tag_change(personTexts, 0);
                    get_check(1);
                }
                break;
            case R.id.tag_person2_ll:
                if (!"1".equals(sfId)) {
                    sfId = "1";
                    tag_change(personTexts, 1);
                    get_check(1);
                }
                break;
            case R.id.tag_person3_ll:
                if (!"2".equals(sfId)) {
                    sfId = "2";
                    tag_change(personTexts, 2);
                    get_check(1);
                }
                break;
            case R.id.tag_state1_ll:
                if (!"0".equals(state)) {
                    state = "0";
                    tag_change(stateTexts, 0);
                    get_check(1);
                }
                break;
            case R.id.tag_state2_ll:
                if (!"1".equals(state)) {
                    state = "1";
                    tag_change(stateTexts, 1);
                    get_check(1);
                }
                break;
            case R.id.tag_state3_ll:
                if (!"2".equals(state)) {
                    state = "2";
                    tag_change(stateTexts, 2);
                    get_check(1);
                }
                break;
            case R.id.title_right:
                // A new check gets the project extras only, no intent_id or intent_sfId.
                startActivity(project_intent());
                break;
        }
    }

    /**
     * select is the index in texts; the chosen tab gets the blue underline, blue text and bold,
     * and all others lose their background.
     */
    private void tag_change(List<TextView> texts, int select) {
        for (int i = 0; i < texts.size(); i++) {
            if (i == select) {
                texts.get(i).setBackgroundResource(R.drawable.borderbottomblue);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_select));
                texts.get(i).setTypeface(null, Typeface.BOLD);
            } else {
                texts.get(i).setBackgroundResource(0);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_normal));
                texts.get(i).setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * 获取检查列表, pageNumber 从 1 开始; 第 1 页替换列表, 之后的页追加
     */
    private void get_check(final int pageNumber) {
        // Only page 1 shows the dialog; later pages show their progress in the list footer.
        if (pageNumber == 1) {
            // Rows of the previous filters are not shown while the new ones load.
            checkList.clear();
            // With the list now empty, setData shows the no-data message until the response
            // arrives.
            setData();
            showLoadingDialog();
        }
        Map<String, String> data = new HashMap<>();
        data.put("projectId", projectId);
        data.put("type", sfId);
        data.put("state", state);
        // Sent as text, e.g. page 2 becomes "2".
        data.put("currPage", "" + pageNumber);
        String body_json = DataUtils.get_body_json(data);
        Log.e(TAG, "get_check:body_json: " + body_json);
        // Results reach checkList only through handler, and the dialog and toast helpers post to
        // the main thread on their own, so these callbacks touch no view directly.
        UrlUtils.getUrlData("/api/projeckCheck/list", null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                // Ends the footer's loading state; after a failed page 1 the empty message stays.
                handler.sendEmptyMessage(2);
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body_str = response.body().string();
                    Log.e(TAG, "get_check: " + sfId + state + ": " + body_str);
                    JSONObject jsonObject = JSONObject.parseObject(body_str);
                    String code = jsonObject.getString("code");
                    // Code "1030" is handled as an ended session: it logs out and returns before
                    // any list update.
                    if ("1030".equals(code)) {
                        dismissLoadingDialog();
                        DataUtils.logout(ProjectCheckActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only code "0" counts as success; its data object carries both the page list
                    // and totalPage.
                    if (code != null && "0".equals(code)) {
                        Page page = new Gson().fromJson(jsonObject.getString("data"), Page.class);
                        List<ProjectCheck> rows = new ArrayList<>();
                        JSONArray jsonArray = page.getList();
                        // A missing list is treated as an empty page.
                        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                            rows.add(jsonArray.getJSONObject(i).toJavaObject(ProjectCheck.class));
                        }
                        // The rows are handed to the main thread, which owns checkList and the
                        // adapter.
                        Message message = handler.obtainMessage(1, pageNumber,
                                jsonObject.getJSONObject("data").getIntValue("totalPage"), rows);
                        // arg1 is the page just fetched and arg2 the total; a missing totalPage
                        // reads as 0, which stops further loading.
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(2);
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                    // Also runs for later pages where no dialog was shown; dismissLoadingDialog
                    // accepts that.
                    dismissLoadingDialog();
                } catch (Exception e) {
                    dismissLoadingDialog();
                    handler.sendEmptyMessage(2);
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * what 1: a page arrived (arg1 its number, arg2 the total pages, obj its rows); what 2: the
     * request failed, so a pending page load ends.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clearing again here drops rows that another response may have appended since
                    // get_check cleared the list.
                    if (msg.arg1 == 1) {
                        checkList.clear();
                    }
                    // obj is always the List<ProjectCheck> built in onResponse.
                    checkList.addAll((List<ProjectCheck>) msg.obj);
                    currPage = msg.arg1;
                    totalPage = msg.arg2;
                    setData();
                    break;
                case 2:
                    // Only stops the footer; the rows already shown stay.
                    project_list.loadComplete();
                    break;
            }
        }
    };

    private void setData() {
        projectCheckAdapter.notifyDataSetChanged();
        // Run on every refresh so that a page-1 load also resets the footer.
        project_list.loadComplete();
        // An empty list swaps the list for ll_msg with the no-data text.
        if (checkList.size() > 0) {
            project_list.setVisibility(View.VISIBLE);
            ll_msg.setVisibility(View.GONE);
        } else {
            project_list.setVisibility(View.GONE);
            ll_msg.setVisibility(View.VISIBLE);
            middle_text.setText("暂无数据内容");
        }
    }

    @Override
    protected int getLayoutID() {
        // The layout must contain every id bound above and every id in the @OnClick list, or
        // binding fails in onCreate.
        return R.layout.activity_project_check;
    }
}
