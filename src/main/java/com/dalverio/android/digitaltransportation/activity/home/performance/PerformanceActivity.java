/*
 * Shows a list of performance-appraisal items filtered by two rows of three tabs: the first row
 * sets sfId (sent as "matter") and the second sets state (sent as "status"). initData registers
 * with EventBus, gathers the tab views, then requests the badge counts and the list. The badge
 * reply travels as a PerformanceEvent on EventBus to onPerformanceEvent. The list reply travels
 * through the Handler, which shows it only if the tabs have not changed since the request.
 * Choosing a different tab, or a refresh CommonEvent, requests the list again, and tapping a row
 * opens PerformanceSeeActivity.
 */
package com.dalverio.android.digitaltransportation.activity.home.performance;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.performance.PerformanceAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.PerformanceEvent;
import com.dalverio.android.digitaltransportation.entity.performance.Performance;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceBadge;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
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

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class PerformanceActivity extends BaseActivity {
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

    @BindView(R.id.performance_list)
    ListView performance_list;

    PerformanceAdapter performanceAdapter;
    List<Performance> performanceList;
    /**
     * Created in init_tabs. They must exist before a badge event arrives, which is why initData
     * calls init_tabs before requesting the counts.
     */
    BadgeView bv1_1, bv1_2, bv1_3, bv3_1, bv3_2, bv3_3;
    private List<LinearLayout> lls1, lls3;
    private List<TextView> texts1, texts3;
    /**
     * Set only by the first tab row, to "0", "1" or "2". It is sent as "matter" and also picks
     * which count the first state tab's badge shows.
     */
    private String sfId = "0"; // 0:审核事项；1：承办事项；2：协办事项
    /**
     * Set only by the second tab row, to "0", "1" or "2", and sent as "status".
     */
    private String state = "0";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_performance;
    }

    @Override
    protected void initData() {
        // Registered before the requests start, because an event posted while no subscriber is
        // registered would not reach this activity.
        EventBus.getDefault().register(this);
        init_tabs();
        get_performance_bubble();
        get_Performance();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The last counts received, null until the badge reply arrives. tag_change reads them again
     * when the first-row tab changes.
     */
    PerformanceBadge performanceBadge;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformanceEvent(final PerformanceEvent event) {
        // Events of any other type are ignored.
        if (event != null && "PerformanceActivity".equals(event.getType())) {
            performanceBadge = event.getPerformanceBadge();
            if (performanceBadge != null) {
                bv1_1.setTargetView(tag_person1_ll);
                bv1_1.setBadgeCountString(performanceBadge.getAuditMatters());
                bv1_2.setTargetView(tag_person2_ll);
                bv1_2.setBadgeCountString(performanceBadge.getUndertakingMatters());
                bv1_3.setTargetView(tag_person3_ll);
                bv1_3.setBadgeCountString(performanceBadge.getCoSponsors());

                // The first state tab shows the count of the selected first-row tab; for example,
                // with sfId "1" it shows getUndertakingMatters().
                bv3_1.setTargetView(tag_state1_ll);
                if ("0".equals(sfId)) {
                    bv3_1.setBadgeCountString(performanceBadge.getAuditMatters());
                } else if ("1".equals(sfId)) {
                    bv3_1.setBadgeCountString(performanceBadge.getUndertakingMatters());
                } else if ("2".equals(sfId)) {
                    bv3_1.setBadgeCountString(performanceBadge.getCoSponsors());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(final CommonEvent event) {
        // Reloads only the list; the badge counts are not requested again.
        if (event != null && "PerformanceFragment".equals(event.getType()) && event.isRefresh()) {
            get_Performance();
        }
    }

    /**
     * The lists are filled in tab order, so an index passed to tag_change matches the tab at that
     * position.
     */
    private void init_tabs() {
        bv1_1 = new BadgeView(this);
        bv1_2 = new BadgeView(this);
        bv1_3 = new BadgeView(this);
        bv3_1 = new BadgeView(this);
        bv3_2 = new BadgeView(this);
        bv3_3 = new BadgeView(this);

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

    @OnClick({R.id.tag_person1_ll, R.id.tag_person2_ll, R.id.tag_person3_ll,
            R.id.tag_state1_ll, R.id.tag_state2_ll, R.id.tag_state3_ll})
    public void onViewClicked(View view) {
        // Each case acts only when its tab is not already chosen; for example, tapping
        // tag_person2_ll while sfId is "1" sends no request.
        switch (view.getId()) {
            case R.id.tag_person1_ll:
                if (!"0".equals(sfId)) {
                    sfId = "0";
                    // Type "1" marks a first-row change and "3" a second-row change, and texts1 or
                    // texts3 is the row to restyle.
                    tag_change("1", texts1, 0);
                    get_Performance();
                }
                break;
            case R.id.tag_person2_ll:
                if (!"1".equals(sfId)) {
                    sfId = "1";
                    tag_change("1", texts1, 1);
                    get_Performance();
                }
                break;
            case R.id.tag_person3_ll:
                if (!"2".equals(sfId)) {
                    sfId = "2";
                    tag_change("1", texts1, 2);
                    get_Performance();
                }
                break;

            case R.id.tag_state1_ll:
                if (!"0".equals(state)) {
                    state = "0";
                    tag_change("3", texts3, 0);
                    get_Performance();
                }
                break;
            case R.id.tag_state2_ll:
                if (!"1".equals(state)) {
                    state = "1";
                    tag_change("3", texts3, 1);
                    get_Performance();
                }
                break;
            case R.id.tag_state3_ll:
                if (!"2".equals(state)) {
                    state = "2";
                    tag_change("3", texts3, 2);
                    get_Performance();
                }
                break;
        }
    }

    private void tag_change(String type, List<TextView> texts, int num) {
        bv3_1.setTargetView(tag_state1_ll);
        // Only a first-row change recomputes the first state tab's badge, and only once counts
        // have arrived. A state change leaves the badge as it is.
        if ("1".equals(type) && performanceBadge != null) {
            if ("0".equals(sfId)) {
                bv3_1.setBadgeCountString(performanceBadge.getAuditMatters());
            } else if ("1".equals(sfId)) {
                bv3_1.setBadgeCountString(performanceBadge.getUndertakingMatters());
            } else if ("2".equals(sfId)) {
                bv3_1.setBadgeCountString(performanceBadge.getCoSponsors());
            }
        }

        // The tab at num gets the blue bottom border, selected colour and bold text; resource 0
        // removes the others' backgrounds.
        for (int i = 0; i < texts.size(); i++) {
            if (i == num) {
                texts.get(i).setBackgroundResource(R.drawable.borderbottomblue);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_select));
                texts.get(i).setTypeface(null, Typeface.BOLD);
            } else {
                texts.get(i).setBackgroundResource(0);
                texts.get(i).setTextColor(getResources().getColor(R.color.tag_normal));
                if (!"1".equals(type)) {
                    texts.get(i).setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * OkHttp callbacks run off the main thread, so list updates are posted here. 1 shows the list
     * it carries when it is for the tabs still chosen (data "filter"), 2 shows an empty list, 0
     * does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // The filter is the concatenation of both fields; for example, with sfId "1"
                    // and state "2" only a reply tagged "12" is shown, and one tagged "02" is
                    // dropped.
                    if ((sfId + state).equals(msg.getData().getString("filter"))) {
                        // obj is the list built by parseArray in get_Performance.
                        performanceList = (List<Performance>) msg.obj;
                        setData();
                    }
                    break;
                case 2:
                    setDataNull();
                    break;
            }
        }
    };

    private void get_Performance() {
        // Clears the list first, so rows from the previous filter are not shown while the new
        // request runs. It clears at once (this runs on the main thread): a queued clear could
        // run after a quick reply has stored the new list, and wipe it.
        setDataNull();
        // checkRequired fails when either field is empty; the list then stays empty and no request
        // is sent.
        if (!checkRequired()) {
            setDataNull();
            return;
        }
        showLoadingDialog();
        // The tabs this request is for; its reply is not shown once other tabs are chosen.
        final String filter = sfId + state;

        Map<String, String> paramMap = new HashMap<>();
        // The server receives both tab values; the filter string above is built from the same
        // values.
        paramMap.put("matter", sfId);
        paramMap.put("status", state);
        String body_json = DataUtils.get_body_json(paramMap);

        Log.e(TAG, "get_Performance:body_json: " + body_json);
        // OkHttp calls these callbacks off the main thread, so the list is not touched here
        // directly.
        UrlUtils.getUrlData("/api/performanceappraisal/myAppraisal", null, body_json, new Callback() {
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
                    String responseData = response.body().string();
                    Log.e(TAG, "get_Performance: " + sfId + ": " + responseData);
                    JSONObject json = JSONObject.parseObject(responseData);
                    String code = json.getString("code");
                    // Response code "1030" logs the user out and shows a toast, then returns from
                    // the try block before the dismiss call below.
                    if ("1030".equals(code)) {
                        DataUtils.logout(PerformanceActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        String data = json.getString("data");
                        // The list goes to the main thread in message 1, which alone replaces
                        // performanceList, together with the adapter.
                        Message message = handler.obtainMessage(1, JSONObject.parseArray(data, Performance.class));
                        message.getData().putString("filter", filter);
                        handler.sendMessage(message);
                    } else {
                        String msg = json.getString("msg");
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

    /**
     * Builds a new adapter over performanceList on every call. The click listener also reads
     * performanceList, which the Handler always replaces together with a call here, so a position
     * maps to the row that was clicked.
     */
    private void setData() {
        performanceAdapter = new PerformanceAdapter(this, R.layout.performance_item, performanceList);
        performance_list.setAdapter(performanceAdapter);
        performance_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Performance info = performanceList.get(i);
                Intent ii = new Intent(PerformanceActivity.this, PerformanceSeeActivity.class);
                ii.putExtra("intent_id", info.getId());
                // The extra carries the sfId chosen at the time of the click, not at the time of
                // the request.
                ii.putExtra("intent_sfId", sfId);
                startActivity(ii);
            }
        });
    }

    private void setDataNull() {
        // A new empty list is assigned rather than clearing the old one, so the list held by the
        // previous adapter is left as it was.
        performanceList = new ArrayList<>();
        setData();
    }

    /**
     * Fetches the badge counts for the current user. The reply is not applied here but posted on
     * EventBus, and onPerformanceEvent applies it on the main thread.
     */
    public void get_performance_bubble() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", DataUtils.userInfo_userId);

        String body_json = DataUtils.get_body_json(paramMap);
        UrlUtils.getUrlData("/api/performanceappraisal/getBubble", null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseData = response.body().string();
                    Log.e(TAG, "get_performance_bubble: " + responseData);
                    JSONObject json = JSONObject.parseObject(responseData);
                    String code = json.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(PerformanceActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (code != null && "0".equals(code)) {
                        String data = json.getString("data");
                        // Gson returns null when "data" is absent; onPerformanceEvent then skips
                        // setting the badges.
                        PerformanceBadge performanceBadge = new Gson().fromJson(data, PerformanceBadge.class);
                        PerformanceEvent performanceEvent = new PerformanceEvent();
                        performanceEvent.setType("PerformanceActivity");
                        performanceEvent.setPerformanceBadge(performanceBadge);
                        EventBus.getDefault().post(performanceEvent);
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
     * Returns false when either tab value is empty, closing the loading dialog in that case.
     */
    private boolean checkRequired() {
        if (TextUtils.isEmpty(sfId) || TextUtils.isEmpty(state)) {
            dismissLoadingDialog();
            return false;
        }
        return true;
    }
}
