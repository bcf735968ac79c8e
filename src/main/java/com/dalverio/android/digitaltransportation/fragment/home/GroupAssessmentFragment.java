/*
 * Shows group assessment scores for one year, and also for one quarter when sfId is "1", for a
 * unit chosen from a spinner. init restores earlier choices from DataUtils and builds the year
 * spinner and, in quarterly mode, the quarter spinner. It then loads the unit list, either from
 * the user's own data or from the server. Each spinner's first selection opens a gate flag, and
 * get_data sends the score request only once the year, quarter and unit gates are all open. The
 * OkHttp callbacks store their results in fields and post to mHandler, which builds the unit
 * spinner or fills the totals and rebuilds the list adapter.
 */
package com.dalverio.android.digitaltransportation.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.assessment.GroupAssessmentActivity;
import com.dalverio.android.digitaltransportation.adapter.GroupAssessmentAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.home.GroupAssessment;
import com.dalverio.android.digitaltransportation.entity.supervise.Company;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;
import com.dalverio.android.digitaltransportation.mylayout.MaxRecyclerView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 集团考评
 * sfId 为 1 时按季度查询，否则按年查询
 * */
public class GroupAssessmentFragment extends BaseFragment {
    @BindView(R.id.child_deptName)
    TextView child_deptName;
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.spinner_season_ll)
    LinearLayout spinner_season_ll;
    @BindView(R.id.spinner_season)
    Spinner spinner_season;
    @BindView(R.id.spinner_company)
    Spinner spinner_company;
    @BindView(R.id.ga_totalSelfScore)
    TextView ga_totalSelfScore;
    @BindView(R.id.ga_totalAssessmentScore)
    TextView ga_totalAssessmentScore;
    @BindView(R.id.ga_RecyclerView)
    MaxRecyclerView recyclerView;

    /**
     * Selects quarterly mode when it equals "1": this shows the quarter spinner, uses
     * /api/assessment/page, sends a time field and reads a page.list response. Any other value,
     * including null, uses yearly mode.
     */
    private String sfId;
    private int pageSize, currPage;
    private int totalCount;//总条数
    private int totalPage;//总页数
    /**
     * Filled by the spinner builders. year_list holds Integer years from the current year down to
     * 2001, and season_list holds the four quarter labels in order, so a spinner position maps
     * straight to an element.
     */
    private List year_list, season_list;
    private List<Company> companyList;
    /**
     * Current query values sent by get_t2. select_company_id stays null until a saved id is
     * restored or the unit spinner reports a selection.
     */
    private String select_year, select_company_id;//当前选择的部门id,年，季度
    /**
     * Quarter as 1 to 4. It is set only in quarterly mode; otherwise it stays 0 and is never sent.
     */
    private int select_season;
    /**
     * Gates for get_data. Each turns true the first time its spinner reports a selection, and
     * flag_season is set directly in yearly mode, so no request goes out before all three values
     * exist.
     */
    private boolean flag_year, flag_season, flag_company;
    /**
     * Replaced as a whole by each successful score response, and read by mHandler and set_adapter.
     */
    List<GroupAssessment> groupAssessmentList = new ArrayList<>();
    private GroupAssessmentActivity groupAssessmentActivity;
    GroupAssessmentAdapter groupAssessmentAdapter;

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String sfId) {
        this.sfId = sfId;
    }

    public static GroupAssessmentFragment newInstance() {
        Bundle args = new Bundle();
        GroupAssessmentFragment fragment = new GroupAssessmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the no-argument version, stores the mode in the sfId field rather than in the
     * arguments bundle.
     */
    public static GroupAssessmentFragment newInstance(String sfId) {
        Bundle args = new Bundle();
        GroupAssessmentFragment fragment = new GroupAssessmentFragment();
        fragment.setArguments(args);
        fragment.setSfId(sfId);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_group_assessment;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);//订阅
        groupAssessmentActivity = (GroupAssessmentActivity) getActivity();
        // Only users whose deptSort is "1" see their own department name above the filters.
        if ("1".equals(DataUtils.userInfo_deptSort)) {
            if (DataUtils.userInfo_deptName != null) {
                child_deptName.setVisibility(View.VISIBLE);
                child_deptName.setText(DataUtils.userInfo_deptName);
            }
        }
        // Saved values must be loaded before the spinners are built, because each builder selects
        // the saved item, and that selection is what later triggers loading.
        set_intent_data();
        set_spinner_year();
        if ("1".equals(sfId)) {
            set_spinner_season();
            spinner_season_ll.setVisibility(View.VISIBLE);
        } else {
            // Yearly mode has no quarter spinner, so its gate is opened here; otherwise get_data
            // would never proceed.
            flag_season = true;
        }
        // The unit list comes last. Once it arrives, message 1 builds the unit spinner, whose
        // first selection is normally the last gate to open.
        getCompanyList();
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in init, so events stop reaching a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);//反订阅
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // Acts only on refresh events whose type names this fragment, and get_data still waits for
        // all three selection flags.
        if (commonEvent != null && "GroupAssessmentFragment".equals(commonEvent.getType()) && commonEvent.isRefresh()) {
            get_data();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    set_spinner_company();
                    break;
                case 2:
                    // Totals are read from the first row only. An empty result clears both fields,
                    // so scores from an earlier query don't linger.
                    if (groupAssessmentList.size() > 0) {
                        ga_totalSelfScore.setText(groupAssessmentList.get(0).getTotalSelfScore());
                        ga_totalAssessmentScore.setText(groupAssessmentList.get(0).getTotalAssessmentScore());
                    } else {
                        ga_totalSelfScore.setText("");
                        ga_totalAssessmentScore.setText("");
                    }
                    set_adapter();
                    break;
                case 14:
                    get_data();
                    break;
            }
        }
    };

    //读取已保存的年、季度、单位选择
    private void set_intent_data() {
        String saved_year = DataUtils.year_select;
        // A saved year that is null or empty falls back to DataUtils.year_now.
        if (saved_year != null && !"".equals(saved_year)) {
            select_year = saved_year;
        } else {
            select_year = DataUtils.year_now;
        }
        if ("1".equals(sfId)) {
            // The saved quarter is used only when positive, so 0 or a negative value gives quarter
            // 1.
            if (DataUtils.select_season > 0) {
                select_season = DataUtils.select_season;
            } else {
                select_season = 1;//默认第一季度
            }
        }
        String saved_company_id = DataUtils.select_company_id;
        if (saved_company_id != null && !"".equals(saved_company_id)) {
            select_company_id = saved_company_id;
        }
    }

    //年Spinner
    private void set_spinner_year() {
        //下拉框弹出高度设置
        try {
            // Reaches the Spinner's private popup by reflection to cap the dropdown height at 500.
            // If the field is missing or the popup is not a ListPopupWindow, the exception is
            // swallowed and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner_year);
            popupWindow.setHeight(500);
        } catch (Exception e) {
            // silently fail...
        }
        year_list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Counts down from the current year: a current year of 2024 gives 24 entries, with 2024 at
        // position 0 and 2001 last.
        while (nowYear > 2000) {
            year_list.add(nowYear);
            nowYear--;//逐步递减到2001年
        }
        ArrayAdapter<Integer> arrayAdapter =
                new ArrayAdapter<>(groupAssessmentActivity, android.R.layout.simple_spinner_item, year_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(arrayAdapter);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select_year = year_list.get(position).toString();
                // The chosen year is stored both in DataUtils and in shared preferences, and
                // set_intent_data reads DataUtils.year_select back on the next init.
                DataUtils.year_select = select_year;
                DataUtils.setSharedString(groupAssessmentActivity, "year_select", "year_select", select_year);
                if (!flag_year) {
                    flag_year = true;
                }
                // Does nothing until the quarter and unit gates are also open.
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_year.setVisibility(View.VISIBLE);
        // Selecting the saved year here leads to the first onItemSelected call, which opens the
        // year gate.
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }

    /**
     * Matches on the string form of each item, which lets a String year match the Integer entries;
     * value must be non-null.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        int k = adapter.getCount();
        for (int i = 0; i < k; i++) {
            if (value.equals(adapter.getItem(i).toString())) {
                spinner.setSelection(i);// 默认选中项
                break;
            }
            // Reached only on the last pass without a match, so an unknown value falls back to the
            // first item; an empty adapter selects nothing.
            if (i == k - 1) {
                spinner.setSelection(0);
            }
        }
    }

    //季度Spinner
    private void set_spinner_season() {
        //下拉框弹出高度设置
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner_season);
            popupWindow.setHeight(500);
        } catch (Exception e) {
            // silently fail...
        }
        season_list = new ArrayList<>();
        season_list.add("第一季度");
        season_list.add("第二季度");
        season_list.add("第三季度");
        season_list.add("第四季度");
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(groupAssessmentActivity, android.R.layout.simple_spinner_item, season_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_season.setAdapter(arrayAdapter);
        spinner_season.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 map to quarters 1 to 4.
                select_season = position + 1;//变成1,2,3,4
                if (!flag_season) {
                    flag_season = true;
                }
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_season.setVisibility(View.VISIBLE);
        // Restores the saved quarter. select_season is 1 to 4 here, so subtracting one gives the
        // spinner position; for example, quarter 3 selects position 2.
        if (select_season > 0) {
            spinner_season.setSelection(select_season - 1);
        } else {
            spinner_season.setSelection(0);
        }
    }

    //单位Spinner
    private void set_spinner_company() {
        //下拉框弹出高度设置
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner_company);
            popupWindow.setHeight(500);
        } catch (Exception e) {
            // silently fail...
        }
        // ArrayAdapter displays each item with Company.toString(), so the unit spinner's labels
        // depend on that method.
        ArrayAdapter<Company> arrayAdapter =
                new ArrayAdapter<>(groupAssessmentActivity, android.R.layout.simple_spinner_item, companyList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_company.setAdapter(arrayAdapter);
        spinner_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The unit's deptId becomes the deptId that get_t2 sends.
                select_company_id = companyList.get(position).getDeptId();
                if (!flag_company) {
                    flag_company = true;
                }
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_company.setVisibility(View.VISIBLE);
        // With a saved id, selects the matching unit, or the first unit if none matches, and
        // returns. An empty list leaves nothing selected, so the unit gate stays closed.
        if (select_company_id != null && !"".equals(select_company_id)) {
            for (int i = 0; i < companyList.size(); i++) {
                if (select_company_id.equals(companyList.get(i).getDeptId())) {
                    spinner_company.setSelection(i);
                    break;
                }
                if (i == companyList.size() - 1) {
                    spinner_company.setSelection(0);
                }
            }
            return;
        }
        // Without a saved id, defaults to the first unit when the list isn't empty.
        if (companyList != null && companyList.size() > 0) {
            spinner_company.setSelection(0);
        }
    }

    //    获取数据总控制
    private void get_data() {
        // Single entry point for loading scores: the spinner callbacks, the refresh event and
        // message 14 all come through here.
        if (flag_year && flag_season && flag_company) {
            get_t2();
        }
    }

    //获取其下级单位
    private void getCompanyList() {
        // Any deptSort other than "0" skips the server call. The list is just the user's own
        // department, and message 1 builds the spinner the same way as on the server path.
        if (!"0".equals(DataUtils.userInfo_deptSort)) {
            companyList = new ArrayList<>();
            companyList.add(new Company(DataUtils.userInfo_deptId, DataUtils.userInfo_deptName));
            mHandler.sendEmptyMessage(1);
            return;
        }
        Map<String, String> bodymap = new HashMap<>();
        bodymap.put("deptId", DataUtils.userInfo_deptId);
        String body_json = DataUtils.get_body_json(bodymap);

        UrlUtils.getUrlData("/api/supervise/getCompanyList", null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                groupAssessmentActivity.showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    String string = response.body().string();
                    Log.e(TAG, "getCompanyList: " + string);
                    JSONObject jsonObject = JSONObject.parseObject(string);

                    String code = jsonObject.getString("code"); //1030：验证过期
                    // Code "1030" logs the user out and stops; only code "0" counts as success.
                    if ("1030".equals(code)) {
                        DataUtils.logout(groupAssessmentActivity);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    if (code != null && "0".equals(code)) {
                        // Each element of list becomes a Company through Gson. The old list is
                        // replaced only on success, so a failure leaves the spinner as it was.
                        companyList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            Company company = gson.fromJson(jsonArray.getString(i), Company.class);
                            companyList.add(company);
                        }
                        //切回主线程设置单位Spinner
                        mHandler.sendEmptyMessage(1);
                    } else {
                        String msg = jsonObject.getString("msg");
                        groupAssessmentActivity.showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    groupAssessmentActivity.showMsgToast("数据异常");
                }
            }
        });

    }

    //    获取table2数据
    private void get_t2() {
        // The loading dialog opened here is closed on failure, at the start of any response, and
        // in the catch block.
        groupAssessmentActivity.showLoadingDialog();
        String url = "/api/assessment/page";
        // Yearly mode switches the endpoint and leaves time out of the body.
        if (!"1".equals(sfId)) {
            url = "/api/assessment/queryYearPage";
        }
        Map<String, String> bodymap = new HashMap<>();
        bodymap.put("year", select_year);
        if ("1".equals(sfId)) {
            bodymap.put("time", "" + select_season);
        }
        bodymap.put("deptId", select_company_id);
        // Sends the user's own deptSort alongside the selected unit's deptId.
        bodymap.put("deptSort", DataUtils.userInfo_deptSort);
        String body_json = DataUtils.get_body_json(bodymap);
        Log.e(TAG, "get_t2:body_json: " + body_json);


        UrlUtils.getUrlData(url, null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                groupAssessmentActivity.showMsgToast("连接失败");
                groupAssessmentActivity.dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    groupAssessmentActivity.dismissLoadingDialog();
                    String string = response.body().string();
                    Log.e(TAG, "get_t2: " + string);
                    JSONObject jsonObject = JSONObject.parseObject(string);

                    String code = jsonObject.getString("code"); //1030：验证过期
                    if ("1030".equals(code)) {
                        DataUtils.logout(groupAssessmentActivity);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    if (code != null && "0".equals(code)) {
                        JSONArray jsonArray;
                        // The two endpoints return differently shaped bodies: quarterly rows sit
                        // under page.list, while yearly rows are the page array itself.
                        if ("1".equals(sfId)) {
                            jsonArray = jsonObject.getJSONObject("page").getJSONArray("list");
                        } else {
                            jsonArray = jsonObject.getJSONArray("page");
                        }
                        List<GroupAssessment> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            list.add(object.toJavaObject(GroupAssessment.class));
                        }
                        // The new list replaces the field in one step before message 2 is posted,
                        // so the handler reads a complete result.
                        groupAssessmentList = list;
                        mHandler.sendEmptyMessage(2);
                    } else {
                        String msg = jsonObject.getString("msg");
                        groupAssessmentActivity.showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    groupAssessmentActivity.showMsgToast("数据异常");
                    groupAssessmentActivity.dismissLoadingDialog();
                }
            }
        });
    }


    //适配数据
    private void set_adapter() {
        // Builds a new adapter for every result instead of updating the old one.
        groupAssessmentAdapter = new GroupAssessmentAdapter(groupAssessmentActivity, groupAssessmentList);
        recyclerView.setAdapter(groupAssessmentAdapter);
        // Turning off nested scrolling lets the list scroll with its parent rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);//滑动优化
    }


}
