/*
 * Shows an engineering-investment dashboard for one year and one department: a panel of summary
 * figures, a grouped plan-versus-completed bar chart and a pie chart of category shares. initData
 * picks the year and department from the launching Intent or from DataUtils globals, then builds
 * the year spinner. Each spinner selection stores the year and calls get_data, which sends three
 * independent requests. Their callbacks pass each response's "data" object to the handler with
 * what codes 1, 3 and 5, and the handler fills the matching section. The year and department sit
 * in static fields, so every instance of this activity shares them.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.utils.Constant;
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

public class EngineeringInvestmentActivity extends BaseActivity {

    /**
     * Static, so these values outlive a single activity instance and are shared by all instances.
     * set_intent_data writes them, the spinner listener updates select_year, and the three request
     * methods read them as request parameters.
     */
    private static String select_year;
    private static String deptId;
    private static String deptName;
    private static String deptSort;

    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.mPieChart)
    PieChart mPieChart;
    @BindView(R.id.child_deptName)
    TextView child_deptName;

    @BindView(R.id.tag1_p1_1_title)
    TextView tag1_p1_1_title;
    @BindView(R.id.tag1_p1_1_lt1_1)
    TextView tag1_p1_1_lt1_1;
    @BindView(R.id.tag1_p1_1_lt1_2)
    TextView tag1_p1_1_lt1_2;
    @BindView(R.id.tag1_p1_1_lt2_1)
    TextView tag1_p1_1_lt2_1;
    @BindView(R.id.tag1_p1_1_lt3_1)
    TextView tag1_p1_1_lt3_1;
    @BindView(R.id.tag1_p1_1_lt3_2)
    TextView tag1_p1_1_lt3_2;
    @BindView(R.id.tag1_p1_1_rt1_1)
    TextView tag1_p1_1_rt1_1;
    @BindView(R.id.tag1_p1_1_rt1_2)
    TextView tag1_p1_1_rt1_2;
    @BindView(R.id.tag1_p1_1_rt2_1)
    TextView tag1_p1_1_rt2_1;
    @BindView(R.id.tag1_p1_1_rt3_1)
    TextView tag1_p1_1_rt3_1;
    @BindView(R.id.tag1_p1_1_rt3_2)
    TextView tag1_p1_1_rt3_2;
    @BindView(R.id.tag1_p2_1)
    LinearLayout tag1_p2_1;
    @BindView(R.id.tag1_p2_1_title)
    TextView tag1_p2_1_title;

    @BindView(R.id.tag2_p3_1)
    LinearLayout tag2_p3_1;
    @BindView(R.id.tag2_p3_1_title)
    TextView tag2_p3_1_title;


    /**
     * The adapter is built over year_list, so a spinner position is also an index into this list.
     */
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    /**
     * Raw list of Integer years, filled newest first by set_spinner_year. The listener turns an
     * item back into the year string with toString().
     */
    List year_list = new ArrayList();


    /**
     * Created by the activity's field initializer, so it is bound to the looper of the thread that
     * builds the activity. Network callbacks go through it so that views are only touched in
     * handleMessage. Each what code matches the request that sends it: 1 from get_t1, 3 from
     * get_t2 and 5 from get_t3.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject data;
            switch (msg.what) {
                // Summary panel. Each text view takes one key of the response object through
                // DataUtils.getJsonDataStr. The left column holds completed and planned amounts,
                // and the right column holds overall completion, month-on-month comparison and
                // proportions.
                case 1:
                    // 投资总计
                    data = (JSONObject) msg.obj;
                    tag1_p1_1_title.setText(DataUtils.getJsonDataStr(data, "title"));

                    tag1_p1_1_lt1_1.setText(DataUtils.getJsonDataStr(data, "completedTitle"));
                    tag1_p1_1_lt1_2.setText(DataUtils.getJsonDataStr(data, "completedMoney"));//累计完成

                    tag1_p1_1_lt3_1.setText(DataUtils.getJsonDataStr(data, "planTitle"));//年度计划
                    tag1_p1_1_lt3_2.setText(DataUtils.getJsonDataStr(data, "planMoney"));


                    tag1_p1_1_rt2_1.setText(DataUtils.getJsonDataStr(data, "chainComparison"));//月度完成环比

                    tag1_p1_1_rt1_1.setText(DataUtils.getJsonDataStr(data, "allCompletedTitle"));//完成情况
                    tag1_p1_1_rt1_2.setText(DataUtils.getJsonDataStr(data, "allCompletedMoney"));//累计完成


                    tag1_p1_1_rt3_1.setText(DataUtils.getJsonDataStr(data, "proportion"));

                    tag1_p1_1_rt3_2.setText(DataUtils.getJsonDataStr(data, "totalProportion"));


                    tag1_p1_1_rt2_1.setText(DataUtils.getJsonDataStr(data, "chainComparison"));//月度完成环比

                    break;
                // Bar chart section. typeFifthX holds the category labels and typeFifthD holds the
                // value series that setmBarChart reads.
                case 3:
                    // 投资额按项目年度计划完成情况柱形图
                    data = (JSONObject) msg.obj;
                    tag1_p2_1_title.setText(DataUtils.getJsonDataStr(data, "typeBarChartTitle"));

                    JSONArray ja1 = data.getJSONArray("typeFifthX");
                    JSONArray ja2 = data.getJSONArray("typeFifthD");
                    // The chart is drawn only when both arrays exist and are non-empty. Otherwise
                    // the whole container is hidden, so no empty or stale chart is shown.
                    if (ja1 != null && ja1.size() > 0 && ja2 != null && ja2.size() > 0) {
                        tag1_p2_1.setVisibility(View.VISIBLE);
                        setmBarChart(mBarChart, ja1, ja2);
                    } else {
                        tag1_p2_1.setVisibility(View.GONE);
                    }
                    break;
                // Pie chart section. Its container is hidden under the same non-empty rule used
                // for the bar chart.
                case 5:
                    // 各类工程数
                    data = (JSONObject) msg.obj;
                    tag2_p3_1_title.setText(DataUtils.getJsonDataStr(data, "title"));
                    JSONArray ja_p3 = data.getJSONArray("groupOrCompanyContractTypeList");
                    if (ja_p3 != null && ja_p3.size() > 0) {
                        tag2_p3_1.setVisibility(View.VISIBLE);
                        initPieChart(mPieChart, ja_p3);
                    } else {
                        tag2_p3_1.setVisibility(View.GONE);
                    }
                    break;

            }
        }

    };

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_engineering_investment;
    }

    @Override
    protected void initData() {
        if ("1".equals(DataUtils.userInfo_deptSort) && DataUtils.userInfo_deptName != null) {
            child_deptName.setVisibility(View.VISIBLE);
            child_deptName.setText(DataUtils.userInfo_deptName);
        }
        set_intent_data();
        set_spinner_year();
    }


    // region 接收选择年份、部门
    private void set_intent_data() {
        Intent intent = getIntent();
        String intent_year = intent.getStringExtra("intent_year");
        if (intent_year != null && !"".equals(intent_year)) {
            select_year = intent_year;
        } else {
            if (DataUtils.year_select != null && !"".equals(DataUtils.year_select)) {
                select_year = DataUtils.year_select;
            } else {
                select_year = DataUtils.year_now;
            }
        }
        String intent_deptId = intent.getStringExtra("intent_deptId");
        if (intent_deptId != null && !"".equals(intent_deptId)) {
            deptId = intent_deptId;
        } else {
            deptId = DataUtils.userInfo_deptId;
        }
        deptSort = DataUtils.userInfo_deptSort;
        Log.e(TAG, "intent_year: " + intent_year);
        Log.e(TAG, "intent_deptId: " + intent_deptId);
    }
    // endregion


    // region 年spinner
    private void set_spinner_year() {
        // Reads Spinner's private mPopup field by reflection so the dropdown can be capped at 500
        // pixels. Any failure is swallowed and the spinner keeps its default popup height. This
        // covers a missing field and a popup that is not a ListPopupWindow, which would throw
        // ClassCastException.
        try {
            Field mPopup = Spinner.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) mPopup.get(spinner_year);
            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (Exception e) {
        }

        // The loop runs from the current year down to 2001 inclusive, so a current year Y gives
        // Y−2000 entries, with position 0 being the current year.
        int year_now = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = year_now; i > 2000; i--) {
            year_list.add(i);
        }

        // 建立Adapter并且绑定数据源
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, year_list);
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(adapter);
        // Each selection records the year in DataUtils.year_select and in shared preferences, then
        // reloads all three sections. The first data load also comes through this listener, when
        // the spinner reports its initial selection, rather than from a direct get_data call.
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                select_year = year_list.get(i).toString();
                DataUtils.year_select = select_year;
                DataUtils.setSharedString(EngineeringInvestmentActivity.this, "year_select", "year_select", select_year);
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_year.setVisibility(View.VISIBLE);
        // If select_year matches no item, for example a year before 2001, no selection is set. The
        // spinner then stays at position 0, and the listener overwrites select_year with the
        // current year.
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }


    //重点：设置spinner选中项为指定值
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            if (value.equals(apsAdapter.getItem(i).toString())) {
                spinner.setSelection(i);// 默认选中项
                break;
            }
        }
    }
    // endregion


    //region 网络请求
    private void get_data() {
        get_t1();
        get_t2();
        get_t3();
    }


    // 请求投资总计
    private void get_t1() {
        Map<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        UrlUtils.getUrlData("/api/homProject/investmentReport", null, DataUtils.get_body_json(map), new okhttp3.Callback() {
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
                    Log.e(TAG, "get_t1: " + json);
                    JSONObject jo = JSONObject.parseObject(json);
                    String code = jo.getString("code");
                    // Comparing from the string literal keeps a missing "code" (null) from
                    // throwing, so such a response falls through to the error-message branch.
                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringInvestmentActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        JSONObject data = jo.getJSONObject("data");
                        // obtainMessage reuses a pooled Message, and what 1 routes the object to
                        // the summary-panel case.
                        Message msg = handler.obtainMessage(1, data);
                        handler.sendMessage(msg);
                    } else {
                        String msg = jo.getString("msg");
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


    // 请求投资额按项目年度计划完成情况
    private void get_t2() {
        Map<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        UrlUtils.getUrlData("/api/homProject/getInvestmentType", null, DataUtils.get_body_json(map), new okhttp3.Callback() {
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
                    JSONObject jo = JSONObject.parseObject(json);
                    String code = jo.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringInvestmentActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        JSONObject data = jo.getJSONObject("data");
                        Message msg = handler.obtainMessage(3, data);
                        handler.sendMessage(msg);
                    } else {
                        String msg = jo.getString("msg");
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


    // 请求各类工程数
    private void get_t3() {
        Map<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        UrlUtils.getUrlData("/api/homProject/contractTypeMainCamp", null, DataUtils.get_body_json(map), new okhttp3.Callback() {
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
                    JSONObject jo = JSONObject.parseObject(json);
                    String code = jo.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(EngineeringInvestmentActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        JSONObject data = jo.getJSONObject("data");
                        Message msg = handler.obtainMessage(5, data);
                        handler.sendMessage(msg);
                    } else {
                        String msg = jo.getString("msg");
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
    //endregion


    //region 投资额按项目年度计划完成情况
    private void setmBarChart(BarChart mBarChart, JSONArray xValues, JSONArray dValue) {
        ArrayList<String> xValue = new ArrayList<>();
        ArrayList<BarEntry> values_plan = new ArrayList<>();
        ArrayList<BarEntry> values_done = new ArrayList<>();
        for (int i = 0; i < xValues.size(); i++) {
            xValue.add(xValues.getString(i));
        }
        JSONArray plan_array = dValue.getJSONArray(0);
        for (int i = 0; i < plan_array.size(); i++) {
            BarEntry barEntry = new BarEntry(i, plan_array.getFloat(i));
            values_plan.add(barEntry);
        }
        JSONArray done_array = dValue.getJSONArray(1);
        for (int i = 0; i < done_array.size(); i++) {
            BarEntry barEntry = new BarEntry(i, done_array.getFloat(i));
            values_done.add(barEntry);
        }
        BarDataSet barDataSet1 = new BarDataSet(values_plan, "计划");
        barDataSet1.setColor(Color.parseColor("#ff3126CF"));
        BarDataSet barDataSet2 = new BarDataSet(values_done, "完成");
        barDataSet2.setColor(Color.parseColor("#ff89D36F"));

        BarData barData = new BarData(barDataSet1, barDataSet2);
        barData.setHighlightEnabled(true); //高亮的意思
        barData.setBarWidth(0.6f);
        // Grouping arithmetic: barWidth = (1 − 0.2) / 2 = 0.4, so each bar is 0.4 − 0.1 = 0.3
        // wide. A group then spans 2 × (0.3 + 0.1) + 0.2 = 1.0, so every pair of bars fills
        // exactly one x unit.
        float groupSpace = 0.2f;
        float barSpace = 0.1f;
        float barWidth = (1f - groupSpace) / 2;
        barData.setBarWidth(barWidth - barSpace);
        float fromX = 0f;
        // 两组数据并排分组显示
        barData.groupBars(fromX, groupSpace, barSpace);

//        视图偏移，也就是整个图表的内边距，单位dp
        mBarChart.setExtraBottomOffset(10);

//        x轴设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
//        不画x坐标轴线
        xAxis.setDrawAxisLine(false);
        // Labels are rotated −45 degrees so that long category names fit under narrow groups.
        xAxis.setLabelRotationAngle(-45);
        xAxis.setDrawGridLines(true);
//        设置x轴上坐标之间的最小间隔
        xAxis.setGranularity(1f);
        //设置是否显示文字
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLinesBehindData(false);// 关数据集之后的GridLines
        xAxis.setAxisMinimum(0);
        // Centers the labels
        xAxis.setCenterAxisLabels(true);

//        y轴设置
        YAxis NumberYAxis = mBarChart.getAxis(YAxis.AxisDependency.LEFT);
//画0线
        NumberYAxis.setDrawZeroLine(true);
//不画左轴线
        NumberYAxis.setDrawAxisLine(false);
        // A granularity of 1 keeps the left axis from showing fractional steps between labels when
        // values are small.
        NumberYAxis.setGranularity(1f);
        NumberYAxis.setGranularityEnabled(true);
        //设置左纵轴的最小值
        NumberYAxis.setAxisMinimum(0);
        //不画网格线
        NumberYAxis.setDrawGridLines(false);

        //y轴数据设置(右侧边)
        YAxis rightAxis = mBarChart.getAxis(YAxis.AxisDependency.RIGHT);
        // Only the left axis is shown, and both data sets are plotted against it.
        rightAxis.setEnabled(false);


        // These bounds replace the earlier minimum of 0. They are read from barData after
        // grouping, so they follow the shifted bar positions, with a small margin on the left and
        // room for the last group on the right.
        xAxis.setAxisMinimum(barData.getXMin() - 0.1f);
        xAxis.setAxisMaximum(barData.getXMax() + 1.1f);
        // MyXFormatter receives the category labels so that the centred axis labels show names
        // instead of numbers.
        MyXFormatter myXFormatter = new MyXFormatter(xValue);
        xAxis.setValueFormatter(myXFormatter);


//        图例设置
        Legend mLegend = mBarChart.getLegend();
        mLegend.setForm(Legend.LegendForm.SQUARE);//方形
        mLegend.setFormSize(16);
        mLegend.setFormLineWidth(9);
        mLegend.setTextSize(11f);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setYEntrySpace(20);
        mLegend.setYOffset(10);


        // Zoom is off but dragging is on. Together with the visible-range limit below, this lets
        // the user scroll horizontally through categories beyond the fifth.
        mBarChart.setScaleEnabled(false);
        mBarChart.setDragEnabled(true);
        mBarChart.setFitBars(true);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setExtraBottomOffset(10);
        // The chart description is used as a unit label for the values, placed at fixed pixel
        // coordinates near the top-left corner.
        Description description = new Description();
        description.setText("万元");
        description.setPosition(40f, 30f);
        mBarChart.setDescription(description);

        mBarChart.setData(barData);
        mBarChart.setTouchEnabled(true);
        // Called after setData, because the visible range is computed from the data that has been
        // set.
        mBarChart.setVisibleXRangeMaximum(5f);
        mBarChart.animateY(1500);
        mBarChart.invalidate();
    }

    //endregion


    //region 各类工程数饼图

    private void initPieChart(PieChart pieChart, JSONArray values) {
        pieChart.setNoDataText("暂无数据");//没有数据时显示的文字
        pieChart.getDescription().setEnabled(false); //不显示描述
        pieChart.setExtraOffsets(5, 20, 5, 5); //饼状图距离上下左右的偏移量，防止文字显示超出界面
        pieChart.setDrawHoleEnabled(true);  //饼状图是否是空心
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(45f);  //饼状图中间的空心占饼状图的半径比值
        pieChart.setTransparentCircleRadius(50f);  //半透明空心的半径
        pieChart.setTransparentCircleColor(Color.WHITE);    //半透明颜色
        pieChart.setTransparentCircleAlpha(110);    //半透明不透明度
        pieChart.setRotationAngle(270f);    //设置饼状图旋转的角度

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setDrawEntryLabels(false);//在饼图上显示的各个扇区的内容
        pieChart.setUsePercentValues(true);
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        pieChart.setEntryLabelColor(Color.WHITE);//显示在饼图上中心位置的颜色
        pieChart.setEntryLabelTextSize(12f);//显示在饼图上中心位置的大小

        setPieChartData(pieChart, values);
    }

    /**
     * Reads only the first element of values, an array of objects each carrying "name" and
     * "completeMoney". An empty outer array or an empty first array returns early and leaves the
     * chart as it was.
     */
    private void setPieChartData(PieChart pieChart, JSONArray values) {
        if (values == null || values.size() <= 0) {
            return;
        }
        JSONArray categories = values.getJSONArray(0);
        if (categories == null || categories.size() <= 0) {
            return;
        }

        Legend legend = pieChart.getLegend();  //设置比例图
        legend.setForm(Legend.LegendForm.SQUARE);  //设置比例块形状，默认为方块
        legend.setFormSize(16f);
        legend.setFormLineWidth(9f);
        legend.setTextSize(11f);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); //设置比例块垂直位置为底端
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); //设置比例块水平位置为最左
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //设置显示方向为水平
        legend.setDrawInside(false); //设置是否在区域内绘制
        legend.setYEntrySpace(20f); //设置距离
        legend.setYOffset(10f); //偏移量
        legend.setWordWrapEnabled(true);//自动换行

        List<LegendEntry> entries = new ArrayList<>();
        List<PieEntry> entries_pie = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            JSONObject object = categories.getJSONObject(i);
            // getFloatValue returns 0 for a missing amount, so such a category still gets a
            // zero-sized slice and its legend entry.
            entries_pie.add(new PieEntry(object.getFloatValue("completeMoney"), object.getString("name")));

            LegendEntry legendEntry = new LegendEntry();
            legendEntry.label = object.getString("name");
            legendEntry.form = Legend.LegendForm.CIRCLE;
            // The legend colour uses i modulo the palette length, the same way the data set cycles
            // through setColors, so each legend swatch matches its slice. With a five-colour
            // palette, for example, index 5 would reuse colour 0.
            legendEntry.formColor = Constant.MATERIAL_COLORS[i % Constant.MATERIAL_COLORS.length];
            entries.add(legendEntry);
        }
        // A custom legend replaces the automatic one, so the legend lists the category names with
        // circle markers in palette order.
        legend.setCustom(entries);

        PieDataSet dataSet = new PieDataSet(entries_pie, "");
        dataSet.setDrawIcons(false);
//        设置颜色
        dataSet.setColors(Constant.MATERIAL_COLORS);
        PieData data = new PieData(dataSet);//将设置的参数传递到饼图
        // PercentFormatter works together with setUsePercentValues to append a percent sign to
        // each slice value.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);//设置饼图的填充数据

        // undo all highlights
        pieChart.highlightValues(null);
        // Highlights are cleared first, so a slice selected for the previous year does not stay
        // marked after the data is reloaded.
        pieChart.invalidate();
    }
    //endregion

}
