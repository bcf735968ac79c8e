/*
 * Shows a project dashboard for one department and year: a year spinner and a project spinner
 * drive three server requests whose replies fill a single-series bar chart, a list of project
 * nodes and a two-series plan/completion bar chart. The year and department come from the
 * launching intent, with fallbacks held in DataUtils. Picking a year calls get_data. That call
 * first fetches the department's project list; once the list is in the project spinner, each
 * project pick fires get_t2, get_t3 and get_t4. Network callbacks parse the reply and pass it to
 * the handler by message number, and the handler updates the widgets. A reply code of "1030" logs
 * the user out, "0" is success, and any other code shows the server's msg in a toast.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.project.ProjectNodeAdapter;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectNode;
import com.dalverio.android.digitaltransportation.fragment.mine.P3TableRowFragment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MPAndroidChart.MyXFormatter;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EngineeringControlChildActivity extends BaseActivity {


    /**
     * Static, so these values are shared by every instance of this activity and outlive it.
     * set_intent_data rewrites deptId and deptSort each time it runs.
     */
    private static String deptId;
    private static String deptName;
    private static String deptSort;
    String personInChargePhone;
    /**
     * Null until the project request succeeds. get_data uses that null to choose between fetching
     * projects and loading the panels, and an empty list means no panel is loaded.
     */
    List<Project> projectList;
    /**
     * Written by message 3 and read back by initmBarChar. title holds the x labels as one
     * space-separated string, and firstD holds one row per bar.
     */
    String title;
    JSONArray firstX;
    JSONArray firstD;
    /**
     * Built with no Looper argument while the activity is constructed, so handleMessage runs on
     * that thread's looper. Message 3 feeds the main bar chart, 4 the plan/completion chart, 5 the
     * node list, and 7 means the project list is ready.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // title, firstX and firstD must be stored before initmBarChar, which reads
                    // them from the fields rather than from the message.
                    // a success reply without its list object has no data: no bars, no person
                    JSONObject jsonList1 = msg.obj == null ? new JSONObject() : (JSONObject) msg.obj;
                    title = jsonList1.getString("title");
                    firstX = jsonList1.getJSONArray("firstX");
                    firstD = jsonList1.getJSONArray("firstD");
                    tag3_personInChargeName.setText("项目负责人: " + DataUtils.getJsonDataStr(jsonList1, "personInChargeName"));
                    personInChargePhone = jsonList1.getString("personInChargePhone");
                    // Index 0 takes the first column of every firstD row as the bar height.
                    initmBarChar(mBarChart, 0);
                    break;
                case 4:
                    JSONObject jsonList4 = (JSONObject) msg.obj;
                    // a success reply without its list object has no data: the chart empties
                    if (jsonList4 == null) {
                        pjf1_p4_mBarChart.setData(null);
                        break;
                    }
                    // fifthX holds one label per group, and fifthD holds two arrays, planned
                    // values then completed values.
                    JSONArray fifthX = jsonList4.getJSONArray("fifthX");
                    JSONArray fifthD = jsonList4.getJSONArray("fifthD");
                    setmBarChartTeam(pjf1_p4_mBarChart, fifthX, fifthD);
                    break;
                case 5:
                    JSONArray array2 = (JSONArray) msg.obj;
                    List<ProjectNode> projectNodeList2 = new ArrayList<>();
                    // Each element becomes a ProjectNode with only month, nodeDescribe and speed
                    // copied; any other keys are dropped.
                    for (int i = 0; i < array2.size(); i++) {
                        ProjectNode projectNode = new ProjectNode();
                        JSONObject jsonObject = array2.getJSONObject(i);
                        projectNode.setMonth(jsonObject.getString("month"));
                        projectNode.setNodeDescribe(jsonObject.getString("nodeDescribe"));
                        projectNode.setSpeed(jsonObject.getString("speed"));
                        projectNodeList2.add(projectNode);
                    }
                    // The first reply creates the adapter around projectNodeList. Later replies
                    // refill that same list instance instead of replacing it.
                    if (projectNodeList == null) {
                        //初次加载
                        projectNodeList = projectNodeList2;
                        projectNodeAdapter = new ProjectNodeAdapter(EngineeringControlChildActivity.this, projectNodeList);

                        recyclerView.setAdapter(projectNodeAdapter);
                    } else {
                        //刷新
                        refreshProjectNodeData(projectNodeList2);
                    }

                    break;
                case 7:
                    // Selecting a project replaces select_project and reloads all three panels
                    // through get_data. projectList is set by now, so get_data skips the project
                    // request.
                    set_spinner_project(spinner_project, projectList, new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            select_project = projectList.get(i);
                            get_data();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    int currPage;
    int pageSize;
    int totalPage;
    int totalCount;
    private List<ProjectNode> projectNodeList;
    private ProjectNodeAdapter projectNodeAdapter;

    @BindView(R.id.recycler_view_checked_track)
    RecyclerView recyclerView;

    @BindView(R.id.spinner_project)
    Spinner spinner_project;
    @BindView(R.id.spinner_year)
    Spinner spinner_year;

    List year_list = new ArrayList();

    @Override
    protected void initData() {
        // The year must be resolved before set_spinner_year looks for it among the spinner items.
        set_intent_data();
        set_spinner_year();
    }

    /**
     * The year sent with every request, as text. Being static, a picked year stays for later
     * instances until set_intent_data resolves it again.
     */
    private static String select_year;

    /**
     * The year comes from the intent extra, then DataUtils.year_select, then DataUtils.year_now;
     * null and empty strings count as absent. deptId falls back to the logged-in user's
     * department.
     */
    private void set_intent_data() {
        //处理页面传值
        Intent intent = getIntent();
        String intent_year = intent.getStringExtra("intent_year");
        String intent_deptId = intent.getStringExtra("intent_deptId");
        if (intent_year != null && !"".equals(intent_year)) {
            select_year = intent_year;
        } else if (DataUtils.year_select != null && !"".equals(DataUtils.year_select)) {
            select_year = DataUtils.year_select;
        } else {
            select_year = DataUtils.year_now;
        }
        if (intent_deptId != null && !"".equals(intent_deptId)) {
            deptId = intent_deptId;
        } else {
            deptId = DataUtils.userInfo_deptId;
        }
        deptSort = DataUtils.userInfo_deptSort;
    }

    /**
     * Reflection reaches Spinner's private mPopup field to cap the drop-down at 500 pixels. If the
     * field is absent or of another type, the exception is swallowed and the default height stays.
     */
    private void set_spinner_year() {
        try {
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) field.get(spinner_year);
            window.setHeight(500);
        } catch (Exception e) {

        }
        // If the current year is Y, the list is Y, Y-1, …, 2001, newest first, which gives Y -
        // 2000 Integer entries.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        while (year > 2000) {
            year_list.add(year--);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, year_list); //selected item will look like a spinner set from XML
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(adapter);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The picked year goes to the static field, to DataUtils.year_select (which
            // set_intent_data reads as a fallback) and to shared preferences, and then the data is
            // reloaded.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select_year = year_list.get(position).toString();
                DataUtils.year_select = select_year;
                DataUtils.setSharedString(EngineeringControlChildActivity.this, "year_select", "year_select", select_year);
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_year.setVisibility(View.VISIBLE);
        // Moves the spinner to the resolved year, and the spinner then reports that selection to
        // the listener above, whose get_data call starts the first load. A year missing from the
        // list leaves the first item, the current year, selected.
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }

    /**
     * Linear search comparing each item's toString with value. The first match is selected, no
     * match leaves the selection unchanged, and a null value throws.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        int n = adapter.getCount();
        for (int i = 0; i < n; i++) {
            Object obj = adapter.getItem(i);
            if (value.equals(obj.toString())) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Null until a project is picked. get_t2, get_t3 and get_t4 each fall back to the first
     * project while it is still null.
     */
    Project select_project;


    /**
     * Works in two phases. While projectList is null it only requests the projects, and message 7
     * later returns here through the project spinner. Once the list is known, it fires the three
     * panel requests. A year change made before the project list arrives sends another project
     * request, because projectList is still null.
     */
    private void get_data() {
        if (projectList == null) {
            get_projectList();
        } else {
            if (projectList.size() > 0) {
                get_t2();
                get_t3();
                get_t4();
            }
        }
    }

    /**
     * Clears and refills the list in place, so a null input leaves it empty. It then notifies the
     * adapter and scrolls back to the top.
     */
    private void refreshProjectNodeData(List<ProjectNode> projectNodeList2) {
        this.projectNodeList.clear();
        if (projectNodeList2 != null) {
            this.projectNodeList.addAll(projectNodeList2);
        }
        projectNodeAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Only deptId is sent. Gson maps each element of the reply's list array, re-serialised to a
     * string, to a Project. A reply without that array fails inside the try and ends in the 数据异常
     * toast. projectList is assigned before message 7 because the handler reads the field, not the
     * message.
     */
    private void get_projectList() {
        String url = "/api/supervise/getProjectName";
        Map<String, String> params = new HashMap<>();
        params.put("deptId", deptId);
        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Log.e(TAG, "get_projectList: " + json);
                    JSONObject responseObj = JSONObject.parseObject(json);
                    String code = responseObj.getString("code");

                    // Code 1030 ends the session: DataUtils.logout runs and the rest of the reply
                    // is ignored.
                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        List<Project> projectList2 = new ArrayList<>();
                        JSONArray project_array = responseObj.getJSONArray("list");
                        Gson gson = new Gson();
                        for (int i = 0; i < project_array.size(); i++) {
                            projectList2.add(gson.fromJson(project_array.getString(i), Project.class));
                        }
                        projectList = projectList2;
                        handler.sendEmptyMessage(7);
                    } else {
                        String msg1 = responseObj.getString("msg");
                        showMsgToast("获取数据失败:" + msg1);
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
     * Requests the main chart's data, filtered by year, department, sort and project name. The
     * reply's list object is passed to message 3 as it is, null included.
     */
    private void get_t2() {
        if (select_project == null) {
            select_project = projectList.get(0);
        }
        String url = "/api/homProject/getCompanyMoney";
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptId", deptId);
        params.put("deptSort", deptSort);
        params.put("projectName", select_project.getProjectName());

        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Log.e(TAG, "get_t2: " + json);
                    JSONObject responseObj = JSONObject.parseObject(json);
                    String code = responseObj.getString("code");

                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {

                        JSONObject jsonList1 = responseObj.getJSONObject("list");
                        Message msg3 = handler.obtainMessage(3, jsonList1);
                        handler.sendMessage(msg3);
                    } else {
                        String msg1 = responseObj.getString("msg");
                        showMsgToast("获取数据失败:" + msg1);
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
     * Uses the same filters as get_t2. The nodes sit in list.list, so a reply without the outer
     * list object fails on the nested lookup and ends in the 数据异常 toast.
     */
    private void get_t3() {
        if (select_project == null) {
            select_project = projectList.get(0);
        }
        String url = "/api/homProject/list";
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptId", deptId);
        params.put("deptSort", deptSort);
        params.put("projectName", select_project.getProjectName());

        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Log.e(TAG, "get_t3: " + json);
                    JSONObject responseObj = JSONObject.parseObject(json);
                    String code = responseObj.getString("code");

                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {

                        JSONArray array1 = responseObj.getJSONObject("list").getJSONArray("list");
                        Message msg5 = handler.obtainMessage(5, array1);
                        handler.sendMessage(msg5);
                    } else {
                        String msg1 = responseObj.getString("msg");
                        showMsgToast("获取数据失败:" + msg1);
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
     * Filters by project id rather than name and sends DataUtils.userInfo_deptSort directly, with
     * no deptId. Its messages go through ToastUtils rather than showMsgToast.
     */
    private void get_t4() {
        if (select_project == null) {
            select_project = projectList.get(0);
        }
        String url = "/api/homProject/problemChart";
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptSort", DataUtils.userInfo_deptSort);
        params.put("projectId", select_project.getProjectId());

        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(params), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Log.e(TAG, "get_t4: " + json);
                    JSONObject responseObj = JSONObject.parseObject(json);
                    String code = responseObj.getString("code");

                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        JSONObject jsonList4 = responseObj.getJSONObject("list");
                        Message msg4 = handler.obtainMessage(4, jsonList4);
                        handler.sendMessage(msg4);
                    } else {
                        String msg1 = responseObj.getString("msg");
                        ToastUtils.showShort("获取数据失败:" + msg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_engineering_control;
    }


    /**
     * ArrayAdapter renders each row from the Project's toString. The popup is capped at 500 pixels
     * only when there are more than five projects. The first project is selected up front.
     */
    private void set_spinner_project(Spinner spinner, List list, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        if (list != null && list.size() > 5) {
            try {
                Field field = Spinner.class.getDeclaredField("mPopup");
                field.setAccessible(true);
                ListPopupWindow window = (ListPopupWindow) field.get(spinner_project);
                window.setHeight(500);
            } catch (Exception e) {
            }
        }
        ArrayAdapter<String> project_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list); //selected item will look like a spinner set from XML
        project_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(project_adapter);
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        spinner.setVisibility(View.VISIBLE);
        spinner.setSelection(0);
    }


    @OnClick({R.id.tag1_p1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Keeps only the table's first child and rebuilds every row after it from the array, one
     * inflated row per element.
     */
    private void add_tableRow(TableLayout tableLayout, JSONArray array) {

        int childCount = tableLayout.getChildCount();
        if (childCount > 1) {
            tableLayout.removeViews(1, childCount - 1);
        }
        for (int i = 0; i < array.size(); i++) {
            final JSONObject object_json = array.getJSONObject(i);

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.t3_p3_item_row, null);
            final TableRow tableRow = view.findViewById(R.id.item_tableRow);
            tableLayout.addView(tableRow);
            Integer speed = object_json.getInteger("speed");
            // A speed of 100 or more gives t3_yellow; 99, any lower value or a missing speed gives
            // t3_red.
            if (speed != null && speed >= 100) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.t3_yellow));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.t3_red));
            }
            ((TextView) (tableRow.getChildAt(0))).setText(object_json.getString("month") + "月");
            ((TextView) (tableRow.getChildAt(1))).setText(object_json.getString("nodeDescribe"));
            // object_json is final, so each row's listener opens ManagementControlChildActivity
            // with that row's deptId and deptSort, plus the current year.
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EngineeringControlChildActivity.this, ManagementControlChildActivity.class);
                    intent.putExtra("intent_year", select_year);
                    intent.putExtra("intent_deptId", object_json.getString("deptId"));
                    intent.putExtra("intent_deptSort", object_json.getString("deptSort"));
                    startActivity(intent);
                }
            });
        }
    }



    /**
     * Adds four P3TableRowFragment instances, indices 0 to 3, to the tag1_p3_table_1 container in
     * one transaction, which takes effect on commit.
     */
    private void initRow() {
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        P3TableRowFragment fragment = P3TableRowFragment.newInstance(0, "aaa");
        transaction.add(R.id.tag1_p3_table_1, fragment);
        transaction.show(fragment);
        P3TableRowFragment fragment1 = P3TableRowFragment.newInstance(1, "bbb");
        transaction.add(R.id.tag1_p3_table_1, fragment1);
        transaction.show(fragment1);
        P3TableRowFragment fragment2 = P3TableRowFragment.newInstance(2, "ccc");
        transaction.add(R.id.tag1_p3_table_1, fragment2);
        transaction.show(fragment2);
        P3TableRowFragment fragment3 = P3TableRowFragment.newInstance(3, "ddd");
        transaction.add(R.id.tag1_p3_table_1, fragment3);
        transaction.show(fragment3);
        transaction.commit();

    }

    /**
     * Appends eight rows of placeholder text to tag1_p3_table_1, with white backgrounds on even
     * indices and F5 on odd ones.
     */
    private void initTable() {
        LayoutInflater inflater = LayoutInflater.from(this);
        TableLayout tableLayout = findViewById(R.id.tag1_p3_table_1);
        TableRow tableRow = null;
        for (int i = 0; i < 8; i++) {
            View view = inflater.inflate(R.layout.t1_p3_item_row, null);
            tableRow = view.findViewById(R.id.item_tableRow);

            tableLayout.addView(tableRow);
            if (i % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.F5));
            }
            ((TextView) (tableRow.getChildAt(0))).setText("t1___" + i);
            ((TextView) (tableRow.getChildAt(1))).setText("t2___" + i);
            ((TextView) (tableRow.getChildAt(2))).setText("t3___" + i);
            ((TextView) (tableRow.getChildAt(3))).setText("t4___" + i);
            ((TextView) (tableRow.getChildAt(4))).setText("t5___" + i);
        }

    }


    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.tag1_p2_1_title)
    TextView tag1_p2_1_title;
    @BindView(R.id.tag1_p3_1_title)
    TextView tag1_p3_1_title;
    @BindView(R.id.tag3_personInChargeName)
    TextView tag3_personInChargeName;
    @BindView(R.id.tag1_p3_table_1)
    TableLayout tag1_p3_table_1;
    @BindView(R.id.t3_select_project)
    LinearLayout t3_select_project;
    /**
     * Sets the chart up for display only, with touch, drag and scale off, and builds it from
     * fields rather than arguments. For example, title "A B C" with firstD
     * [["5","1"],["7","2"],["9","3"]] and index 0 gives labels A, B, C and bars 5, 7, 9. With no
     * data, both lists are empty and setData receives an empty list.
     */
    private void initmBarChar(final BarChart mBarChart, final int index) {
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });


        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the mBarChart, no values will be
        // drawn
        mBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.animateY(1000);
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setExtraBottomOffset(10f);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setLabelCount(7);
        xAxis.setLabelRotationAngle(-30);
        xAxis.setTextSize(9);
        xAxis.setTextColor(Color.parseColor("#363C42"));
        final ArrayList<String> xValues = new ArrayList<>();
        if (title != null) {
            String[] xValueOfLine = title.split(" ");
            for (int i = 0; i < xValueOfLine.length; i++) {
                xValues.add(xValueOfLine[i]);
            }
        }
        xAxis.setValueFormatter(new MyXFormatter(xValues));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5f, 5f, 0);
        leftAxis.setGridLineWidth(1);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(8);
        leftAxis.setTextColor(Color.parseColor("#363C42"));


        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<String> data = new ArrayList<>();
        if (firstD != null) {
            for (int i = 0; i < firstD.size(); i++) {
                data.add(firstD.getJSONArray(i).getString(index));
            }
        }
        setData(data);
    }

    /**
     * Bar i sits at x = i. Null, empty and the text "null" become 0, so ["3.5", "", "null"] gives
     * heights 3.5, 0 and 0. Any other value must parse as a float.
     */
    private void setData(ArrayList<String> dataValues) {
        ArrayList<BarEntry> values = new ArrayList<>();
        //循环遍历给BarEntry赋值，空值按0处理
        for (int i = 0; i < dataValues.size(); i++) {
            if (dataValues.get(i) != null && !"".equals(dataValues.get(i)) && !"null".equals(dataValues.get(i))) {
                values.add(new BarEntry(i, Float.parseFloat(dataValues.get(i))));
            } else {
                values.add(new BarEntry(i, 0));
            }
        }


        // Once the chart holds a data set, only its values are swapped, so the colours and text
        // styles below are applied on the first build only. This works on the mBarChart field, not
        // on a parameter.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set;


            set = new BarDataSet(values, "");

            set.setDrawIcons(false);

            int startColor1 = ContextCompat.getColor(this, R.color.c1_2);
            int startColor2 = ContextCompat.getColor(this, R.color.c2_2);
            int startColor3 = ContextCompat.getColor(this, R.color.c3_2);
            int endColor1 = ContextCompat.getColor(this, R.color.c1_1);
            int endColor2 = ContextCompat.getColor(this, R.color.c2_1);
            int endColor3 = ContextCompat.getColor(this, R.color.c3_1);

            // The gradients are used by bar position in turn: bar 0 uses c1, bar 1 c2, bar 2 c3,
            // and bar 3 starts again at c1.
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(startColor1, endColor1));
            gradientColors.add(new GradientColor(startColor2, endColor2));
            gradientColors.add(new GradientColor(startColor3, endColor3));

            set.setGradientColors(gradientColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.parseColor("#363C42"));
            data.setDrawValues(true);

            data.setBarWidth(0.6f);

            mBarChart.setData(data);
            mBarChart.invalidate();
        }

    }

    @BindView(R.id.pjf1_p4_mBarChart)
    BarChart pjf1_p4_mBarChart;

    /**
     * Builds a grouped chart: fif_d[0] is the planned series and fif_d[1] the completed series,
     * each entry at x = i before grouping. fif_x supplies one label per group.
     */
    private void setmBarChartTeam(BarChart barChart, JSONArray fif_x, JSONArray fif_d) {
        ArrayList<String> xValues = new ArrayList<>();

        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        ArrayList<BarEntry> yValues2 = new ArrayList<>();
        //循环遍历给BarEntry赋值
        for (int i = 0; i < fif_x.size(); i++) {
            xValues.add(fif_x.getString(i));
        }
        JSONArray fif_d1 = fif_d.getJSONArray(0);
        for (int i = 0; i < fif_d1.size(); i++) {
            yValues1.add(new BarEntry(i, fif_d1.getFloat(i)));
        }
        JSONArray fif_d2 = fif_d.getJSONArray(1);
        for (int i = 0; i < fif_d2.size(); i++) {
            yValues2.add(new BarEntry(i, fif_d2.getFloat(i)));
        }


        //y轴的数据集合
        BarDataSet barDataSet1 = new BarDataSet(yValues1, "计划");
        barDataSet1.setColor(Color.parseColor("#ff3126CF"));

        BarDataSet barDataSet2 = new BarDataSet(yValues2, "完成");
        barDataSet2.setColor(Color.parseColor("#ff89D36F"));


        //添加多个柱状图的数据
        BarData data = new BarData(barDataSet1, barDataSet2);
        data.setHighlightEnabled(true);
        data.setBarWidth(0.6f);
        // 0.8 / 2 - 0.1 = 0.3 overrides the 0.6 set just above, and the group arithmetic below
        // relies on this width.
        data.setBarWidth(0.8f / 2 - 0.1f);

        // (0.3 + 0.1) * 2 + 0.2 = 1.00 -> interval per group
        float groupSpace = 0.2f;
        float barSpace = 0.1f;
        // Rewrites each entry's x so that group i, holding planned and completed bar i, spans from
        // i to i + 1. It has to run after the bar width is set because the layout uses that width.
        data.groupBars(0, groupSpace, barSpace);  //第一个参数0是X值，格子从第一个开始

        // 设置属性--------------------------------------------------------------------------------------------------------------------------------------
        barChart.setExtraBottomOffset(10f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴绘制标签 位置位于底部
        xAxis.setDrawAxisLine(false);  //X轴不绘制轴线(X轴柱状的底部)
        xAxis.setLabelRotationAngle(0f);  //在X轴上绘制的刻度 不旋转
        xAxis.setDrawGridLines(true); //在X轴上绘制垂直格线
        xAxis.setGranularity(1f);   //刻度（标签）的最小间隔
        xAxis.setDrawLabels(true);   //X轴绘制标签(刻度数字)
        xAxis.setDrawGridLinesBehindData(false);   //网格线不绘制在数据后面
        // The later setAxisMinimum based on data.getXMin() overrides this value.
        xAxis.setAxisMinimum(0f);   //X轴的最小值 0为基准
        // With groups spanning [i, i + 1], centred labels put label i under the middle of group i.
        xAxis.setCenterAxisLabels(true);   //数据的标签是否居中显示

        YAxis LeftAxis = barChart.getAxis(YAxis.AxisDependency.LEFT);   //获取左侧轴线
        LeftAxis.setDrawZeroLine(true);    //是否绘制0轴线
        LeftAxis.setDrawAxisLine(false);  //是否绘制Y轴(左侧竖线：不包含刻度位置不绘制)
        LeftAxis.setGranularity(1f);   //设置Y轴刻度之间的最小间隔
        LeftAxis.setGranularityEnabled(true);   //设置Y轴刻度值是否重复的  true时不能重复
        LeftAxis.setAxisMinimum(0f);   //Y轴的最小值 0为基准
        LeftAxis.setDrawGridLines(false);        // 不绘制水平格线

        barChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);   //设置Y轴右侧不绘制隐藏


        xAxis.setValueFormatter(new MyXFormatter(xValues));
        // Reads the x range after grouping and pads it, 0.1 before the first bar and 1.1 after the
        // last, so the last group is not clipped.
        xAxis.setAxisMinimum(data.getXMin() - 0.1f);
        xAxis.setAxisMaximum(data.getXMax() + 1.1f);


        Legend legend = barChart.getLegend();   //设置比例图标示，就是那个一组y的value的
        legend.setForm(Legend.LegendForm.SQUARE);  //形状
        legend.setFormSize(16f);    //图例形状大小
        legend.setFormLineWidth(9f);
        legend.setTextSize(11f);//字体大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setYEntrySpace(20f);
        legend.setYOffset(10f);


        barChart.setScaleEnabled(false);//整个图表不可缩放

        barChart.setDragEnabled(true);  // 是否可以拖动

        barChart.setFitBars(true);

        barChart.setHighlightFullBarEnabled(false);  //设置高亮是否作用于整个柱

        barChart.setDescription(null);   //不设置描述
        barChart.setData(data);   //设置数据


        barChart.setTouchEnabled(true); // 如果为false 禁止缩放放大和移动，包括上面的自定义缩放，拖动等功能将不可用。
        // Called after setData because the visible range is measured against the loaded data. With
        // more than five groups, the rest are reached by dragging, which is why touch and drag are
        // enabled here while scaling stays off.
        barChart.setVisibleXRangeMaximum(5);  //设置X轴可见最大数宽度  总数据量超过5时，一次最多显示5个，其余的滑动查看

        barChart.animateY(1500);
        barChart.invalidate();

    }


}
