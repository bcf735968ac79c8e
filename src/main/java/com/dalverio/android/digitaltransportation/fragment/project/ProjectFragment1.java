/*
 * Shows a project's summary screen: the person in charge plus two bar charts, one of amounts and
 * one of paired planned and completed values per x label. On init the fragment reads the project
 * id and name, then get_data fires two independent server requests. Each callback checks the reply
 * code and hands the "list" object to the handler as message 2 or message 4. The handler, on the
 * looper it was bound to, fills the text view and builds either the single-series chart through
 * initmBarChar and setData, or the grouped chart through setmBarChartTeam. A reply code of 1030
 * logs the user out instead, and other codes or failures only show a toast.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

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
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MPAndroidChart.MyXFormatter;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The three view fields are set by ProjectFragment1_ViewBinding and set back to null by its
 * unbind, so they are usable only between those two calls.
 */
public class ProjectFragment1 extends BaseFragment{

    @BindView(R.id.pj_InCharge)
    TextView pj_InCharge;
    @BindView(R.id.pjf1_p2_mBarChart)
    BarChart pjf1_p2_mBarChart;
    @BindView(R.id.pjf1_p4_mBarChart)
    BarChart pjf1_p4_mBarChart;
    /**
     * projectId is sent with the problem chart request and projectName with the company money
     * request; either one is still null at that point if neither the arguments nor the setters
     * supplied it.
     */
    private String projectId;
    private String projectName;
    ProjectDetailActivity projectDetailActivity;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Leaves the arguments empty, so init falls back on whatever setProjectId and setProjectName
     * stored; if neither was called, both values are null when the requests are built.
     */
    public static ProjectFragment1 newInstance(){
        Bundle args = new Bundle();
        ProjectFragment1 fragment = new ProjectFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * projectId and projectName go into the fields and the arguments, which a fragment the system
     * recreates still has. Both must be set before init, because get_data reads them right away.
     */
    public static ProjectFragment1 newInstance(String projectId, String projectName){
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("projectName", projectName);
        ProjectFragment1 fragment = new ProjectFragment1();
        fragment.setArguments(args);
        fragment.setProjectId(projectId);
        fragment.setProjectName(projectName);
        return fragment;
    }

    @Override
    protected void init(){
        super.init();
        // The host must be a ProjectDetailActivity, or this cast throws ClassCastException.
        projectDetailActivity = (ProjectDetailActivity) getActivity();
        // A value in the arguments wins and the field is only the default used when the key is
        // absent; for example, a fragment from the no-argument newInstance keeps its setter
        // values.
        projectId = getArguments().getString("projectId", projectId);
        projectName = getArguments().getString("projectName", projectName);
        get_data();
    }

    /**
     * The two calls don't depend on each other: each reply carries its own message code, so either
     * chart can be drawn first, or alone if the other request fails.
     */
    private void get_data(){
        get_t2();
        get_t4();
    }

    /**
     * Asks for the company money data, keyed by the user's department id and sort from DataUtils
     * and by projectName; a successful reply becomes message 2.
     */
    private void get_t2(){
        Map<String, String> map = new HashMap<>();
        map.put("deptId", DataUtils.userInfo_deptId);
        map.put("deptSort", DataUtils.userInfo_deptSort);
        map.put("projectName", projectName);

        UrlUtils.getUrlData("/api/homProject/getCompanyMoney", null,
                DataUtils.get_body_json(map), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only logs and shows a toast; the chart stays empty and
                        // nothing retries.
                        e.printStackTrace();
                        Log.e(TAG, "onFailure: " + e.getMessage());
                        ToastUtils.showShort("连接失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response){
                        try{
                            // Reading, parsing and the code checks all sit in one try, so any
                            // exception in these steps ends in the generic toast; errors later in
                            // the handler, such as a bad number, are outside this try.
                            String json = response.body().string();
                            Log.e(TAG, "get_t2: " + json);
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            String code = jsonObject.getString("code");
                            // Code 1030 is checked first and returns after logout, so no message
                            // reaches the handler.
                            if ("1030".equals(code))
                            {
                                DataUtils.logout(getActivity());
                                ToastUtils.showLong("请重新登录");
                                return;
                            }
                            // Only code "0" counts as success; any other code, including a missing
                            // one, shows the server's msg text.
                            if (code != null && "0".equals(code)) {
                                JSONObject list = jsonObject.getJSONObject("list");
                                // The list travels in msg.obj, so the handler, not this callback,
                                // is what touches the views.
                                Message message = handler.obtainMessage(2, list);
                                handler.sendMessage(message);
                            }else
                            {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showShort("获取数据失败:"+msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e(TAG, "catch: "+e.getMessage() );
                            ToastUtils.showShort("数据异常");
                        }
                    }
                });
    }

    /**
     * Follows the same pattern as get_t2 but for the problem chart: it sends deptSort and
     * projectId and posts message 4.
     */
    private void get_t4(){
        Map<String, String> map = new HashMap<>();
        map.put("deptSort", DataUtils.userInfo_deptSort);
        map.put("projectId", projectId);

        UrlUtils.getUrlData("/api/homProject/problemChart", null,
                DataUtils.get_body_json(map), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onFailure: " + e.getMessage());
                        ToastUtils.showShort("连接失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response){
                        try{
                            String json = response.body().string();
                            Log.e(TAG, "get_t4: " + json);
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            String code = jsonObject.getString("code");
                            if ("1030".equals(code))
                            {
                                DataUtils.logout(getActivity());
                                ToastUtils.showLong("请重新登录");
                                return;
                            }
                            if (code != null && "0".equals(code)) {
                                JSONObject list = jsonObject.getJSONObject("list");
                                Message message = handler.obtainMessage(4, list);
                                handler.sendMessage(message);
                            }else
                            {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showShort("获取数据失败:"+msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e(TAG, "catch: "+e.getMessage() );
                            ToastUtils.showShort("数据异常");
                        }
                    }
                });
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment. Only
     * what = 2 and what = 4 do any work, and only while the fragment still has its view.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the screen is left finds no views or activity to draw
            // on.
            if (getView() == null) {
                return;
            }
            JSONObject mapData;
            JSONObject jsonObject;
            switch (msg.what){
                case 0:

                    break;
                case 1:

                    break;
                case 2:
                    jsonObject = (JSONObject) msg.obj;
                    // The name is kept in a static field of DataUtils, so it stays set after this
                    // fragment is gone.
                    DataUtils.personInChargeName = DataUtils.getJsonDataStr(jsonObject,"personInChargeName");
                    // Text reads as label, name, then phone in parentheses; for example, name A
                    // and phone 5 give "项目负责人: A(5)".
                    pj_InCharge.setText("项目负责人: "+DataUtils.personInChargeName
                            +"("+DataUtils.getJsonDataStr(jsonObject,"personInChargePhone")+")");
                    String title = jsonObject.getString("title");
                    ArrayList<String> xAxis = new ArrayList<>();
                    // title holds the x labels separated by single spaces, so "a b c" gives three
                    // labels, while two spaces in a row give an empty label between them. A
                    // missing title leaves no labels.
                    if(title!=null){
                        String[] s1 = title.split(" ");
                        for (int i = 0; i < s1.length; i++) {
                            xAxis.add(s1[i]);
                        }
                    }
                    JSONArray firstD = jsonObject.getJSONArray("firstD");
                    ArrayList<String> yAxis = new ArrayList<>();
                    if(firstD!=null)
                    {
                        for (int i = 0; i < firstD.size(); i++) {
                            // Each firstD element is itself an array whose first item is the bar
                            // value; for example, [["12.5"],["3"]] gives the values "12.5" and
                            // "3". Labels and values pair up by index.
                            yAxis.add(firstD.getJSONArray(i).getString(0));
                        }
                    }
                    initmBarChar(pjf1_p2_mBarChart,xAxis,yAxis);
                    break;
                case 3:

                    break;
                case 4:
                    mapData = (JSONObject) msg.obj;
                    // fifthX is the label array and fifthD an array of value arrays, planned first
                    // and completed second, as setmBarChartTeam reads them.
                    JSONArray xTeans = mapData.getJSONArray("fifthX");
                    JSONArray yTeans = mapData.getJSONArray("fifthD");
                    setmBarChartTeam(pjf1_p4_mBarChart,xTeans,yTeans);
                    break;
                default:
                    break;
            }
        }
    };

    private void testData(){
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("总投资额");
        xAxis.add("计划投资额");
        xAxis.add("实际投资额");

        ArrayList<String> yAxis = new ArrayList<>();
        yAxis.add("24828.9");
        yAxis.add("9738.36");
        yAxis.add("12468.03");

        initmBarChar(pjf1_p2_mBarChart,xAxis,yAxis);

        JSONArray xTeans = new JSONArray();
        xTeans.add("1月");
        xTeans.add("2月");
        xTeans.add("3月");
        xTeans.add("4月");
        xTeans.add("5月");
        xTeans.add("6月");
        xTeans.add("7月");
        xTeans.add("8月");
        xTeans.add("9月");
        xTeans.add("10月");
        xTeans.add("11月");
        xTeans.add("12月");
        JSONArray yTeans = new JSONArray();
        JSONArray t1 = new JSONArray();
        t1.add(230);
        t1.add( 100);
        t1.add(221);
        t1.add(328);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        t1.add(80);
        JSONArray t2 = new JSONArray();
        t2.add(118);
        t2.add(60);
        t2.add(180);
        t2.add(230);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        t2.add(30);
        yTeans.add(t1);
        yTeans.add(t2);
        setmBarChartTeam(pjf1_p4_mBarChart,xTeans,yTeans);
    }

    /**
     * Sets up a static single-series chart: touch, drag and scaling are off, the legend,
     * description and right axis are hidden, and the left axis starts at 0 so bars grow from zero.
     * Both listener methods are empty, and the values are handed on to setData.
     */
    private void initmBarChar(BarChart mChart,ArrayList<String> xAxis,ArrayList<String> yAxis){
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h){}

            @Override
            public void onNothingSelected() {

            }
        });

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        mChart.animateY(1000);

        // 禁止缩放
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        // hide legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setExtraBottomOffset(10);
        XAxis xAxis2 = mChart.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setGranularity(1f); // only intervals of 1
        // About 7 labels are drawn; with granularity 1 they fall on whole x values, which are the
        // bar indices setData uses.
        xAxis2.setLabelCount(7);
        xAxis2.setLabelRotationAngle(-30f);
        xAxis2.setTextSize(9f);
        xAxis2.setTextColor(Color.parseColor("#363C42"));
        xAxis2.setValueFormatter(new MyXFormatter(xAxis));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(Color.parseColor("#363C42"));
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 设置数值
        setData(mChart,yAxis);
    }

    /**
     * Turns each string into a bar at x equal to its index: null, empty or "null" become 0, and
     * anything else goes through Float.parseFloat, which throws on non-numeric text. For example,
     * ["5", null, "2.5"] gives bars 5, 0 and 2.5 at x 0, 1 and 2.
     */
    private void setData(BarChart mChart,ArrayList<String> yAxis) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < yAxis.size(); i++) {
            String str = yAxis.get(i);
            if(str==null||"".equals(str)||"null".equals(str))
            {
                values.add(new BarEntry(i,0));
                continue;
            }
            values.add(new BarEntry(i, Float.parseFloat(str)));
        }
        BarDataSet set1;

        // If the chart already holds data, only the values of its first data set are swapped and
        // the chart recomputes, keeping the existing colors and bar width; the else branch runs
        // the first time.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            // Three gradients are given and MPAndroidChart applies them to bars in turn, so a
            // fourth bar repeats the first gradient.
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(ContextCompat.getColor(getActivity(), R.color.c1_2), ContextCompat.getColor(getActivity(), R.color.c1_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(getActivity(), R.color.c2_2), ContextCompat.getColor(getActivity(), R.color.c2_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(getActivity(), R.color.c3_2), ContextCompat.getColor(getActivity(), R.color.c3_1)));
            set1.setGradientColors(gradientColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.parseColor("#363C42"));
            data.setDrawValues(true);
            // 0.6 of each x unit is bar, leaving 0.4 of space between neighbouring bars.
            data.setBarWidth(0.6f);
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    /**
     * Builds the grouped planned/completed chart from scratch on each call. xAsis gives one label
     * per group, and yAsis must hold at least two arrays: the first is read as planned values and
     * the second as completed, and any further arrays are ignored.
     */
    private void setmBarChartTeam(BarChart mbarChart, JSONArray xAsis,JSONArray yAsis)
    {
        ArrayList<String> xAxis = new ArrayList<String>();
        ArrayList<BarEntry> values_line1 = new ArrayList<>();
        ArrayList<BarEntry> values_line2 = new ArrayList<>();

        for(int i = 0;i<xAsis.size();i++){
            xAxis.add(xAsis.getString(i));
        }

        JSONArray jsonArray = yAsis.getJSONArray(0);
        for(int i = 0;i<jsonArray.size();i++)
        {
            // Bars are placed at x equal to their index here; groupBars below moves them to their
            // group positions.
            values_line1.add(new BarEntry(i,jsonArray.getFloat(i)));
        }
        jsonArray = yAsis.getJSONArray(1);
        for(int i = 0;i<jsonArray.size();i++)
        {
            values_line2.add(new BarEntry(i,jsonArray.getFloat(i)));
        }

        //创建BarDataSet对象
        BarDataSet barDataSet1 = new BarDataSet(values_line1, "计划");
        barDataSet1.setColor(Color.parseColor("#ff3126CF"));
        BarDataSet barDataSet2 = new BarDataSet(values_line2, "完成");
        barDataSet2.setColor(Color.parseColor("#ff89D36F"));

        // 创建 BarData 对象, 此对象就是一个最终对应BarChart要显示的数据
        BarData data = new BarData(barDataSet1, barDataSet2);
        data.setHighlightEnabled(true);
        data.setBarWidth(0.6f);
        float groupSpace = 0.2f;
        float barSpace = 0.1f;
        // 0.8 / 2 - 0.1 = 0.3 per bar. With barSpace 0.1 and groupSpace 0.2, a group spans 2 ×
        // (0.3 + 0.1) + 0.2 = 1.0, so each group fills exactly one x unit and lines up with
        // granularity 1.
        float barWidth = 0.8f / 2 - 0.1f ;// x2 dataset
        data.setBarWidth(barWidth);
        // Grouping starts at x = 0, so group i covers x from i to i + 1, and its centered label
        // sits at i + 0.5.
        data.groupBars(0, groupSpace, barSpace); // start at x = 0

        mbarChart.setExtraBottomOffset(10);
        XAxis xAxis2 = mbarChart.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis2.setDrawAxisLine(false); //不绘制x轴
        xAxis2.setLabelRotationAngle(0); // 坐标显示角度,防止与x轴标签重叠在一起显示不完整(比如文字以60度向上倾斜)
        xAxis2.setDrawGridLines(true); // 绘制网格垂直线
        xAxis2.setGranularity(1f);
        xAxis2.setDrawLabels(true);
        xAxis2.setDrawGridLinesBehindData(false);
        xAxis2.setAxisMinimum(0);
        xAxis2.setCenterAxisLabels(true);


        YAxis leftAxis = mbarChart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis =  mbarChart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setEnabled(false);

        xAxis2.setValueFormatter(new MyXFormatter(xAxis));

        // 重新设置x轴的数值
        xAxis2.setAxisMinimum(data.getXMin()-0.1f);
        xAxis2.setAxisMaximum(data.getXMax()+1.1f);

        //拿到图例设置
        Legend legend = mbarChart.getLegend();
        //图例成方形
        legend.setForm(Legend.LegendForm.SQUARE);
        //方形图例的大小
        legend.setFormSize(16f);
        //方形图例的横线长度
        legend.setFormLineWidth(9f);
        //图例–文字大小
        legend.setTextSize(11f);
        //图例内容垂直居于顶部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //图例水平居于左
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //图例水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //图例绘制在图表外部
        legend.setDrawInside(false);
        //图例条目之间的纵向间距
        legend.setYEntrySpace(20f);
        //图例的纵向偏移
        legend.setYOffset(10f);

        //禁用缩放,允许移动
        mbarChart.setScaleEnabled(false);//缩放
       mbarChart.setDragEnabled(true);//移动
        //让两端的柱子完整显示
        mbarChart.setFitBars(true);
        //HighlightFullBarEnabled这个属性默认是false，当设置为true的时候,highlight就会一整个条的摸样显示选中
        mbarChart.setHighlightFullBarEnabled(false);
        mbarChart.setExtraBottomOffset(10);
        //不绘制右下角标注说明
        mbarChart.setDescription(null);
        // At most 5 x units, which is five groups, are shown at once; dragging, enabled above,
        // scrolls to the rest.
        mbarChart.setData(data);
        //设置xy轴的触摸事件
        mbarChart.setTouchEnabled(true);
        //设置可见的个数为5
        mbarChart.setVisibleXRangeMaximum(5);

        mbarChart.animateY(1500);

        mbarChart.invalidate();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_project_1;
    }
}
