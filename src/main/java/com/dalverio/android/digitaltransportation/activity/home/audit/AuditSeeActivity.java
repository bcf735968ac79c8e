/*
 * Shows one audit item in read-only form. The item's id and matter come from the launching Intent
 * and are posted as JSON to the auditDetail endpoint. The reply is parsed into an AuditDetail
 * inside the OkHttp callback, and the views are filled only when the Handler processes message 2.
 * Two horizontal lists, situation reports and cc replies, each drive a detail RecyclerView below
 * them: a click stores the index and sends message 11 or 12, which rebuilds that panel. An
 * EventBus refresh event repeats the request, and the reminder button posts the selected
 * reporter's peopleId to the reminderReport endpoint.
 */
package com.dalverio.android.digitaltransportation.activity.home.audit;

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
import com.dalverio.android.digitaltransportation.adapter.audit.AuditCcReplyDetailAdapter;
import com.dalverio.android.digitaltransportation.adapter.audit.AuditReplyDetailAdapter;
import com.dalverio.android.digitaltransportation.adapter.audit.AuditSrListAdapter;
import com.dalverio.android.digitaltransportation.entity.audit.AuditDetail;
import com.dalverio.android.digitaltransportation.entity.audit.AuditReply;
import com.dalverio.android.digitaltransportation.entity.audit.AuditReplyDetail;
import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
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

public class AuditSeeActivity extends BaseActivity {

    @BindView(R.id.audit_initiatorName)
    TextView audit_initiatorName;
    @BindView(R.id.audit_createTime)
    TextView audit_createTime;
    @BindView(R.id.audit_typeName)
    TextView audit_typeName;
    @BindView(R.id.audit_projectName)
    TextView audit_projectName;
    @BindView(R.id.audit_undertakerList)
    MaxRecyclerView audit_undertakerList; //承接部门
    @BindView(R.id.audit_ccList)
    MaxRecyclerView audit_ccList; //抄送部门
    @BindView(R.id.audit_list)
    MaxRecyclerView audit_list; //附件
    @BindView(R.id.audit_handlingPeriod)
    TextView audit_handlingPeriod;
    @BindView(R.id.audit_auditMatters)
    TextView audit_auditMatters;
    @BindView(R.id.audit_situationReportlist)
    HorizontalListView audit_situationReportlist;
    @BindView(R.id.audit_ccReplyList)
    HorizontalListView audit_ccReplyList; //抄送回复

    @BindView(R.id.audit_srList_MaxRecyclerView)
    MaxRecyclerView audit_srList_MaxRecyclerView;
    @BindView(R.id.srList_nullReport)
    TextView srList_nullReport;
    @BindView(R.id.audit_crList_MaxRecyclerView)
    MaxRecyclerView audit_crList_MaxRecyclerView;
    @BindView(R.id.crList_nullReport)
    TextView crList_nullReport;

    @BindView(R.id.ccList)
    TextView ccList;
    @BindView(R.id.replyList)
    TextView replyList;
    @BindView(R.id.ll_situationReportlist)
    LinearLayout ll_situationReportlist;
    @BindView(R.id.ll_ccReplyList)
    LinearLayout ll_ccReplyList;
    @BindView(R.id.srList_reminderReport)
    TextView srList_reminderReport; //提醒汇报

    FileAdapter auditFileAdapter_fileList;
    PersonAdapter2 personAdapter_2_undertakerList;
    PersonAdapter3 auditPersonAdapter3_ccList;
    AuditReplyDetailAdapter auditReplyDetailAdapter;
    AuditCcReplyDetailAdapter auditCcReplyDetailAdapter;
    /**
     * Both ids are read once from the Intent and kept so that a later refresh event can repeat the
     * request with the same pair.
     */
    private String audit_id,sfId;

    /**
     * These are null until the first successful load and are replaced by the lists in each new
     * AuditDetail; messages 11 and 12 check for null before indexing.
     */
    List<AuditReply> situationReportlist,ccReplyList;
    AuditSrListAdapter situationReportlistAdapter,ccReplyListAdapter;
    /**
     * Each index is reset to 0 after every load and is set by item clicks. It is bounds-checked
     * against its list before any use, so a stale index after a reload with a shorter list shows
     * the empty state instead of throwing.
     */
    Integer sel_idx_srList=0,sel_idx_crList=0;//汇报反馈 选中的索引

    /**
     * This starts as a placeholder holding only id and matter and is replaced by the parsed server
     * object on success. Message 11 reads getInitiatorId from whichever object is current.
     */
    AuditDetail auditDetail;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_audit_see;
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        set_intent_data();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what){
                case 0:
                    break;
                // For example, with three reports and index 1, report 1's reply list is shown, and
                // an empty list shows the placeholder text instead. With index 3, or a null list,
                // the outer else hides the panel and the reminder button together.
                case 11: //汇报listView条目点击
                    if(sel_idx_srList!=null&&situationReportlist!=null &&
                            sel_idx_srList<situationReportlist.size()){
                        List<AuditReplyDetail> replyDetailList = situationReportlist.get(sel_idx_srList).getList();
                        if(replyDetailList!=null&&replyDetailList.size()>0){
                            audit_srList_MaxRecyclerView.setVisibility(View.VISIBLE);
                            srList_nullReport.setVisibility(View.GONE);
                            String isPower = situationReportlist.get(sel_idx_srList).getIsPower();
                            set_adapter_srList(replyDetailList,isPower);
                        }else {
                            audit_srList_MaxRecyclerView.setVisibility(View.GONE);
                            srList_nullReport.setVisibility(View.VISIBLE);
                        }
                        // 只有发起人本人可提醒未汇报的承接人
                        String status = situationReportlist.get(sel_idx_srList).getStatus();
                        // The reminder button shows only when the selected report's status is
                        // "0" and the logged-in user is the initiator; an empty id on either side
                        // hides it.
                        String initiatorId = auditDetail.getInitiatorId();
                        String userId = DataUtils.userInfo_userId;
                        if("0".equals(status)&&!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(initiatorId)&&
                                userId.equals(initiatorId)){
                            srList_reminderReport.setVisibility(View.VISIBLE);
                        }else{
                            srList_reminderReport.setVisibility(View.GONE);
                        }
                    }else{
                        audit_srList_MaxRecyclerView.setVisibility(View.GONE);
                        srList_nullReport.setVisibility(View.VISIBLE);
                        srList_reminderReport.setVisibility(View.GONE);
                    }
                    break;
                // This branch follows the same steps as message 11 but uses the cc lists and has
                // no reminder button.
                case 12:    //抄送回复listView条目点击
                    if(sel_idx_crList!=null&&ccReplyList!=null &&
                            sel_idx_crList<ccReplyList.size()){
                        List<AuditReplyDetail> replyDetailList = ccReplyList.get(sel_idx_crList).getList();
                        if(replyDetailList!=null&&replyDetailList.size()>0){
                            audit_crList_MaxRecyclerView.setVisibility(View.VISIBLE);
                            crList_nullReport.setVisibility(View.GONE);
                            String isPower = ccReplyList.get(sel_idx_crList).getIsPower();
                            set_adapter_crList(replyDetailList,isPower);
                        }else {
                            audit_crList_MaxRecyclerView.setVisibility(View.GONE);
                            crList_nullReport.setVisibility(View.VISIBLE);
                        }
                    }else{
                        audit_crList_MaxRecyclerView.setVisibility(View.GONE);
                        crList_nullReport.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    break;
                // This runs on the Handler's thread after a successful parse, and every list from
                // AuditDetail, even a null one, goes straight to its adapter.
                case 2:
                    audit_initiatorName.setText(auditDetail.getInitiatorName());
                    audit_createTime.setText(auditDetail.getCreateTime());
                    audit_typeName.setText(auditDetail.getAuditTypeName());
                    audit_projectName.setText(auditDetail.getProject());
                    set_Adapter_undertakerList(auditDetail.getUndertakerList());
                    set_Adapter_ccList(auditDetail.getCcList());
                    set_Adapter_list(auditDetail.getList());
                    audit_handlingPeriod.setText(auditDetail.getHandlingPeriod());
                    audit_auditMatters.setText(auditDetail.getAuditMatters());
                    situationReportlist=auditDetail.getSituationReportlist();
                    ccReplyList=auditDetail.getCcReplyList();

                    set_adapter(); //首先要设置  适配器   然后赋值
                    // sendEmptyMessage only queues messages 11 and 12, so they run after this case
                    // returns; by then both indices are already 0 and the first item of each list
                    // is shown.
                    sel_idx_srList=0;
                    handler.sendEmptyMessage(11);
                    sel_idx_crList=0;
                    handler.sendEmptyMessage(12);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)//EventBus  从而实现组件间的相互通讯
    public void onCommonEvent(CommonEvent event) {
        if (event!=null&&"AuditFragment".equals(event.getType())&&event.isRefresh()){
            get_auditDetail(audit_id,sfId);
        }
    }

    /**
     * The placeholder AuditDetail gets the Intent ids at once. The request goes out only if both
     * ids are non-empty; otherwise message 2 never fires and the screen keeps its layout defaults.
     */
    private void set_intent_data() {
        auditDetail = new AuditDetail();
        Intent intent=getIntent();
        sfId = intent.getStringExtra("intent_sfId");
        auditDetail.setMatter(sfId);
        audit_id = intent.getStringExtra("intent_id");
        auditDetail.setId(audit_id);
        if(!TextUtils.isEmpty(audit_id)&&!TextUtils.isEmpty(sfId)){
            get_auditDetail(audit_id,sfId);
        }
    }

    /**
     * The id and matter pair is put into a map and turned into a JSON body by
     * DataUtils.get_body_json. There are four outcomes: a transport failure shows a toast, code
     * "1030" logs the user out, code "0" parses data and sends message 2, and any other code shows
     * the server's msg.
     */
    private void get_auditDetail(String id, String matter) {
        showLoadingDialog();
        //网络接口请求    传参
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", id);
        dataMap.put("matter", matter);
        Log.e(TAG, "test:dataMap: "+dataMap);
        String body_json = DataUtils.get_body_json(dataMap);
        Log.e(TAG, "test:body_json: "+body_json);
        UrlUtils.getUrlData("/api/audittour/auditDetail", null, body_json, new Callback() {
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
                    // The dialog is dismissed first so that it closes on every path, including the
                    // early logout return.
                    dismissLoadingDialog();
                    String result_global = response.body().string();
                    Log.e(TAG, "get_auditDetail: " + result_global);

                    JSONObject jsonObj = JSONObject.parseObject(result_global);
                    String code = jsonObj.getString("code");
                    // Code "1030" is checked before success and returns at once, so the user sees
                    // only the re-login toast and no failure message.
                    if ("1030".equals(code)){
                        DataUtils.logout(AuditSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        Gson gson = new Gson();
                        String data = jsonObj.getString("data");
                        // The parsed object replaces the placeholder. The views are not touched in
                        // this callback; they are updated only when the Handler processes message
                        // 2.
                        auditDetail = gson.fromJson(data, AuditDetail.class);
                        handler.sendEmptyMessage(2);

                    }else{
                        String msg = jsonObj.getString("msg");
                        showMsgToast("获取数据失败:"+msg);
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
     * A new adapter is built on every load rather than updating the old one, so a refresh fully
     * replaces the shown undertakers.
     */
    private void set_Adapter_undertakerList(List<PersonEntity> undertakerList) {
        personAdapter_2_undertakerList=new PersonAdapter2(this, undertakerList);
        audit_undertakerList.setAdapter(personAdapter_2_undertakerList);
        audit_undertakerList.setNestedScrollingEnabled(false); //限制RecyclerView 向后移动一个控件的高度
    }

    private void set_Adapter_ccList(List<PersonEntity> ccList) {
        auditPersonAdapter3_ccList=new PersonAdapter3(this,ccList);
        audit_ccList.setAdapter(auditPersonAdapter3_ccList);
        audit_ccList.setNestedScrollingEnabled(false); //限制RecyclerView 向后移动一个控件的高度
    }

    /**
     * FileAdapter gets the fixed flag "1" for this screen.
     */
    private void set_Adapter_list(List<FileEntity> fileList) {
        auditFileAdapter_fileList=new FileAdapter(this, fileList,"1");
        audit_list.setAdapter(auditFileAdapter_fileList);
        audit_list.setNestedScrollingEnabled(false); //限制RecyclerView 向后移动一个控件的高度
    }

    /**
     * Both horizontal lists use the same adapter class and item layout, told apart only by the
     * last argument "1" or "2". Each click first marks the item in its adapter, then stores the
     * index and queues the message that rebuilds the matching panel.
     */
    private void set_adapter() {
        situationReportlistAdapter=new AuditSrListAdapter(AuditSeeActivity.this,R.layout.audit_detail_list_item,situationReportlist,"1");
        audit_situationReportlist.setAdapter(situationReportlistAdapter);
        audit_situationReportlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                situationReportlistAdapter.changeSelected(i);
                sel_idx_srList = i;
                //处理选中的事项数据
                handler.sendEmptyMessage(11);
            }
        });
        ccReplyListAdapter=new AuditSrListAdapter(AuditSeeActivity.this,R.layout.audit_detail_list_item,ccReplyList,"2");
        audit_ccReplyList.setAdapter(ccReplyListAdapter);
        audit_ccReplyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ccReplyListAdapter.changeSelected(i);
                sel_idx_crList = i;
                //处理选中的事项数据
                handler.sendEmptyMessage(12);
            }
        });
    }

    /**
     * A new detail adapter is built for each selection and receives the selected report's isPower
     * value, so the rows can change with that flag.
     */
    private void set_adapter_srList(List<AuditReplyDetail> replyDetailList,String isPower) {
        auditReplyDetailAdapter=new AuditReplyDetailAdapter(this, replyDetailList,isPower);
        audit_srList_MaxRecyclerView.setAdapter(auditReplyDetailAdapter);
        audit_srList_MaxRecyclerView.setNestedScrollingEnabled(false); //限制RecyclerView 向后移动一个控件的高度

    }
    /**
     * This mirrors set_adapter_srList for the cc-reply panel, using its own adapter class.
     */
    private void set_adapter_crList(List<AuditReplyDetail> replyDetailList,String isPower) {
        auditCcReplyDetailAdapter=new AuditCcReplyDetailAdapter(this, replyDetailList,isPower);
        audit_crList_MaxRecyclerView.setAdapter(auditCcReplyDetailAdapter);
        audit_crList_MaxRecyclerView.setNestedScrollingEnabled(false); //限制RecyclerView 向后移动一个控件的高度

    }

    @OnClick({R.id.ccList, R.id.replyList,R.id.srList_reminderReport})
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
            case R.id.srList_reminderReport:
                if(sel_idx_srList!=null&&situationReportlist!=null&&sel_idx_srList<situationReportlist.size()){
                    //提醒
                    audit_reminderReport(audit_id,situationReportlist.get(sel_idx_srList).getPeopleId());
                }
                break;
        }
    }

    //打电话的方法
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    //点击提醒汇报
    public void audit_reminderReport(String id, String peopleId) {
        // The response is handled the same way as in get_auditDetail, but toasts go through
        // ToastUtils directly and success shows a confirmation. The detail is not reloaded
        // afterwards.
        showLoadingDialog();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("id", id);
        dataMap.put("peopleId", peopleId);
        String body_json = DataUtils.get_body_json(dataMap);
        UrlUtils.getUrlData("/api/audittour/reminderReport", null, body_json, new Callback() {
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
                    String result_global = response.body().string();
                    Log.e(TAG, "audit_reminderReport: " + result_global);

                    JSONObject jsonObj = JSONObject.parseObject(result_global);
                    String code = jsonObj.getString("code");
                    if ("1030".equals(code)){
                        DataUtils.logout(AuditSeeActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    if (code != null && "0".equals(code)) {
                        ToastUtils.showLong("提醒汇报成功");
                    } else {
                        String msg = jsonObj.getString("msg");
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
     * A null or empty URL clears any previous listener on the view. Otherwise a click opens the
     * URL with ACTION_VIEW in whichever app handles it.
     */
    public void set_ocl_url(View v, String url){
        //点击打开地址
        if(!TextUtils.isEmpty(url)){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }else{
            v.setOnClickListener(null);
        }
    }


}
