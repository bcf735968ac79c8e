/*
 * Displays one performance appraisal record and lets its initiator send a report reminder. The
 * intent extras "intent_id" and "intent_sfId" are sent as "id" and "matter" to the auditDetail
 * endpoint. On code "0" the response's data object replaces performanceDetail, and message 2 is
 * sent to the handler, which fills the text views and list adapters. Messages 11 and 12 then show
 * the detail rows of the selected entry in the situation report list and in the cc reply list.
 * Taps on those lists, and EventBus refresh events, re-run the same path with a new index or a
 * fresh fetch.
 */
package com.dalverio.android.digitaltransportation.activity.home.performance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.FileAdapter;
import com.dalverio.android.digitaltransportation.adapter.PersonAdapter2;
import com.dalverio.android.digitaltransportation.adapter.PersonAdapter3;
import com.dalverio.android.digitaltransportation.adapter.performance.PerformanceCcReplyDetailAdapter;
import com.dalverio.android.digitaltransportation.adapter.performance.PerformanceReplyDetailAdapter;
import com.dalverio.android.digitaltransportation.adapter.performance.PerformanceSrListAdapter;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceDetail;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceReply;
import com.dalverio.android.digitaltransportation.entity.performance.PerformanceReplyDetail;
import com.dalverio.android.digitaltransportation.mylayout.HorizontalListView;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceSeeActivity extends BaseActivity {

    /**
     * Undertaker and cc adapters are rebuilt on every successful detail load, so they always match
     * the latest performanceDetail.
     */
    PersonAdapter2 personEntityAdapter2_2_undertakerList;
    PersonAdapter3 personEntityAdapter3_ccList;

    /**
     * Holds only the id and matter from the intent until a fetch succeeds; it is then replaced by
     * the object Gson builds, which handler case 2 and the reminder check in case 11 read.
     */
    PerformanceDetail performanceDetail;

    FileAdapter performanceFileAdapter_fileList;

    /**
     * Both tab lists use the same adapter class; the last constructor argument ("1" for situation
     * reports, "2" for cc replies) is the only thing that tells them apart.
     */
    PerformanceSrListAdapter situationReportlistAdapter;
    PerformanceSrListAdapter ccReplyListAdapter;

    /**
     * Copied from performanceDetail in handler case 2; either can be null when the response has no
     * such list, which cases 11 and 12 check for.
     */
    List<PerformanceReply> situationReportlist;
    List<PerformanceReply> ccReplyList;

    /**
     * Index of the selected entry in each tab list; reset to 0 on each reload and set from the
     * tapped position in the click listeners.
     */
    Integer sel_idx_srList;
    Integer sel_idx_crList;

    PerformanceReplyDetailAdapter performanceReplyDetailAdapter;
    PerformanceCcReplyDetailAdapter performanceCcReplyDetailAdapter;

    /**
     * Kept so that refresh events and the reminder request can reuse the ids the screen was opened
     * with.
     */
    private String performance_id;
    private String sfId;

    {
        // The instance initializer runs before the constructor body, so both selections start at
        // the first entry.
        sel_idx_srList = 0;
        sel_idx_crList = 0;
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so every view update below happens there. Code 2 renders the whole record, 11 and 12
     * render the selected tab entries, and 0 and 1 do nothing.
     */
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
                    //设置界面数据
                    performance_initiatorName.setText(performanceDetail.getInitiatorName());
                    performance_createTime.setText(performanceDetail.getCreateTime());
                    performance_projectName.setText(performanceDetail.getProject());

                    //承办人列表
                    set_Adapter_undertakerList(performanceDetail.getUndertakerList());
                    //抄送人列表
                    set_Adapter_ccList(performanceDetail.getCcList());
                    //绩效文件附件
                    set_Adapter_list(performanceDetail.getList());

                    performance_handlingPeriod.setText(performanceDetail.getHandlingPeriod());
                    performance_performanceMatters.setText(performanceDetail.getAuditMatters());

                    // These fields must be set before set_adapter(), which passes them to the tab
                    // adapters.
                    situationReportlist = performanceDetail.getSituationReportlist();
                    ccReplyList = performanceDetail.getCcReplyList();

                    // The tab adapters are created first and both selections reset, then 11 and 12
                    // are queued. They run only after this case returns, once the new lists are in
                    // place.
                    set_adapter();
                    sel_idx_srList = 0;
                    handler.sendEmptyMessage(11);
                    sel_idx_crList = 0;
                    handler.sendEmptyMessage(12);
                    break;
                case 11:
                    // Shows the detail rows of the selected situation report. With 3 reports and
                    // sel_idx_srList = 3, the size check fails and the else branch shows the "no
                    // report" text.
                    if (sel_idx_srList != null && situationReportlist != null) {
                        if (sel_idx_srList < situationReportlist.size()) {
                            PerformanceReply performanceReply = situationReportlist.get(sel_idx_srList);
                            List<PerformanceReplyDetail> replyDetailList = performanceReply.getList();
                            // An entry with an empty or null detail list shows the placeholder
                            // text instead of an empty RecyclerView.
                            if (replyDetailList != null && replyDetailList.size() > 0) {
                                performance_srList_MaxRecyclerView.setVisibility(View.VISIBLE);
                                srList_nullReport.setVisibility(View.GONE);
                                // isPower of the selected entry is passed on to the detail
                                // adapter.
                                String isPower = situationReportlist.get(sel_idx_srList).getIsPower();
                                set_adapter_srList(replyDetailList, isPower);
                            } else {
                                performance_srList_MaxRecyclerView.setVisibility(View.GONE);
                                srList_nullReport.setVisibility(View.VISIBLE);
                            }

                            // The reminder button is shown only when the entry's status is "0" and
                            // the logged-in user is the initiator. For example, status "0" with
                            // user id "u1" and initiatorId "u1" shows it; status "1", or an empty
                            // user id, hides it.
                            String status = situationReportlist.get(sel_idx_srList).getStatus();
                            String initiatorId = performanceDetail.getInitiatorId();
                            String userInfo_userId = DataUtils.userInfo_userId;
                            if ("0".equals(status)
                                    && !TextUtils.isEmpty(userInfo_userId)
                                    && !TextUtils.isEmpty(initiatorId)
                                    && userInfo_userId.equals(initiatorId)) {
                                srList_reminderReport.setVisibility(View.VISIBLE);
                            } else {
                                srList_reminderReport.setVisibility(View.GONE);
                            }

                        } else {
                            // An index past the end of the list, or a null list below, hides both
                            // the detail list and the reminder button.
                            performance_srList_MaxRecyclerView.setVisibility(View.GONE);
                            srList_nullReport.setVisibility(View.VISIBLE);
                            srList_reminderReport.setVisibility(View.GONE);
                        }
                    }else{
                        performance_srList_MaxRecyclerView.setVisibility(View.GONE);
                        srList_nullReport.setVisibility(View.VISIBLE);
                        srList_reminderReport.setVisibility(View.GONE);
                    }
                    break;
                case 12:
                    // Same selection logic as case 11 for the cc reply tab, but this tab has no
                    // reminder button to toggle.
                    if (sel_idx_crList != null && ccReplyList != null) {
                        if (sel_idx_crList < ccReplyList.size()) {
                            PerformanceReply performanceReply = ccReplyList.get(sel_idx_crList);
                            List<PerformanceReplyDetail> replyDetailList = performanceReply.getList();
                            if (replyDetailList != null && replyDetailList.size() > 0) {
                                performance_crList_MaxRecyclerView.setVisibility(View.VISIBLE);
                                crList_nullReport.setVisibility(View.GONE);
                                String isPower = ccReplyList.get(sel_idx_crList).getIsPower();
                                set_adapter_crList(replyDetailList, isPower);
                            } else {
                                performance_crList_MaxRecyclerView.setVisibility(View.GONE);
                                crList_nullReport.setVisibility(View.VISIBLE);
                            }
                        } else {
                            performance_crList_MaxRecyclerView.setVisibility(View.GONE);
                            crList_nullReport.setVisibility(View.VISIBLE);
                        }
                    } else {
                        performance_crList_MaxRecyclerView.setVisibility(View.GONE);
                        crList_nullReport.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Registering before the first fetch means refresh events are received for the whole life
        // of the screen; onDestroy unregisters before the base teardown.
        EventBus.getDefault().register(this);
        set_intent_data();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_performance_see;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        // Only events of type "PerformanceFragment" that ask for a refresh reload the record,
        // using the ids stored from the intent.
        if (event != null && "PerformanceFragment".equals(event.getType())) {
            if (event.isRefresh())
                get_performanceDetail(performance_id, sfId);
        }
    }

    /**
     * Starts with a placeholder detail that carries only the ids. When either extra is missing or
     * empty no request is made, and the views keep their layout defaults.
     */
    private void set_intent_data() {
        performanceDetail = new PerformanceDetail();

        Intent intent = getIntent();
        sfId = intent.getStringExtra("intent_sfId");
        performanceDetail.setMatter(sfId);
        performance_id = intent.getStringExtra("intent_id");
        performanceDetail.setId(performance_id);

        if (!TextUtils.isEmpty(performance_id) && !TextUtils.isEmpty(sfId))
            get_performanceDetail(performance_id, sfId);
    }

    private void get_performanceDetail(String id, String matter) {
        // The loading dialog is dismissed on every exit path of the callback, including failure
        // and exceptions.
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("matter", matter);
        Log.e(TAG, "test:dataMap: " + map);
        // DataUtils turns the map with "id" and "matter" into the request body string sent below.
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "test:body_json: " + body_json);

        UrlUtils.getUrlData("/api/performanceappraisal/auditDetail", null, body_json, new Callback() {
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

                    // response.body().string() reads the whole body once; a second read would
                    // fail.
                    String body_string = response.body().string();
                    Log.e(TAG, "get_performanceDetail: " + body_string);

                    //获取全部数据
                    JSONObject jsonObject = JSONObject.parseObject(body_string);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out and ends handling, so no view is touched.
                    if ("1030".equals(code)) {
                        DataUtils.logout(PerformanceSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    // The "data" field is read as a JSON string and parsed again by Gson into
                    // PerformanceDetail. The views are not set here; message 2 hands the work to
                    // the main-thread handler.
                    if (code != null && "0".equals(code)) {
                        Gson gson = new Gson();
                        String data = jsonObject.getString("data");
                        performanceDetail = gson.fromJson(data, PerformanceDetail.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        //获取errorText数据
                        String errorText = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + errorText);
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
     * personEntityAdapter2_2_undertakerList
     * 承办人列表
     */
    private void set_Adapter_undertakerList(List<PersonEntity> list) {
        // A new adapter is set on every reload, and nested scrolling is turned off so the list
        // does not scroll on its own.
        personEntityAdapter2_2_undertakerList = new PersonAdapter2(this, list);
        performance_undertakerList.setAdapter(personEntityAdapter2_2_undertakerList);
        performance_undertakerList.setNestedScrollingEnabled(false);
    }

    /**
     * personEntityAdapter3_ccList
     * 抄送人列表
     */
    private void set_Adapter_ccList(List<PersonEntity> list) {
        personEntityAdapter3_ccList = new PersonAdapter3(this, list);
        performance_ccList.setAdapter(personEntityAdapter3_ccList);
        performance_ccList.setNestedScrollingEnabled(false);
    }

    /**
     * performanceFileAdapter_fileList
     * 附件列表
     */
    private void set_Adapter_list(List<FileEntity> list) {
        // The third FileAdapter argument is passed as "1" for this screen.
        performanceFileAdapter_fileList = new FileAdapter(this, list, "1");
        performance_list.setAdapter(performanceFileAdapter_fileList);
        performance_list.setNestedScrollingEnabled(false);
    }

    private void set_adapter() {

        // Tapping an entry highlights it in the adapter, stores its position and queues message 11
        // to redraw that entry's details.
        situationReportlistAdapter = new PerformanceSrListAdapter(this, R.layout.audit_detail_list_item, situationReportlist, "1");
        performance_situationReportlist.setAdapter(situationReportlistAdapter);
        performance_situationReportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                situationReportlistAdapter.changeSelected(position);
                sel_idx_srList = position;
                handler.sendEmptyMessage(11);
            }
        });
        // Same wiring for the cc reply tab, which stores sel_idx_crList and queues message 12.
        ccReplyListAdapter = new PerformanceSrListAdapter(this, R.layout.audit_detail_list_item, ccReplyList, "2");
        performance_ccReplyList.setAdapter(ccReplyListAdapter);
        performance_ccReplyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ccReplyListAdapter.changeSelected(position);
                sel_idx_crList = position;
                handler.sendEmptyMessage(12);
            }
        });

    }

    /**
     * Replaced each time a different situation report is selected, so the RecyclerView always
     * shows only the current entry's rows.
     */
    private void set_adapter_srList(List<PerformanceReplyDetail> list, String isPower) {
        performanceReplyDetailAdapter = new PerformanceReplyDetailAdapter(this, list, isPower);
        performance_srList_MaxRecyclerView.setAdapter(performanceReplyDetailAdapter);
        performance_srList_MaxRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Cc reply counterpart of set_adapter_srList, using its own adapter class.
     */
    private void set_adapter_crList(List<PerformanceReplyDetail> list, String isPower) {
        performanceCcReplyDetailAdapter = new PerformanceCcReplyDetailAdapter(this, list, isPower);
        performance_crList_MaxRecyclerView.setAdapter(performanceCcReplyDetailAdapter);
        performance_crList_MaxRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * The two tab headers swap state: the active one gets the blue underline drawable and blue
     * text, the other loses its background (resource 0) and turns grey, and their containers
     * switch between VISIBLE and GONE.
     */
    @OnClick({R.id.ccList, R.id.replyList, R.id.srList_reminderReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ccList:
                replyList.setBackgroundResource(0);
                replyList.setTextColor(Color.parseColor("#333333"));
                ll_situationReportlist.setVisibility(View.GONE);
                ccList.setBackgroundResource(R.drawable.borderbottomblue);
                ccList.setTextColor(Color.parseColor("#317BEC"));
                ll_ccReplyList.setVisibility(View.VISIBLE);
                break;
            case R.id.replyList:
                ccList.setBackgroundResource(0);
                ccList.setTextColor(Color.parseColor("#333333"));
                ll_ccReplyList.setVisibility(View.GONE);
                replyList.setBackgroundResource(R.drawable.borderbottomblue);
                replyList.setTextColor(Color.parseColor("#317BEC"));
                ll_situationReportlist.setVisibility(View.VISIBLE);
                break;
            // The reminder targets the person of the selected situation report; the same bounds
            // checks as case 11 guard against a stale index.
            case R.id.srList_reminderReport:
                if (sel_idx_srList != null && situationReportlist != null) {
                    if (sel_idx_srList < situationReportlist.size()) {
                        performance_reminderReport(performance_id, situationReportlist.get(sel_idx_srList).getPeopleId());
                    }
                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Views bound from activity_performance_see by ButterKnife ids; the handler and click methods
     * use them only after the layout is bound.
     */
    @BindView(R.id.performance_projectName)
    TextView performance_projectName;
    @BindView(R.id.performance_createTime)
    TextView performance_createTime;
    @BindView(R.id.performance_initiatorName)
    TextView performance_initiatorName;

    @BindView(R.id.performance_handlingPeriod)
    TextView performance_handlingPeriod;
    @BindView(R.id.performance_performanceMatters)
    TextView performance_performanceMatters;

    /**
     * Horizontal tab lists, one entry per report or reply, whose taps drive messages 11 and 12.
     */
    @BindView(R.id.performance_situationReportlist)
    HorizontalListView performance_situationReportlist;
    @BindView(R.id.performance_ccReplyList)
    HorizontalListView performance_ccReplyList;

    /**
     * Detail rows of the selected situation report; shown in turn with srList_nullReport, so only
     * one of them is visible at a time.
     */
    @BindView(R.id.performance_srList_MaxRecyclerView)
    MaxRecyclerView performance_srList_MaxRecyclerView;
    @BindView(R.id.srList_nullReport)
    TextView srList_nullReport;
    @BindView(R.id.srList_reminderReport)
    TextView srList_reminderReport;

    /**
     * Detail rows of the selected cc reply, shown in turn with crList_nullReport.
     */
    @BindView(R.id.performance_crList_MaxRecyclerView)
    MaxRecyclerView performance_crList_MaxRecyclerView;
    @BindView(R.id.crList_nullReport)
    TextView crList_nullReport;


    /**
     * 承办人
     */
    @BindView(R.id.performance_undertakerList)
    MaxRecyclerView performance_undertakerList;
    /**
     * 抄送人
     */
    @BindView(R.id.performance_ccList)
    MaxRecyclerView performance_ccList;

    /**
     * 附件
     */
    @BindView(R.id.performance_list)
    MaxRecyclerView performance_list;

    /**
     * Containers switched by the replyList and ccList tab headers in onViewClicked.
     */
    @BindView(R.id.ll_situationReportlist)
    LinearLayout ll_situationReportlist;
    @BindView(R.id.ll_ccReplyList)
    LinearLayout ll_ccReplyList;
    @BindView(R.id.replyList)
    TextView replyList;
    @BindView(R.id.ccList)
    TextView ccList;

    /**
     * Posts "id" and "peopleId" to the reminderReport endpoint. The response code is handled as in
     * get_performanceDetail ("1030" logs out, "0" succeeds, anything else shows "msg"), but
     * success only shows a toast and does not reload the record.
     */
    public void performance_reminderReport(String id, String peopleId) {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("peopleId", peopleId);
        String body_json = DataUtils.get_body_json(map);
        UrlUtils.getUrlData("/api/performanceappraisal/reminderReport", null, body_json, new Callback() {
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
                    // The dialog is closed before the body is read, so it also closes when parsing
                    // throws; the catch block closes it again.
                    dismissLoadingDialog();

                    String body_string = response.body().string();
                    Log.e(TAG, "performance_reminderReport: " + body_string);

                    //获取全部数据
                    JSONObject jsonObject = JSONObject.parseObject(body_string);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(PerformanceSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    // On "0" the reminder has been accepted; the button stays visible until the
                    // next reload re-checks the entry's status.
                    if (code != null && "0".equals(code)) {
                        ToastUtils.showLong("提醒汇报成功");
                    } else {
                        //获取errorText数据
                        String errorText = jsonObject.getString("msg");
                        ToastUtils.showShort("获取数据失败:" + errorText);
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

    /*
        为 view 设置点击事件，点击后用浏览器打开 url；url 为空时清除点击事件
     */
    public void set_ocl_url(View view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到浏览器
                    Uri uri = Uri.parse(url);
                    // ACTION_VIEW hands the URI to whatever app can open it; if no app can,
                    // startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

}
