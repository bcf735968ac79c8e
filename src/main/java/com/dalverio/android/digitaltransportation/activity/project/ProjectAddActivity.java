/*
 * Creates or edits a project of one of two kinds, chosen by an intent extra; with the value "0"
 * the screen shows, requires and sends a set of extra engineering fields. The launching intent
 * decides add or edit, and edit mode loads the project's details from the server to fill the form.
 * Picker lists (units, persons, states, sources) are fetched over HTTP into JSONArray fields, and
 * a main-thread Handler keyed by message codes updates the views from them. Choices come back from
 * a selection screen as an event-bus event that carries an index into the matching list. On submit
 * the required fields are checked, an optional single photo is uploaded first, and its reply feeds
 * the save request, after which a refresh event is posted and the screen closes.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectDetail;
import com.dalverio.android.digitaltransportation.mylayout.DeleteImageView;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.utils.Constant;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MatisseUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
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

/*
新增、修改 项目 页面
*/
public class ProjectAddActivity extends BaseActivity {

    /**
     * Typed fields such as this one are read straight from the view at submit time, while the
     * picker-backed TextViews below only show names and their ids live in projectDetail.
     */
    @BindView(R.id.project_name)
    TextInputEditText project_name;
    @BindView(R.id.project_number)
    TextInputEditText project_number;
    @BindView(R.id.project_address)
    TextInputEditText project_address;
    @BindView(R.id.project_describe)
    TextInputEditText project_describe;
    /**
     * project_company, project_inCharge, project_state and project_source open the selection
     * screen when tapped, and each gets a right arrow icon once its list has loaded with at least
     * one entry.
     */
    @BindView(R.id.project_company)
    TextView project_company;
    @BindView(R.id.project_inCharge)
    TextView project_inCharge;
    /**
     * Start and end dates are shown as the ISO text from Joda's LocalDate.toString (yyyy-MM-dd),
     * and projectDetail stores the same string.
     */
    @BindView(R.id.project_startTime)
    TextView project_startTime;
    @BindView(R.id.project_duration)
    TextInputEditText project_duration;
    @BindView(R.id.project_endTime)
    TextView project_endTime;
    @BindView(R.id.project_link)
    TextInputEditText project_link;
    @BindView(R.id.project_investment)
    TextInputEditText project_investment;
    @BindView(R.id.project_state)
    TextView project_state;
    @BindView(R.id.project_source)
    TextView project_source;
    @BindView(R.id.project_upImage_list_RecyclerView)
    RecyclerView project_upImage_list_RecyclerView;
    @BindView(R.id.project_add)
    Button project_add;
    /**
     * Holds the engineering-only fields; it is shown when sfId is "0" and hidden otherwise, and
     * its values are only checked and sent in the "0" case.
     */
    @BindView(R.id.project_engineering_ll)
    LinearLayout project_engineering_ll;
    @BindView(R.id.title_text)
    TextView title_text;

    /**
     * Set only by picks in onDateClicked, where each one bounds the other so that the start cannot
     * fall after the end; dates loaded for an edit are kept only as text in projectDetail.
     */
    LocalDate startTime;
    LocalDate endTime;

    /**
     * Working copy of the project: created empty in set_intent_data, replaced whole by the server
     * object when details load, and updated by each selection; checkRequired and project_add read
     * ids from it.
     */
    ProjectDetail projectDetail;

    /**
     * Only the exact string "0" takes the engineering branches; null or any other value is handled
     * as the other type.
     */
    String sfId;//工程项目 0、经营项目 1
    /**
     * Empty or missing means add mode; otherwise it is used to fetch details and is sent as
     * projectId on save.
     */
    String project_id;//标识

    /*
     图片 选择、拍照、显示列表 adapter
   */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    /**
     * Footer tile that opens the photo picker; it is removed once one photo is shown and added
     * back when that photo is deleted, which keeps the limit at one.
     */
    private View addPhotoView;
    /**
     * Kept in a field so the retry button in the denial dialog can launch the same permission
     * request with the same callbacks.
     */
    private PermissionUtil.RequestPermissionListener requestPermissionListener;

    /**
     * Each list stays null until its fetch succeeds; taps on the matching field do nothing while
     * it is null or empty, and the selection codes read entries from it by position.
     */
    private JSONArray companyList_ja;//责任单位 列表
    private JSONArray inChargeList_ja;//责任人 列表
    private JSONArray stateList_ja;//项目状态 列表
    private JSONArray sourceList_ja;//来源统计 列表

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the screen is left finds no views to fill.
            if (isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 0://add
                    // Add mode needs the unit list at once; edit mode fetches it later in case 2,
                    // once the details have arrived.
                    getCompanyList();

                    project_add.setText("新增");

                    // The status and source lists are fetched only for the engineering type, since
                    // only that layout shows those pickers.
                    if ("0".equals(sfId)) {//工程项目
                        getStatusList();
                        getSourceList();
                        title_text.setText("新增工程项目");
                        project_engineering_ll.setVisibility(View.VISIBLE);
                    } else {//经营项目
                        title_text.setText("新增经营项目");
                        project_engineering_ll.setVisibility(View.GONE);
                    }

                    // The photo grid is built only here; in edit mode mPhotoAdapter stays null, so
                    // a submit from edit mode sends no photo.
                    initRecyclerView_add();
                    break;

                case 1://修改
                    // Edit mode only sets labels and fetches the engineering lists; the unit and
                    // person lists wait for code 2, which needs the loaded unit id.
                    project_add.setText("修改");

                    if ("0".equals(sfId)) {//工程项目
                        getStatusList();
                        getSourceList();
                        title_text.setText("修改工程项目");
                        project_engineering_ll.setVisibility(View.VISIBLE);
                    } else {//经营项目
                        title_text.setText("修改经营项目");
                        project_engineering_ll.setVisibility(View.GONE);
                    }
                    break;

                case 2://获取review数据
                    // Runs after get_info has replaced projectDetail, so every getter reads server
                    // values; names go to the TextViews while the ids stay in projectDetail for
                    // the save.
                    project_number.setText(projectDetail.getProjectNum());
                    project_name.setText(projectDetail.getProjectName());
                    project_address.setText(projectDetail.getProjectAddress());
                    project_describe.setText(projectDetail.getRemarks());

                    project_company.setText(projectDetail.getResponsibleUnitName());
                    project_inCharge.setText(projectDetail.getPersonInChargeName());

                    getCompanyList();//责任单位
                    // The person list depends on the unit, so it is fetched for the loaded unit
                    // id; until it arrives the person field cannot be tapped.
                    getPersonByDept(projectDetail.getResponsibleUnit());//责任人

                    // Engineering fields are filled only for sfId "0", matching what the layout
                    // shows.
                    if ("0".equals(sfId)) {//工程项目
                        project_startTime.setText(projectDetail.getStartTime());
                        project_duration.setText(projectDetail.getProjectDescribe());
                        project_endTime.setText(projectDetail.getEndTime());
                        project_link.setText(projectDetail.getExternalLinks());
                        project_investment.setText(projectDetail.getTotalInvestment());

                        project_state.setText(projectDetail.getState());//状态

                        project_source.setText(projectDetail.getSourceStatisticsName());//来源统计
                    }

                    break;

                case 11://项目责任单位
                    // The arrow tells the user the field can be tapped: it is set when the list
                    // has at least one entry and cleared when the list is null or empty, the same
                    // test onViewClicked uses before opening the picker.
                    if (!(null == companyList_ja || companyList_ja.size() <= 0)) {
                        if (companyList_ja.size() > 0) {
                            Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_go_in);
                            project_company.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
                        }
                    } else {
                        project_company.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;

                case 12://项目负责人
                    // Same rule for persons; since a unit change fetches this list again, the
                    // arrow follows the new unit's list once it arrives.
                    if (!(null == inChargeList_ja || inChargeList_ja.size() < 1)) {
                        if (inChargeList_ja.size() > 0) {
                            Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_go_in);
                            project_inCharge.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
                        }
                    } else {
                        project_inCharge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;

                case 13://项目状态
                    if (!(null == stateList_ja || stateList_ja.size() < 1)) {
                        if (stateList_ja.size() > 0) {
                            Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_go_in);
                            project_state.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
                        }
                    } else {
                        project_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;

                case 14://费用来源统计口径
                    if (!(null == sourceList_ja || sourceList_ja.size() < 1)) {
                        if (sourceList_ja.size() > 0) {
                            Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_go_in);
                            project_source.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
                        }
                    } else {
                        project_source.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;

                case 21://选择 责任单位 回调
                    // msg.obj carries the row index chosen on the selection screen, boxed by
                    // obtainMessage; an index at or past the list size is ignored. Example: with 3
                    // units, idx 2 reads the last entry and idx 3 changes nothing.
                    int idx_company = (int) msg.obj;
                    if (!(null == companyList_ja || companyList_ja.size() <= idx_company)) {
                        JSONObject company_jo = companyList_ja.getJSONObject(idx_company);

                        String company_id = company_jo.getString("id");
                        String company_name = company_jo.getString("name");

                        // Both the id and the name are kept: the id is required and sent on save,
                        // and the name is handed back to the selection screen as the current
                        // choice.
                        projectDetail.setResponsibleUnit(company_id);
                        projectDetail.setResponsibleUnitName(company_name);
                        project_company.setText(company_name);

                        // The chosen unit's persons replace inChargeList_ja only when the reply
                        // arrives; until then the previous list stays in place.
                        getPersonByDept(company_id);
                    }
                    break;

                case 22://选择 责任人 回调
                    int idx_inCharge = (int) msg.obj;
                    if (!(null == inChargeList_ja || inChargeList_ja.size() <= idx_inCharge)) {
                        JSONObject inCharge_jo = inChargeList_ja.getJSONObject(idx_inCharge);

                        String inCharge_id = inCharge_jo.getString("id");
                        String inCharge_name = inCharge_jo.getString("name");

                        // The person id is what checkRequired tests and project_add sends; the
                        // name only feeds the label and the next picker opening.
                        projectDetail.setPersonInChargeId(inCharge_id);
                        projectDetail.setPersonInChargeName(inCharge_name);
                        project_inCharge.setText(inCharge_name);
                    }
                    break;

                case 23://选择 状态 回调
                    int idx_state = (int) msg.obj;
                    if (!(null == stateList_ja || stateList_ja.size() <= idx_state)) {
                        JSONObject state_jo = stateList_ja.getJSONObject(idx_state);

                        String state_id = state_jo.getString("id");
                        String state_name = state_jo.getString("name");

                        // Only the state id is stored; the name goes to the TextView alone, so
                        // projectDetail's state name keeps whatever value it had.
                        projectDetail.setState(state_id);
                        project_state.setText(state_name);
                    }
                    break;

                case 24://选择 费用来源统计口径 回调
                    int idx_source = (int) msg.obj;
                    if (!(null == sourceList_ja || sourceList_ja.size() <= idx_source)) {
                        JSONObject source_jo = sourceList_ja.getJSONObject(idx_source);

                        String source_id = source_jo.getString("id");
                        String source_name = source_jo.getString("name");

                        // The source id is required for the engineering type and is sent as
                        // sourceStatisticsId.
                        projectDetail.setSourceStatisticsId(source_id);
                        projectDetail.setSourceStatisticsName(source_name);
                        project_source.setText(source_name);
                    }
                    break;

                case 32://单位变更后 置空 责任人 信息
                    // onSelected sends this right after code 21, so it runs after the unit is
                    // applied and its person fetch has started, but before any reply of that fetch
                    // can come through the same queue. The person is cleared even when the same
                    // unit is picked again, and checkRequired then asks for a new person.
                    projectDetail.setPersonInChargeId(null);
                    projectDetail.setPersonInChargeName(null);
                    project_inCharge.setText("");
                    break;


            }
        }
    };

    String click_flag = "0";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_add;
    }

    @Override
    protected void initData() {
        // Registered at setup so onSelected can receive choices posted while this screen sits
        // behind the selection screen.
        EventBus.getDefault().register(this);

        set_intent_data();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so no further events reach this screen.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Decides the mode: an empty or missing intent_id posts code 0 (add), otherwise code 1 (edit)
     * and starts loading the details. Both codes go through the handler, so the view setup runs
     * after this method returns.
     */
    private void set_intent_data() {
        projectDetail = new ProjectDetail();

        Intent intent = this.getIntent();
        sfId = intent.getStringExtra("intent_sfId");//工程项目 0、经营项目 1
        project_id = intent.getStringExtra("intent_id");//标识

        if (TextUtils.isEmpty(project_id)) {//add
            handler.sendEmptyMessage(0);
        } else {//修改
            handler.sendEmptyMessage(1);

            // Only holds until get_info succeeds and replaces projectDetail with the server copy.
            projectDetail.setProjectId(project_id);
            get_info(project_id);//获取项目详情
        }
    }

    /*
       获取信息
       /api/supervise/info    review或获取详情
        */
    private void get_info(String id) {
        // Dismissed again on each outcome: connection failure, any response, and a parse
        // exception.
        showLoadingDialog();
        Map<String, String> body = new HashMap<>();
        body.put("id", id);

        String body_json = DataUtils.get_body_json(body);
        // The callback only stores the parsed details and posts code 2; the handler does the view
        // updates.
        UrlUtils.getUrlData("/api/supervise/info", null, body_json, new okhttp3.Callback() {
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

                    // Reply shape shared by the requests here: code "1030" logs the user out, a
                    // missing code or any value other than "0" shows msg, and "0" carries the
                    // payload.
                    String resultStr = response.body().string();
                    Log.e(TAG, "get_info: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            JSONObject data_jo = resultObj.getJSONObject("data");
                            // Replaces the whole working copy; fields the server leaves out stay
                            // as a new ProjectDetail has them, so the projectId set in
                            // set_intent_data is kept only if the server sends it back.
                            projectDetail = JSON.toJavaObject(data_jo, ProjectDetail.class);
                            handler.sendEmptyMessage(2);
                        }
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

    /*
    新增
    修改
     */
    private void project_add() {
        // Values come from the text fields and from projectDetail. Selections not yet made go in
        // as null values. In edit mode the project id tells the server which project to change.
        String url = null;
        // Shows no loading dialog of its own; it relies on the one opened by the submit tap, which
        // stays open through any photo upload and is closed in this request's callbacks.
        Map<String, String> param = new HashMap<>();
        // In add mode project_id is null, so this key carries a null value there.
        param.put("projectId", project_id);
        param.put("projectNum", project_number.getText().toString());
        param.put("projectName", project_name.getText().toString());
        param.put("projectAddress", project_address.getText().toString());
        param.put("responsibleUnit", projectDetail.getResponsibleUnit());
        param.put("personInChargeId", projectDetail.getPersonInChargeId());
        param.put("projectDescribe", project_describe.getText().toString());

        // Only the first entry of the upload reply is sent; the picker allows one photo, so at
        // most one is uploaded. With no photo the key is left out.
        if (null != imgData && imgData.size() > 0) {//照片
            param.put("url", imgData.getString(0));

        }

        // The engineering type sends its extra fields to saveProject; any other sfId sends only
        // the common fields to saveManageProject.
        if ("0".equals(sfId)) {//工程项目
            param.put("startTime", projectDetail.getStartTime());
            param.put("projectPeriod", project_duration.getText().toString());
            param.put("endTime", projectDetail.getEndTime());
            param.put("externalLinks", project_link.getText().toString());
            param.put("totalInvestment", project_investment.getText().toString());
            param.put("state", projectDetail.getState());
            param.put("sourceStatisticsId", projectDetail.getSourceStatisticsId());

            url = "/api/projectmanage/saveProject";
        } else {//经营项目
            url = "/api/projectmanage/saveManageProject";
        }
        String body = DataUtils.get_body_json(param);
        Log.e(TAG, "project_add:body_json: " + body);

        // Same reply handling as get_info; on success the screen closes, on failure the form stays
        // as typed so the user can try again.
        UrlUtils.getUrlData(url, null, body, new okhttp3.Callback() {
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

                    String resultStr = response.body().string();
                    Log.e(TAG, "project_add: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            // The event asks the project list to refresh, and it is posted before
                            // finish() so the list reloads with the new or changed row.
                            CommonEvent commonEvent = new CommonEvent();
                            commonEvent.setType("ProjectFragment");//刷新项目列表
                            commonEvent.setRefresh(true);
                            EventBus.getDefault().post(commonEvent);

                            // Add or edit is told apart by project_id, the same test
                            // set_intent_data uses.
                            showMsgToast(TextUtils.isEmpty(project_id)
                                    ? "新增项目成功" : "修改项目成功");

                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    dismissLoadingDialog();
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /*
    获取责任单位列表
    /api/projectmanage/userDeptList
     */
    public void getCompanyList() {
        Map<String, String> body = new HashMap<>();
        // The units offered are scoped by the logged-in user's department id held in DataUtils.
        body.put("deptId", DataUtils.userInfo_deptId);

        String body_json = DataUtils.get_body_json(body);
        // No loading dialog is tied to this list fetch; a failure only shows a toast and leaves
        // the unit field without its arrow.
        UrlUtils.getUrlData("/api/projectmanage/userDeptList", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String resultStr = response.body().string();
                    Log.e(TAG, "getCompanyList: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            // Units and persons come under data, while the state and source
                            // replies put their entries under list.
                            companyList_ja = resultObj.getJSONArray("data");
                            handler.sendEmptyMessage(11);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /*
    通过部门id获取该部门下的责任人列表
    /api/projectmanage/listByDept
     */
    public void getPersonByDept(String dept_id) {
        Map<String, String> body = new HashMap<>();
        // dept_id is a unit id, taken either from the loaded details or from the unit just chosen;
        // the reply replaces the person list.
        body.put("id", dept_id);

        String body_json = DataUtils.get_body_json(body);
        UrlUtils.getUrlData("/api/projectmanage/listByDept", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String resultStr = response.body().string();
                    Log.e(TAG, "getPersonByDept: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            inChargeList_ja = resultObj.getJSONArray("data");
                            handler.sendEmptyMessage(12);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /*
    获取项目状态列表
    /api/projectmanage/getStatusList
     */
    public void getStatusList() {

        // The body carries no fields of its own.
        Map<String, String> body = new HashMap<>();

        String body_json = DataUtils.get_body_json(body);
        UrlUtils.getUrlData("/api/projectmanage/getStatusList", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String resultStr = response.body().string();
                    Log.e(TAG, "getStatusList: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            // Read from list rather than data, unlike the unit and person replies.
                            stateList_ja = resultObj.getJSONArray("list");
                            handler.sendEmptyMessage(13);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /*
       获取来源统计口径列表
       /api/projectmanage/getSourceList
        */
    public void getSourceList() {

        Map<String, String> body = new HashMap<>();

        String body_json = DataUtils.get_body_json(body);
        UrlUtils.getUrlData("/api/projectmanage/getSourceList", null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String resultStr = response.body().string();
                    Log.e(TAG, "getSourceList: " + resultStr);
                    JSONObject resultObj = JSONObject.parseObject(resultStr);
                    String code = resultObj.getString("code");
                    if ("1030".equals(code)) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null == code || !"0".equals(code)) {//失败
                            String msg = resultObj.getString("msg");
                            showMsgToast("获取数据失败:" + msg);
                        } else {//成功
                            sourceList_ja = resultObj.getJSONArray("list");
                            handler.sendEmptyMessage(14);
                        }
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
     * Picker fields open the selection screen with their current id, name and the list as JSON
     * text, but only once their list is non-empty. Date fields open the date dialog, and the add
     * button checks the form and submits it.
     */
    @OnClick({R.id.project_company, R.id.project_inCharge, R.id.project_startTime, R.id.project_endTime
            , R.id.project_state, R.id.project_source, R.id.project_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_company://责任单位
                if (!(null == companyList_ja || companyList_ja.size() <= 0)) {
                    data_select(Constant.select_project, projectDetail.getResponsibleUnit()
                            , projectDetail.getResponsibleUnitName(), companyList_ja.toString());
                }
                break;
            case R.id.project_inCharge://责任人
                if (!(null == inChargeList_ja || inChargeList_ja.size() <= 0)) {
                    data_select(Constant.select_inCharge, projectDetail.getPersonInChargeId()
                            , projectDetail.getPersonInChargeName(), inChargeList_ja.toString());
                }
                break;
            case R.id.project_startTime://开工时间
                onDateClicked(1);
                break;
            case R.id.project_endTime://完工时间
                onDateClicked(2);
                break;
            case R.id.project_state://项目状态
                if (!(null == stateList_ja || stateList_ja.size() <= 0)) {
                    data_select(Constant.select_state, projectDetail.getState()
                            , projectDetail.getStateName(), stateList_ja.toString());
                }
                break;
            case R.id.project_source://费用来源统计口径
                if (!(null == sourceList_ja || sourceList_ja.size() <= 0)) {
                    data_select(Constant.select_sourceStatistics, projectDetail.getSourceStatisticsId()
                            , projectDetail.getSourceStatisticsName(), sourceList_ja.toString());
                }
                break;
            case R.id.project_add:
                // Shown before validation so that a single dialog spans both the upload and the
                // save; every path that stops early dismisses it.
                showLoadingDialog();
                if (checkRequired()) {
                    /*
                    先 获取 图片 数组，然后 获取 图片 id，最后提交
                     */
                    List<String> photoList = null == mPhotoAdapter ? null : mPhotoAdapter.getData();
                    if (null == photoList || photoList.size() <= 0) {
                        imgData = null;
                        project_add();
                    } else {
                        uploadImage(photoList);
                    }
                } else {
                    dismissLoadingDialog();
                }
                break;
        }
    }

    /**
     * flag 1 edits the start date and flag 2 the end date; any other flag shows the dialog but
     * changes nothing.
     */
    public void onDateClicked(int flag) {
        //noinspection ConstantConditions
        DatePickerDialog calendarDatePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is zero-based and Joda's is one-based, hence the +1.
                    LocalDate changedTime = new LocalDate(year, monthOfYear + 1, dayOfMonth);
                    String dateString = changedTime.toString();
                    //开工、完工时间 判断
                    if (flag == 1) {//开工时间
                        if (null != endTime) {
                            // daysBetween(changed, end) is negative when the new start falls after
                            // the end. A start on day 10 with an end on day 5 gives -5 and is
                            // rejected, leaving the old start in place. A start on the same day as
                            // the end gives 0 and is accepted.
                            int days = Days.daysBetween(changedTime, endTime).getDays();
                            if (days < 0) {
                                ToastUtils.showShort("开工时间必须小于完工时间");
                                return;
                            }
                        }
                        startTime = changedTime;
                        projectDetail.setStartTime(dateString);
                        project_startTime.setText(dateString);
                    }
                    if (flag == 2) {//完工时间
                        if (null != startTime) {
                            // Mirror check: an end on day 5 against a start on day 10 gives -5 and
                            // is rejected, so the old end stays.
                            int days = Days.daysBetween(startTime, changedTime).getDays();
                            if (days < 0) {
                                ToastUtils.showShort("完工时间必须大于开工时间");
                                return;
                            }
                        }
                        endTime = changedTime;
                        projectDetail.setEndTime(dateString);
                        project_endTime.setText(dateString);
                    }
                });
        // The dialog goes through the framework fragment manager, unlike the delete dialog, which
        // uses the support one.
        calendarDatePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);

        calendarDatePickerDialog.show(getFragmentManager(), "dateDialog");
    }

    /*
     * 跳转选择界面
     * */
    private void data_select(int selectedType, String intent_id, String intent_name, String intent_list) {
        // The list travels as JSON text, and the chosen index comes back through onSelected to be
        // read from the same JSONArray field. If that field is replaced in between, for example by
        // a person fetch that is still running, the index is applied to the new list.
        Bundle bundle = new Bundle();
        bundle.putInt("selectedType", selectedType);
        bundle.putString("intent_id", intent_id);
        bundle.putString("intent_name", intent_name);
        bundle.putString("intent_list", intent_list);
        ActivityUtils.startActivity(bundle, SelectSingleActivity.class);
    }

    /*
     * 选择界面 回调结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelected(SelectEvent selectEvent) {
        // EventBus delivers this on the main thread. Only single-choice events with a non-null
        // entity are used, and only their index is passed on.
        if (null != selectEvent) {
            if (!selectEvent.isMultiple()) {//单选
                int selectType = selectEvent.getSelectType();
                int idx = selectEvent.getIdx();

                SelectEntity selectEntity = selectEvent.getSelectEntity();

                if (null != selectEntity) {
                    selectEntity.getId();
                    selectEntity.getName();

                    // Each type constant matches the one data_select was opened with; any other
                    // type is ignored.
                    switch (selectType) {
                        case Constant.select_project://责任单位
                            Message msg = handler.obtainMessage(21, idx);
                            handler.sendMessage(msg);

                            // Queued right after code 21, so the handler applies the unit first
                            // and then clears the person.
                            handler.sendEmptyMessage(32);//置空 责任人 信息
                            break;

                        case Constant.select_inCharge://责任人
                            Message msg2 = handler.obtainMessage(22, idx);
                            handler.sendMessage(msg2);
                            break;

                        case Constant.select_state://项目状态
                            Message msg3 = handler.obtainMessage(23, idx);
                            handler.sendMessage(msg3);
                            break;

                        case Constant.select_sourceStatistics://费用来源统计口径
                            Message msg4 = handler.obtainMessage(24, idx);
                            handler.sendMessage(msg4);
                            break;
                    }
                }
            }
        }
    }

    /*
   必填验证
    */
    private boolean checkRequired() {
        // Checks run in order and stop at the first empty value, which is shown as a toast.
        // Number, name, unit and person are always required; for sfId "0" the start date, period,
        // end date, investment and source are required too, while address, description, link and
        // state never are.
        if (TextUtils.isEmpty(project_number.getText().toString())) {
            dismissLoadingDialog();
            showMsgToast("请输入项目编号");
            return false;
        }

        if (TextUtils.isEmpty(project_name.getText().toString())) {
            dismissLoadingDialog();
            showMsgToast("请输入项目名称");
            return false;
        }

        // Unit and person are checked by their ids in projectDetail, not by the label text, so a
        // person cleared by code 32 fails here.
        if (TextUtils.isEmpty(projectDetail.getResponsibleUnit())) {
            dismissLoadingDialog();
            showMsgToast("请选择项目负责单位");
            return false;
        }

        if (TextUtils.isEmpty(projectDetail.getPersonInChargeId())) {
            dismissLoadingDialog();
            showMsgToast("请选择项目负责人");
            return false;
        }

        if ("0".equals(sfId)) {//工程项目
            if (TextUtils.isEmpty(projectDetail.getStartTime())) {
                dismissLoadingDialog();
                showMsgToast("请选择开工时间");
                return false;
            }

            if (TextUtils.isEmpty(project_duration.getText().toString())) {
                dismissLoadingDialog();
                showMsgToast("请输入工期");
                return false;
            }

            if (TextUtils.isEmpty(projectDetail.getEndTime())) {
                dismissLoadingDialog();
                showMsgToast("请选择计划完工时间");
                return false;
            }

            if (TextUtils.isEmpty(project_investment.getText().toString())) {
                dismissLoadingDialog();
                showMsgToast("请输入项目总投资");
                return false;
            }


            if (TextUtils.isEmpty(projectDetail.getSourceStatisticsId())) {
                dismissLoadingDialog();
                showMsgToast("请选择费用来源统计口径");
                return false;
            }
        }

        return true;
    }

    /*
 图片
  */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns no Intent, and handling stops here.
        if (null == data) return;

        // Only picker results with the photo request code are handled; other results are passed to
        // the superclass and ignored here.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                List<String> photoPaths = Matisse.obtainPathResult(data);
                // Paths are appended to the grid. The picker was opened with room for one photo,
                // so reaching one removes the add tile.
                mPhotoAdapter.addData(photoPaths);
                int pictureSize = mPhotoAdapter.getData().size();
                //  当图片增加到最大数目，移除添加按钮
                if (pictureSize >= 1) {
                    mPhotoAdapter.removeFooterView(addPhotoView);
                }
            }
        }

    }

    /*
      图片
       */
    private void initRecyclerView_add() {
        // Builds the photo grid: each item shows a picture with a delete control, tapping an item
        // opens the full-screen viewer, and the add tile sits at the end as a footer.
        addPhotoView = View.inflate(this, R.layout.project_img_add, null);
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.project_img_del) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                DeleteImageView view = helper.getView(R.id.project_img_view);
                Glide.with(ProjectAddActivity.this).load(item).into(view.getImg());

                // getAdapterPosition is read at tap time, so the index follows the row's current
                // place even after earlier removals.
                view.setDeleteListener(v -> showDeletePictureDialog(mPhotoAdapter, helper.getAdapterPosition()));
            }
        };

        addPhotoView.setOnClickListener(v -> onAddPhotoClicked(mPhotoAdapter));

        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty grid leaves nothing to show, so the viewer is not opened.
            if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().isEmpty()) return;
            toPhotoActivity(position, (ArrayList<String>) mPhotoAdapter.getData());
        });

        mPhotoAdapter.bindToRecyclerView(project_upImage_list_RecyclerView);

        // Flow mode lays the footer out as one more grid cell instead of a full-width row.
        mPhotoAdapter.setFooterViewAsFlow(true);
        mPhotoAdapter.addFooterView(addPhotoView);
    }

    private void toPhotoActivity(int showPosition, ArrayList<String> arrayList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photoList", arrayList);
        bundle.putInt("showPosition", showPosition);
        ActivityUtils.startActivity(bundle, PhotoActivity.class);
    }

    private void onAddPhotoClicked(BaseQuickAdapter<String, BaseViewHolder> adp) {
        // Success opens the picker. A plain denial offers to ask again with this same listener. A
        // permanent denial offers the app's system settings page, since the system will no longer
        // show the prompt.
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                addPhoto(adp);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AutoSize.cancelAdapt(ProjectAddActivity.this);//先取消屏幕适配
                new AlertDialog.Builder(ProjectAddActivity.this)
                        .setTitle("权限被拒绝")
                        .setMessage("需要您授予权限，才能够提供图片选择服务")
                        .setCancelable(false)
                        .setPositiveButton("去授予", (di, i) -> PermissionUtil.launchCamera(new RxPermissions(ProjectAddActivity.this), requestPermissionListener))
                        .setNegativeButton("取消", (di, i) -> ToastUtils.showLong("权限未授予，不能添加图片！"))
                        .show();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                new AlertDialog.Builder(ProjectAddActivity.this)
                        .setTitle("添加图片失败")
                        .setMessage("权限被拒绝，需要您手动打开，是否前往？")
                        .setPositiveButton("确定", (di, i) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (di, i) -> di.dismiss())
                        .show();
            }
        };

        // The permission request and the picker both run only from the add tile, which is present
        // only while the grid holds no photo.
        PermissionUtil.launchCamera(new RxPermissions(ProjectAddActivity.this), requestPermissionListener);
    }

    /**
     * 照片
     */
    private void addPhoto(BaseQuickAdapter<String, BaseViewHolder> adp) {
        // The number allowed is the limit minus the photos already shown: 1 - 0 = 1 with an empty
        // grid.
        int showNum = 1;
        MatisseUtils.selectPhoto(this, showNum - adp.getData().size(), Constant.REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void showDeletePictureDialog(BaseQuickAdapter<String, BaseViewHolder> adp, int position) {
        //noinspection ConstantConditions
        MyDialog myDialog = MyDialog.newInstance();
        myDialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "删除图片")
                .content(R.id.tv_content_dialog_two_btn, "确定删除该图片吗？")
                .button(R.id.btn_left_dialog_two_bt, v -> myDialog.dismiss())
                .button(R.id.btn_right_dialog_two_bt, v -> {
                    // Checked before remove, so a size of 1 means the grid is about to become
                    // empty and the add tile comes back.
                    if (adp.getData().size() == 1){
                        adp.addFooterView(addPhotoView);
                    }
                    adp.remove(position);
                    myDialog.dismiss();
                }).showDialog(getSupportFragmentManager(), "deletePictureDialog");
    }

    /**
     * Set from the upload reply just before project_add runs and cleared when there is nothing to
     * upload, so a save never reuses data from an earlier upload.
     */
    JSONArray imgData;

    /*
    retrofit 上传 多个 图片文件
     */
    private void uploadImage(List<String> list_url) {
        // Sends all photos in one multipart call. On success its data becomes imgData and the save
        // follows; on any failure the dialog closes and nothing is saved.
        if (null != list_url && list_url.size() > 0) {
            List<File> list_file = new ArrayList<>();

            for (int i = 0; i < list_url.size(); i++) {
                File file = new File(list_url.get(i));
                list_file.add(file);
            }

            Map<String, RequestBody> bodyMap = new HashMap<>();

            for (File file : list_file) {
                RequestBody requestBody_img = RequestBody.create(MediaType.parse("image/*"), file);
                // The key closes the part's name and adds filename=, so each part goes out as
                // pictures with its file's name. Keys are unique per name, so two files both named
                // a.jpg would leave only the last entry in the map.
                bodyMap.put("pictures\";filename=\"" + file.getName(), requestBody_img);
            }

            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "retrofit2: body_json: " + body_json);
            // The shared JSON body goes along as its own form part next to the images.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, body_json);
            UrlUtilsRetrofit2.getApiInterface().uploadImage(requestBody, bodyMap).enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseResponseData<JSONArray, JSONArray>> call, retrofit2.Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    // An error status leaves the body null, which falls through to the upload
                    // failure branch below.
                    BaseResponseData<JSONArray, JSONArray> body = response.body();
                    Log.e(TAG, "uploadImage: body: " + body);
                    // An HTTP error status leaves no body; it counts as a failed upload.
                    if (null != body && "1030".equals(body.getCode())) {//token超时
                        DataUtils.logout(ProjectAddActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else {
                        if (null != body && "0".equals(body.getCode())) {
                            // The save starts only here, after the upload, so the url it sends
                            // comes from this reply.
                            imgData = body.getData();
                            project_add();
                        } else {
                            dismissLoadingDialog();
                            showMsgToast("上传图片失败");
                        }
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
            // An empty or null list skips the upload and saves without a photo, as the submit tap
            // does.
            imgData = null;
            project_add();
        }
    }
}
