/*
 * Shows an engineering-progress dashboard for one department, driven by a year spinner and a
 * project spinner. initData takes the year, department and sort from the launching intent or the
 * DataUtils globals, then fills the year spinner. Picking a year calls get_data: the first call
 * loads the project list, and once a project is selected, three section requests fill a bar chart,
 * a node list and a grouped plan-versus-done chart. OkHttp callbacks run off the UI thread, so
 * they pass parsed JSON to handler under message codes 3, 5 and 4 for the sections and 7 for the
 * project list. A server code "1030" logs the user out, "0" means success, and any other code
 * shows the server's msg.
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

public class EngineeringControlActivity extends BaseActivity {

    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.spinner_project)
    Spinner spinner_project;
    /**
     * Shown or hidden by the t2 reply: it stays visible only when both firstX and firstD are
     * non-empty.
     */
    @BindView(R.id.tag1_p2_1)
    LinearLayout tag1_p2_1;//第2部分整合布局

    /**
     * Wraps the plan-versus-done chart; it is visible only when the t4 reply carries non-empty
     * fifthX and fifthD arrays.
     */
    @BindView(R.id.pjf1_p4)
    LinearLayout pjf1_p4;

    /**
     * Shown when the t3 reply has at least one node and hidden otherwise, including when the
     * reply's inner list is missing.
     */
    @BindView(R.id.tag1_p3_1)
    LinearLayout tag1_p3_1;//第3部分整合布局
    @BindView(R.id.tag3_personInChargeName)
    TextView tag3_personInChargeName;//项目负责人
    String personInChargePhone;//项目负责人手机号

    @BindView(R.id.tag1_p2_1_title)
    TextView tag1_p2_1_title;
    @BindView(R.id.tag1_p3_1_title)
    TextView tag1_p3_1_title;
    /**
     * add_tableRow treats child 0 of this table as a header row and removes every row after it
     * before adding new ones.
     */
    @BindView(R.id.tag1_p3_table_1)
    TableLayout tag1_p3_table_1;
    /**
     * setData always draws into this chart, so it is the one that receives the t2 values.
     */
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.pjf1_p4_mBarChart)
    BarChart pjf1_p4_mBarChart;
    @BindView(R.id.t3_select_project)
    LinearLayout t3_select_project;
    /**
     * Lists the t3 project nodes; its adapter is created on the first non-empty t3 reply and
     * reused after that.
     */
    @BindView(R.id.recycler_view_checked_track)
    RecyclerView recyclerView;
    @BindView(R.id.child_deptName)
    TextView child_deptName;

    /**
     * Null until the first non-empty t3 reply; it wraps projectNodeList itself, so later refreshes
     * mutate that same list in place.
     */
    private ProjectNodeAdapter projectNodeAdapter;
    private List<ProjectNode> projectNodeList;

    int currPage;
    int pageSize;
    int totalPage;
    int totalCount;

    /**
     * Raw list holding Integer years, newest first; setSpinnerItemSelectedByValue compares its
     * items to select_year by toString.
     */
    List year_list = new ArrayList<>();//年份集合
    /**
     * Null means the projects are not loaded yet, which makes get_data request them; an empty list
     * makes get_data do nothing at all.
     */
    List<Project> projectList;
    /**
     * Set by the project spinner; each get_t* method falls back to the first project when it is
     * still null.
     */
    Project select_project;//选中的项目

    /**
     * These four are static, so every instance of this activity shares them, and each new
     * instance's set_intent_data overwrites them.
     */
    private static String select_year;//选中的年份
    private static String deptId;
    private static String deptSort;
    private static String deptName;

    /**
     * title is split on spaces into the t2 x-axis labels, firstD holds the rows read by
     * initmBarChar, and firstX is only checked for being non-empty.
     */
    String title;
    JSONArray firstX, firstD;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_engineering_control;
    }


    /**
     * Order matters: set_intent_data must set select_year before set_spinner_year tries to select
     * that year in the spinner.
     */
    @Override
    protected void initData() {
        //部门排序为1且部门名称不为空时,显示部门名称
        if ("1".equals(DataUtils.userInfo_deptSort) && DataUtils.userInfo_deptName != null) {
            child_deptName.setVisibility(View.VISIBLE);
            child_deptName.setText(DataUtils.userInfo_deptName);
        }
        set_intent_data();

        //设置年
        set_spinner_year();
    }


    private void set_intent_data() {
        //获取intent值,需要设置年,部门名
        Intent intent = getIntent();
        // Year precedence: the intent extra, then the saved global selection, then the current
        // year; an empty string counts as absent at each step.
        String stringExtra = intent.getStringExtra("intent_year");
        if (stringExtra != null && !"".equals(stringExtra)) {
            select_year = stringExtra;
        } else if (DataUtils.year_select != null && !"".equals(DataUtils.year_select)) {
            //全局urlParam的year值
            select_year = DataUtils.year_select;
        } else {
            //系统时间
            select_year = DataUtils.year_now;
        }

        // Falls back to the logged-in user's department when no department id was passed in the
        // intent.
        stringExtra = intent.getStringExtra("intent_deptId");
        if (stringExtra != null && !"".equals(stringExtra)) {
            deptId = stringExtra;
        } else {
            deptId = DataUtils.userInfo_deptId;
        }


        //deptSort是对应的登陆用户
        deptSort = DataUtils.userInfo_deptSort;
    }

    /**
     * Fills the year spinner and attaches its listener before selecting select_year, so the
     * selected year is handed to get_data through onItemSelected.
     */
    private void set_spinner_year() {
        try {
            // Reads Spinner's private mPopup field by reflection to cap the dropdown at 500
            // pixels; any failure, such as a missing field or a popup of another type, is
            // swallowed and the default height stays.
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) field.get(spinner_year);
            popupWindow.setHeight(500);
        } catch (Exception e) {

        }
        //获得系统年份
        Calendar c = Calendar.getInstance();
        int now_year = c.get(Calendar.YEAR);
        //2000年之前的数据没有,就不加入
        while (now_year > 2000) {
            this.year_list.add(now_year--);
        }

        ArrayAdapter<String> year_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.year_list);
        //设置下拉列表的风格
        year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(year_adapter);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the choice both in the DataUtils global, which set_intent_data reads on
                // the next launch, and in shared preferences, then reloads every section.
                select_year = year_list.get(position).toString();
                //存储year_select到全局变量
                DataUtils.year_select = select_year;
                //存储year_select到文件
                DataUtils.setSharedString(EngineeringControlActivity.this, "year_select", "year_select", select_year);
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_year.setVisibility(View.VISIBLE);
        // select_year must be non-null here; if no list item matches it, the spinner keeps its
        // current selection.
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }

    /**
     * 根据值,设置spinner默认选中:
     *
     * @param spinner
     * @param value
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        // Matches items by their toString, so an Integer item 2010 matches the string "2010"; it
        // stops at the first match.
        SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            // equals is called on value, so a null value throws here.
            if (value.equals(apsAdapter.getItem(i).toString())) {
                spinner.setSelection(i);// 默认选中项
                break;
            }
        }
    }

    /**
     * Runs in two phases: the first call only loads projects, and message 7 then wires the project
     * spinner, whose listener calls back here once projectList is set. From then on, the three
     * section requests go out independently, each with its own callback.
     */
    private void get_data() {
        if (this.projectList == null) {
            get_projectList();
        } else if (this.projectList.size() > 0) {
            get_t2();
            get_t3();
            get_t4();
        }
    }

    /**
     * Refills the list the adapter already holds rather than replacing the reference, so
     * notifyDataSetChanged sees the new rows; a null argument just empties it. The adapter must
     * already exist, and case 5 only calls this after building it.
     */
    private void refreshProjectNodeData(List<ProjectNode> projectNodeList) {
        this.projectNodeList.clear();
        if (projectNodeList != null) {
            this.projectNodeList.addAll(projectNodeList);
        }
        this.projectNodeAdapter.notifyDataSetChanged();
        this.recyclerView.smoothScrollToPosition(0);//滚动顶部
    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs there; the
     * network callbacks post to it because they run on OkHttp worker threads and cannot touch
     * views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    //t2 (a success reply without its list object has no data: the chart hides)
                    JSONObject jsonObject2 = msg.obj == null ? new JSONObject() : (JSONObject) msg.obj;
                    // initmBarChar reads these fields, so they must be stored before it is called
                    // below.
                    EngineeringControlActivity.this.title = jsonObject2.getString("title");
                    EngineeringControlActivity.this.firstX = jsonObject2.getJSONArray("firstX");
                    EngineeringControlActivity.this.firstD = jsonObject2.getJSONArray("firstD");
                    //设置项目负责人
                    tag3_personInChargeName.setText("项目负责人: " + DataUtils.getJsonDataStr(jsonObject2, "personInChargeName"));
                    personInChargePhone = jsonObject2.getString("personInChargePhone");
                    //设置项目负责人完成
                    if (EngineeringControlActivity.this.firstX != null && EngineeringControlActivity.this.firstX.size() > 0 && EngineeringControlActivity.this.firstD != null && EngineeringControlActivity.this.firstD.size() > 0) {
                        //显示
                        EngineeringControlActivity.this.tag1_p2_1.setVisibility(View.VISIBLE);
                        //创建图标
                        EngineeringControlActivity.this.initmBarChar(EngineeringControlActivity.this.mBarChart, 0);
                    } else {
                        //隐藏
                        EngineeringControlActivity.this.tag1_p2_1.setVisibility(View.GONE);
                    }

                    break;
                case 4:
                    //t4 (a success reply without its list object has no data: the section hides)
                    JSONObject jsonObject4 = msg.obj == null ? new JSONObject() : (JSONObject) msg.obj;
                    // Both arrays must be non-empty to show the chart; setmBarChartTeam further
                    // needs fifthD to hold a plan row and a done row.
                    JSONArray fifthX = jsonObject4.getJSONArray("fifthX");
                    JSONArray fifthD = jsonObject4.getJSONArray("fifthD");
                    if (fifthX != null && fifthX.size() > 0 && fifthD != null && fifthD.size() > 0) {
                        EngineeringControlActivity.this.pjf1_p4.setVisibility(View.VISIBLE);
                        //初始化组内对比图标
                        setmBarChartTeam(pjf1_p4_mBarChart, fifthX, fifthD);
                    } else {
                        EngineeringControlActivity.this.pjf1_p4.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    // t3
                    JSONArray jsonArray3 = (JSONArray) msg.obj;
                    if (jsonArray3 != null && jsonArray3.size() > 0) {
                        EngineeringControlActivity.this.tag1_p3_1.setVisibility(View.VISIBLE);
                        List<ProjectNode> list = new ArrayList<>();

                        for (int i = 0; i < jsonArray3.size(); i++) {
                            ProjectNode projectNode = new ProjectNode();
                            // Only month, nodeDescribe and speed are copied from each node; any
                            // other keys are dropped.
                            JSONObject object = jsonArray3.getJSONObject(i);
                            projectNode.setMonth(object.getString("month"));
                            projectNode.setNodeDescribe(object.getString("nodeDescribe"));
                            projectNode.setSpeed(object.getString("speed"));
                            list.add(projectNode);
                        }
                        // On the first non-empty reply the adapter takes this list as its backing
                        // store; later replies go through refreshProjectNodeData, which refills
                        // that same list object.
                        if (EngineeringControlActivity.this.projectNodeList == null) {
                            EngineeringControlActivity.this.projectNodeList = list;
                            EngineeringControlActivity.this.projectNodeAdapter = new ProjectNodeAdapter(EngineeringControlActivity.this, EngineeringControlActivity.this.projectNodeList);
                            EngineeringControlActivity.this.recyclerView.setAdapter(EngineeringControlActivity.this.projectNodeAdapter);
                        } else {
                            EngineeringControlActivity.this.refreshProjectNodeData(list);
                        }

                    } else {
                        EngineeringControlActivity.this.tag1_p3_1.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    //项目完成
                    EngineeringControlActivity.this.set_spinner_project(EngineeringControlActivity.this.spinner_project, EngineeringControlActivity.this.projectList, new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            EngineeringControlActivity.this.select_project = EngineeringControlActivity.this.projectList.get(position);
                            EngineeringControlActivity.this.get_data();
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
     * Requests the department's projects, and on success stores them in projectList before posting
     * message 7. On a failure or a bad code projectList stays null, so the next year change
     * requests it again.
     */
    private void get_projectList() {
        Map<String, String> params = new HashMap<>();
        params.put("deptId", EngineeringControlActivity.this.deptId);
        String json = DataUtils.get_body_json(params);

        UrlUtils.getUrlData("/api/supervise/getProjectName", null, json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str_result = response.body().string();
                    Log.e(TAG, "get_projectList: " + str_result);
                    JSONObject jsonObject = JSONObject.parseObject(str_result);

                    String str_code = jsonObject.getString("code");
                    //请重新登录
                    if ("1030".equals(str_code)) {
                        DataUtils.logout(EngineeringControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (str_code != null && "0".equals(str_code)) {
                        List<Project> projectList1 = new ArrayList<>();
                        // A missing list leaves jsonArray null, so size() throws and the catch
                        // shows the data-error toast.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is turned back into a JSON string and parsed by Gson
                            // into a Project, while fastjson handles the envelope.
                            Project project = gson.fromJson(jsonArray.getString(i), Project.class);
                            projectList1.add(project);
                        }
                        // Assigned on the OkHttp thread; the handler reads it on the main thread
                        // when message 7 arrives.
                        EngineeringControlActivity.this.projectList = projectList1;
                        EngineeringControlActivity.this.handler.sendEmptyMessage(7);
                    } else {
                        String str_msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + str_msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "catch: " + ex.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /*
    t2 区域
     */
    private void get_t2() {
        // The fallback needs projectList to be non-empty, and get_data only calls this method when
        // it is.
        if (select_project == null) {
            select_project = this.projectList.get(0);
        }
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptId", EngineeringControlActivity.this.deptId);
        params.put("deptSort", deptSort);
        params.put("projectName", select_project.getProjectName());
        String json = DataUtils.get_body_json(params);
        // The reply's list object, which holds the title, firstX, firstD and person-in-charge
        // fields, goes to the handler as message 3; a missing list sends null, and the handler
        // treats that as an empty object.
        UrlUtils.getUrlData("/api/homProject/getCompanyMoney", null, json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str_result = response.body().string();
                    Log.e(TAG, "get_t2: " + str_result);
                    JSONObject jsonObject = JSONObject.parseObject(str_result);

                    String str_code = jsonObject.getString("code");
                    //请重新登录
                    if ("1030".equals(str_code)) {
                        DataUtils.logout(EngineeringControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (str_code != null && "0".equals(str_code)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("list");

                        Message message = EngineeringControlActivity.this.handler.obtainMessage(3, jsonObject2);
                        EngineeringControlActivity.this.handler.sendMessage(message);
                    } else {
                        String str_msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + str_msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "catch: " + ex.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Sends the same parameters as get_t2 to a different endpoint; the node array sits two levels
     * deep, under list.list.
     */
    private void get_t3() {
        if (select_project == null) {
            select_project = this.projectList.get(0);
        }
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptId", EngineeringControlActivity.this.deptId);
        params.put("deptSort", deptSort);
        params.put("projectName", select_project.getProjectName());
        String json = DataUtils.get_body_json(params);
        UrlUtils.getUrlData("/api/homProject/list", null, json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str_result = response.body().string();
                    Log.e(TAG, "get_t3: " + str_result);
                    JSONObject jsonObject = JSONObject.parseObject(str_result);

                    String str_code = jsonObject.getString("code");
                    //请重新登录
                    if ("1030".equals(str_code)) {
                        DataUtils.logout(EngineeringControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (str_code != null && "0".equals(str_code)) {
                        // If the outer list object is missing, getJSONArray is called on null and
                        // the catch shows the data-error toast; a missing inner list sends null,
                        // which hides the section.
                        JSONArray jsonArray = jsonObject.getJSONObject("list").getJSONArray("list");
                        Message message = EngineeringControlActivity.this.handler.obtainMessage(5, jsonArray);
                        EngineeringControlActivity.this.handler.sendMessage(message);
                    } else {
                        String str_msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + str_msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "catch: " + ex.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Unlike get_t2 and get_t3, this sends projectId instead of projectName, omits deptId, and
     * reads deptSort directly from DataUtils rather than from the static copy.
     */
    private void get_t4() {
        if (select_project == null) {
            select_project = this.projectList.get(0);
        }
        Map<String, String> params = new HashMap<>();
        params.put("year", select_year);
        params.put("deptSort", DataUtils.userInfo_deptSort);
        params.put("projectId", select_project.getProjectId());
        String json = DataUtils.get_body_json(params);

        // Posts message 4 with the list object; feedback on errors here goes through ToastUtils
        // directly.
        UrlUtils.getUrlData("/api/homProject/problemChart", null, json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str_result = response.body().string();
                    Log.e(TAG, "get_t4: " + str_result);
                    JSONObject jsonObject = JSONObject.parseObject(str_result);

                    String str_code = jsonObject.getString("code");
                    //请重新登录
                    if ("1030".equals(str_code)) {
                        DataUtils.logout(EngineeringControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (str_code != null && "0".equals(str_code)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("list");
                        Message message = EngineeringControlActivity.this.handler.obtainMessage(4, jsonObject2);
                        EngineeringControlActivity.this.handler.sendMessage(message);
                    } else {
                        String str_msg = jsonObject.getString("msg");
                        ToastUtils.showShort("获取数据失败:" + str_msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "catch: " + ex.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * Binds the list to the spinner through an ArrayAdapter, which shows each Project by its
     * toString; the 500-pixel popup cap applies only to lists of more than five items.
     */
    private void set_spinner_project(Spinner spinner, List list, AdapterView.OnItemSelectedListener listener) {
        //选项较多时限制下拉框高度
        if (list != null && list.size() > 5) {
            try {
                Field field = Spinner.class.getDeclaredField("mPopup");
                field.setAccessible(true);
                ListPopupWindow popupWindow = (ListPopupWindow) field.get(spinner_project);
                popupWindow.setHeight(500);
            } catch (Exception e) {

            }
        }
        ArrayAdapter project_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        //设置下拉列表的风格
        project_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(project_adapter);
        // The listener is attached before the selection is set, so the initial project reaches
        // get_data through onItemSelected.
        spinner.setOnItemSelectedListener(listener);
        spinner.setVisibility(View.VISIBLE);
        spinner.setSelection(0);
    }

    @OnClick({R.id.pjf3_tag3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pjf3_tag3:
                break;
        }
    }

    /**
     * Rebuilds the table below its header from a JSON array. Rows whose speed is 100 or more get
     * t3_yellow; all others, including rows with no speed, get t3_red. For example, a speed of 100
     * gives yellow and 99 gives red.
     */
    private void add_tableRow(TableLayout tag1_p3_table_1, JSONArray jsonArray) {
        int childCount = tag1_p3_table_1.getChildCount();
        if (childCount > 1) {
            tag1_p3_table_1.removeViews(1, childCount - 1);
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object_json = jsonArray.getJSONObject(i);

            TableRow tableRow = (TableRow) LayoutInflater.from(this).inflate(R.layout.t3_p3_item_row, null).findViewById(R.id.item_tableRow);
            tag1_p3_table_1.addView(tableRow);
            Integer speed = object_json.getInteger("speed");
            if (speed != null && speed >= 100) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.t3_yellow));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.t3_red));
            }
            ((TextView) tableRow.getChildAt(0)).setText(object_json.getString("month") + "月");
            ((TextView) tableRow.getChildAt(1)).setText(object_json.getString("nodeDescribe"));
            //设置监听
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the child screen for this row's own deptId and deptSort while keeping
                    // the current year; each row's listener captures its own object_json.
                    Intent intent = new Intent(EngineeringControlActivity.this, ManagementControlChildActivity.class);
                    intent.putExtra("intent_year", select_year);
                    intent.putExtra("intent_deptId", object_json.getString("deptId"));
                    intent.putExtra("intent_deptSort", object_json.getString("deptSort"));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Adds four P3TableRowFragment instances, with indexes 0 to 3, into the table container in a
     * single transaction; they appear only after the committed transaction runs.
     */
    private void initRow() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // 创建一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        P3TableRowFragment t3TableRowFragment = P3TableRowFragment.newInstance(0, "aaa");
        transaction.add(R.id.tag1_p3_table_1, t3TableRowFragment);
        transaction.show(t3TableRowFragment);

        P3TableRowFragment t3TableRowFragment1 = P3TableRowFragment.newInstance(1, "bbb");
        transaction.add(R.id.tag1_p3_table_1, t3TableRowFragment1);
        transaction.show(t3TableRowFragment1);
        P3TableRowFragment t3TableRowFragment2 = P3TableRowFragment.newInstance(2, "ccc");
        transaction.add(R.id.tag1_p3_table_1, t3TableRowFragment2);
        transaction.show(t3TableRowFragment2);
        P3TableRowFragment t3TableRowFragment3 = P3TableRowFragment.newInstance(3, "ddd");
        transaction.add(R.id.tag1_p3_table_1, t3TableRowFragment3);
        transaction.show(t3TableRowFragment3);

        // 提交事务
        transaction.commit();
    }

    /**
     * Appends eight rows to the table, white for even indexes and F5 for odd ones, and fills five
     * cells in each row with labels built from the row index.
     */
    private void initTable() {
        LayoutInflater inflater = LayoutInflater.from(this);
        TableLayout tableLayout = findViewById(R.id.tag1_p3_table_1);

        for (int i = 0; i < 8; i++) {
            TableRow tableRow = inflater.inflate(R.layout.t1_p3_item_row, null).findViewById(R.id.item_tableRow);
            tableLayout.addView(tableRow);
            if (i % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.F5));
            }
            ((TextView) tableRow.getChildAt(0)).setText("t1___" + i);
            ((TextView) tableRow.getChildAt(1)).setText("t2___" + i);
            ((TextView) tableRow.getChildAt(2)).setText("t3___" + i);
            ((TextView) tableRow.getChildAt(3)).setText("t4___" + i);
            ((TextView) tableRow.getChildAt(4)).setText("t5___" + i);
        }

    }

    /**
     * Configures the t2 chart, with touch, zoom, drag and legend all off and rotated bottom
     * labels, then draws column j of firstD. The x labels come from title split on single spaces,
     * so "A B C" yields the labels A, B and C, which are passed to MyXFormatter.
     */
    private void initmBarChar(BarChart mBarChart, int j) {
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        //不绘制柱子阴影
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);

        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        //图标匀速显示
        mBarChart.animateY(1000);

        //设置x和y轴是否都可以缩放
        mBarChart.setScaleEnabled(false);
        //设置图标点击
        mBarChart.setTouchEnabled(false);
        //设置图表是否允许拖拽
        mBarChart.setDragEnabled(false);
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        mBarChart.setExtraBottomOffset(10);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the labels on whole x values, matching setData's one bar per index.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setLabelRotationAngle(-30f);//旋转角度
        xAxis.setTextSize(9f);//设置字体
        xAxis.setTextColor(Color.parseColor("#363C42"));
        ArrayList<String> list = new ArrayList();
        //设置x轴标签
        if (this.title != null) {
            String[] split = this.title.split(" ");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        }

        xAxis.setValueFormatter(new MyXFormatter(list));

        //设置左侧坐标轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        //设置虚线
        leftAxis.enableGridDashedLine(5.0f, 5.0f, 0);
        //设置网格线的宽度
        leftAxis.setGridLineWidth(1.0f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextSize(8f);//设置字体
        leftAxis.setTextColor(Color.parseColor("#363C42"));

        //设置右侧坐标轴
        YAxis rightAxis = mBarChart.getAxisRight();
        //设置不显示
        rightAxis.setEnabled(false);

        //设置数据
        ArrayList<String> ds = new ArrayList();
        // firstD is a list of rows, and bar i takes element j of row i; with firstD [[5,2],[8,1]]
        // and j = 0, the bars are 5 and 8.
        if (this.firstD != null) {
            for (int i = 0; i < this.firstD.size(); i++) {
                //第j列数据
                ds.add(this.firstD.getJSONArray(i).getString(j));
            }
        }
        setData(ds);
    }

    /**
     * Turns the strings into one bar per index: null, empty or "null" become 0, and any other
     * non-numeric text makes Float.parseFloat throw. For example, ["3", "", "4.5"] gives bars 3, 0
     * and 4.5 at x 0, 1 and 2.
     */
    private void setData(ArrayList<String> list) {
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null || "".equals(list.get(i)) || "null".equals(list.get(i))) {
                values.add(new BarEntry(i, 0));
            } else
                values.add(new BarEntry(i, Float.parseFloat(list.get(i))));
        }
        // On later calls the existing data set is reused and only its values are replaced, so the
        // colors and styling from the first call remain.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(values, "");

            barDataSet.setDrawIcons(false);

            //设置渐变
            List<GradientColor> gradientColors = new ArrayList<>();
            // Three gradients, which the chart cycles through by bar index, so five bars use
            // gradients 1, 2, 3, 1, 2.
            gradientColors.add(new GradientColor(ContextCompat.getColor(this, R.color.c1_2), ContextCompat.getColor(this, R.color.c1_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this, R.color.c2_2), ContextCompat.getColor(this, R.color.c2_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this, R.color.c3_2), ContextCompat.getColor(this, R.color.c3_1)));
            barDataSet.setGradientColors(gradientColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(8f);//设置字体
            barData.setValueTextColor(Color.parseColor("#363C42"));
            //显示数值
            barData.setDrawValues(true);
            // A width of 0.6 per x unit leaves a gap of 0.4 between neighbouring bars.
            barData.setBarWidth(0.6f);
            mBarChart.setData(barData);
            mBarChart.invalidate();
        }

    }

    /**
     * Draws grouped plan and done bars: row 0 of data is the plan, row 1 is done, and xArray
     * supplies the group labels. data must hold at least two rows, or getJSONArray(1) fails.
     */
    private void setmBarChartTeam(BarChart mBarChart, JSONArray xArray, JSONArray data) {
        //设置数据
        ArrayList<String> xList = new ArrayList<>();
        ArrayList<BarEntry> values_plan = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values_done = new ArrayList<BarEntry>();

        for (int i = 0; i < xArray.size(); i++) {
            String str_time = xArray.getString(i);
            xList.add(str_time);
        }
        JSONArray jsonArray = data.getJSONArray(0);
        for (int i = 0; i < jsonArray.size(); i++) {
            values_plan.add(new BarEntry(i, jsonArray.getFloat(i)));
        }
        jsonArray = data.getJSONArray(1);
        for (int i = 0; i < jsonArray.size(); i++) {
            values_done.add(new BarEntry(i, jsonArray.getFloat(i)));
        }

        //数据，颜色集合，标签
        // y 轴的数据集合
        BarDataSet barDataSet1 = new BarDataSet(values_plan, "计划");
        barDataSet1.setColor(Color.parseColor("#ff3126CF"));
        // y 轴的数据集合
        BarDataSet barDataSet2 = new BarDataSet(values_done, "完成");
        barDataSet2.setColor(Color.parseColor("#ff89D36F"));


        BarData data2 = new BarData(barDataSet1, barDataSet2);

        // 设置柱子的宽度
        data2.setHighlightEnabled(true);
        data2.setBarWidth(0.6f);
        float barSpace = 0.1f;//每条柱子之间的距离
        float groupSpace = 0.2f;//每个柱状图组之前的距离
        // 0.8 / 2 - 0.1 = 0.3, which replaces the 0.6 set just above. With two sets, the group
        // width is (0.3 + 0.1) × 2 + 0.2 = 1.0, so each group fills exactly one x unit and lines
        // up with granularity 1 and centered labels. groupBars uses this width, so the width must
        // be final before groupBars is called.
        float barWidth = 0.8f / 2 - 0.1f;
        data2.setBarWidth(barWidth);
        /**
         * 设置每组的起点，此处设置w/o组内柱状图分组之间的间隔（以柱子宽度为单位）groupspace
         * 每组内柱状图间隔(以柱子宽度为单位)
         */
        data2.groupBars(0f, groupSpace, barSpace);
        // 设置x轴
        // 设置最下方坐标的距离
        mBarChart.setExtraBottomOffset(10);
        XAxis xAxis2 = mBarChart.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制轴线
        xAxis2.setDrawAxisLine(false);
        //设置文本标签水平旋转角度。
        xAxis2.setLabelRotationAngle(0f);
        xAxis2.setDrawGridLines(true);
        // 设置x轴坐标之间的最小间隔
        xAxis2.setGranularity(1f);
        xAxis2.setDrawLabels(true);
        //网格线不绘制在数据之后
        xAxis2.setDrawGridLinesBehindData(false);
        //设置簇状柱形图的起始位置
        xAxis2.setAxisMinimum(0.0f);

        xAxis2.setCenterAxisLabels(true);

        // 设置Y轴
        YAxis leftAxis = mBarChart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);

        // 设置y轴坐标之间的最小间隔
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setDrawGridLines(false);
        // 设置右侧没有坐标
        YAxis rightAxis2 = mBarChart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis2.setEnabled(false);


        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setValueFormatter(new MyXFormatter(xList));

        // Overrides the 0.0 minimum set above; the maximum reaches 1.1 past the last bar so the
        // final group and its label still fit.
        xAxis.setAxisMinimum(data2.getXMin() - 0.1f);
        xAxis.setAxisMaximum(data2.getXMax() + 1.1f);

        Legend legend = mBarChart.getLegend();

        // 修改文字 ...
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(16); // 设置Legend图示大小
        legend.setFormLineWidth(9);
        legend.setTextSize(11);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setYEntrySpace(20f); // 设置legend 之间Y轴的距离
        legend.setYOffset(10); // 设置整个legend向Y轴下方移动的距离，这里不设置向下移动的话，顶部的坐标会挡住legend
        //设置x和y轴是否都可以缩放
        mBarChart.setScaleEnabled(false);
        //       设置图标点击
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setFitBars(true);

        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setExtraBottomOffset(10);
        // 不显示右下角的描述
        mBarChart.setDescription(null);
        // 设置数据
        mBarChart.setData(data2);


        mBarChart.setTouchEnabled(true); //设置是否可以触摸
        // Shows at most five x units, which is five groups, at a time; drag is enabled so the
        // remaining groups can be scrolled into view.
        mBarChart.setVisibleXRangeMaximum(5);

        // 让动画在 1500ms 之内完成
        mBarChart.animateY(1500);
        // 当设置完成一切之后 刷新一下
        mBarChart.invalidate();
    }

}
