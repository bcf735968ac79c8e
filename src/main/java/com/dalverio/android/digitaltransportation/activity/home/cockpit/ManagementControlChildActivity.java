/*
 * Shows one department's yearly management dashboard: a summary with two money panels and two
 * monthly line charts, all reloaded whenever a year is picked. initData first resolves the year,
 * department and sort key from the launching intent or the shared DataUtils values, then builds
 * the year spinner, whose selection listener is the only caller of get_data. get_data fires three
 * independent requests, and their callbacks never touch views. Each callback posts JSON to handler
 * under a code from 0 to 4, and handler fills the text views or passes the chart arrays to
 * setLineChart. The year and department live in static fields, so every instance of this screen
 * shares them.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MPAndroidChart.MyMarkerView;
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
import okhttp3.Callback;
import okhttp3.Response;

public class ManagementControlChildActivity extends BaseActivity {
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.supervise_add)
    TextView supervise_add;

    /**
     * Static, so every open instance reads and writes the same value, and a screen created later
     * overwrites what an earlier screen's requests send. It is matched against the spinner items
     * through their toString, so it must look like a plain year such as the spinner shows.
     */
    private static String select_year;
    /**
     * Sent with all three requests and passed to the add screen. deptSort is also sent with every
     * request.
     */
    private static String deptId;
    private static String deptName;
    private static String deptSort;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_management_control_child;
    }

    /**
     * The order matters: the statics must be set before the spinner is built, because selecting a
     * spinner item triggers get_data, which reads them.
     */
    @Override
    protected void initData() {
        this.set_intent_data();
        this.set_spinner_year();
    }

    /**
     * The year comes from the intent extra if it is non-empty, else from the year last picked on
     * any screen (DataUtils.year_select), else from the current year. The department falls back
     * from the intent to the logged-in user's. deptSort always comes from the user info, never
     * from the intent.
     */
    private void set_intent_data() {
        Intent intent = getIntent();
        String intent_year = intent.getStringExtra("intent_year");
        if (intent_year != null && !"".equals(intent_year)){
            select_year = intent_year;
        }else {
            if (DataUtils.year_select != null && !"".equals(DataUtils.year_select)){
                select_year = DataUtils.year_select;
            }else {
                select_year = DataUtils.year_now;
            }
        }
        String intent_deptId = intent.getStringExtra("intent_deptId");
        if (intent_deptId != null && !"".equals(intent_deptId)){
            deptId = intent_deptId;
        }else {
            deptId = DataUtils.userInfo_deptId;
        }
        // no name until this department's profile arrives, not the one an earlier screen left
        deptName = null;
        deptSort = DataUtils.userInfo_deptSort;

        Log.e(TAG, "intent_year: "+intent_year);
        Log.e(TAG, "intent_deptId: "+intent_deptId);

        // Only users whose department sort key is "0" get the add button. For anyone else this
        // code never changes the button's visibility or listener.
        if (DataUtils.userInfo_deptSort!=null&&"0".equals(DataUtils.userInfo_deptSort)){
            this.set_supervise_add();
        }

    }

    /**
     * Makes the button visible and opens SuperviseAddActivity with the department currently held
     * in the statics.
     */
    private void set_supervise_add() {
        this.supervise_add.setVisibility(View.VISIBLE);
        this.supervise_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deptId and deptName are read when the button is clicked. deptName is filled by
                // the businessProfile response, so before that response arrives it is null.
                Intent intent = new Intent(ManagementControlChildActivity.this, SuperviseAddActivity.class);
                intent.putExtra("intent_deptId", deptId);
                intent.putExtra("intent_deptName", deptName);
                startActivity(intent);
            }
        });
    }

    private void set_spinner_year() {
        // Reaches the Spinner's private mPopup field to cap the dropdown at 500 pixels. If the
        // field is absent or is not a ListPopupWindow, the exception is swallowed and the default
        // height stays.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner_year);
            //设置 Spinner 弹出窗口的高度（像素单位）
            popupWindow.setHeight(500);
        } catch (Exception e) {
        }
        // Years run newest first, from the current year down to 2001, so if the current year is Y
        // the list has Y - 2000 entries, with Y at position 0.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        while (year>2000){
            year_list.add(year);
            year--;
        }
        ArrayAdapter<Integer> arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, year_list);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(arr_adapter);
        // A selection stores the year in the static, in DataUtils and in shared preferences, so
        // screens opened later without an intent year start on it. It then reloads all three
        // sections.
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                select_year = year_list.get(i).toString();
                DataUtils.year_select = select_year;
                DataUtils.setSharedString(ManagementControlChildActivity.this, "year_select", "year_select", select_year);

                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_year.setVisibility(View.VISIBLE);
        // Selecting the resolved year here is what leads to loading. If select_year matches no
        // entry, for example a year before 2001, the selection is left unchanged, and any later
        // selection event replaces select_year with that entry's year.
        setSpinnerItemSelectedByValue(spinner_year,select_year);
    }

    /**
     * Raw list of Integer years, filled once by set_spinner_year and backing the spinner's
     * adapter. As an instance field initializer, it already exists before initData runs.
     */
    List year_list = new ArrayList<>();

    /**
     * Linear search over the adapter comparing each item's toString with value. The Integer 2019
     * matches "2019". The first match wins, and no match leaves the current selection as it was.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value){
        SpinnerAdapter adapter = spinner.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            String tmp = adapter.getItem(i).toString();
            if (value.equals(tmp)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * The three requests run independently with no ordering between them. Each response updates
     * only its own section, so the sections can appear in any order.
     */
    private void get_data() {
        this.get_t1();
        this.get_t2_1();
        this.get_t2_2();
    }

    /**
     * Loads the department name and the two money panels for the selected year and department.
     */
    private void get_t1() {
        Map<String,String> map = new HashMap<>();
        map.put("year",select_year);
        map.put("deptId",deptId);
        map.put("deptSort",deptSort);
        // The request body is built from year, deptId and deptSort. The other two requests send
        // the same three values.
        UrlUtils.getUrlData("/api/homManagement/businessProfile", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage() );
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "get_t1: "+body );
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out instead of showing data.
                    if ("1030".equals(code)){//token过期
                        DataUtils.logout(ManagementControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                    }else if (code!=null&&"0".equals(code)){
                        // The name is posted before the panel array is read, so it still shows if
                        // the array is short. With fewer than two items, get(1) throws and the
                        // catch shows the data error toast. Item 0 fills the first panel and item
                        // 1 the second.
                        JSONObject list = jsonObject.getJSONObject("list");
                        String deptName = list.getString("deptName");
                        // The static is written here, before handler runs, so the add button can
                        // pick up the name as soon as the response is parsed.
                        ManagementControlChildActivity.deptName = deptName;
                        Message message = handler.obtainMessage(0, deptName);
                        handler.sendMessage(message);

                        JSONArray arr_list = list.getJSONArray("list");
                        JSONObject product = (JSONObject) arr_list.get(0);
                        JSONObject expense = (JSONObject) arr_list.get(1);
                        message = handler.obtainMessage(1, product);
                        handler.sendMessage(message);
                        message = handler.obtainMessage(2, expense);
                        handler.sendMessage(message);

                    }else {
                        // Any code other than "0" or "1030" shows the server's msg text.
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage() );
                    showMsgToast("数据异常");
                }
            }
        });
    }

    @BindView(R.id.tag1_c_deptName)
    TextView tag1_c_deptName;//部门名

    @BindView(R.id.tag1_p1_1_title)
    TextView tag1_p1_1_title;
    @BindView(R.id.tag1_p1_1_lt1_1)
    TextView tag1_p1_1_lt1_1;
    @BindView(R.id.tag1_p1_1_lt1_2)
    TextView tag1_p1_1_lt1_2;
    @BindView(R.id.tag1_p1_1_lt2_1)
    TextView tag1_p1_1_lt2_1;
    @BindView(R.id.tag1_p1_1_rt1_1)
    TextView tag1_p1_1_rt1_1;
    @BindView(R.id.tag1_p1_1_rt1_2)
    TextView tag1_p1_1_rt1_2;

    @BindView(R.id.tag1_p1_2_title)
    TextView tag1_p1_2_title;
    @BindView(R.id.tag1_p1_2_lt1_1)
    TextView tag1_p1_2_lt1_1;
    @BindView(R.id.tag1_p1_2_lt1_2)
    TextView tag1_p1_2_lt1_2;
    @BindView(R.id.tag1_p1_2_lt2_1)
    TextView tag1_p1_2_lt2_1;
    @BindView(R.id.tag1_p1_2_rt1_1)
    TextView tag1_p1_2_rt1_1;
    @BindView(R.id.tag1_p1_2_rt1_2)
    TextView tag1_p1_2_rt1_2;

    /**
     * Created with the no-argument Handler while the activity is constructed, so it runs on that
     * thread's looper. Codes: 0 is the name, 1 and 2 are the money panels, 3 is the income chart
     * and 4 is the net profit chart.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what){
                case 0:
                    String obj = (String) msg.obj;
                    tag1_c_deptName.setText(obj);
                    // Repeats the static write already done in the callback, so the add button
                    // gets the same name either way.
                    deptName = obj;
                    break;
                case 1:
                    JSONObject product = (JSONObject) msg.obj;
                    // The title joins title, titleMoney and the unit "万元". For title "A" and
                    // titleMoney "12" it reads "A12万元". The money values are read with getString
                    // directly, not through getJsonDataStr.
                    tag1_p1_1_title.setText(DataUtils.getJsonDataStr(product,"title")+DataUtils.getJsonDataStr(product,"titleMoney")+"万元");
                    tag1_p1_1_lt1_1.setText(DataUtils.getJsonDataStr(product,"income")+"(万元)");
                    tag1_p1_1_lt1_2.setText(product.getString("incomeMoney"));
                    tag1_p1_1_lt2_1.setText("同比"+DataUtils.getJsonDataStr(product,"increase"));
                    tag1_p1_1_rt1_1.setText(DataUtils.getJsonDataStr(product,"budget")+"(万元)");
                    tag1_p1_1_rt1_2.setText(product.getString("budgetMoney"));
                    break;
                case 2:
                    JSONObject expense = (JSONObject) msg.obj;
                    tag1_p1_2_title.setText(DataUtils.getJsonDataStr(expense,"title")+DataUtils.getJsonDataStr(expense,"titleMoney")+"万元");
                    tag1_p1_2_lt1_1.setText(DataUtils.getJsonDataStr(expense,"income")+"(万元)");
                    tag1_p1_2_lt1_2.setText(expense.getString("incomeMoney"));
                    tag1_p1_2_lt2_1.setText("同比"+DataUtils.getJsonDataStr(expense,"increase"));
                    tag1_p1_2_rt1_1.setText(DataUtils.getJsonDataStr(expense,"budget")+"(万元)");
                    tag1_p1_2_rt1_2.setText(expense.getString("budgetMoney"));
                    break;
                case 3:
                    JSONObject jo = (JSONObject) msg.obj;
                    tag1_p2_1_title.setText(jo.getString("title"));

                    JSONArray firstX = jo.getJSONArray("firstX");
                    JSONArray firstD = jo.getJSONArray("firstD");
                    JSONArray ltLegend = jo.getJSONArray("ltLegend");
                    // The whole panel is hidden when either the x labels or the data rows are
                    // missing or empty. ltLegend is not checked, so drawing relies on it having
                    // one name per data row.
                    if (firstX == null || firstX.size()<=0
                            || firstD == null || firstD.size()<=0){
                        tag1_p2_1.setVisibility(View.GONE);
                    }else {
                        tag1_p2_1.setVisibility(View.VISIBLE);
                        setLineChart(lineChart1, firstX, firstD, ltLegend);
                    }
                    break;
                case 4:
                    jo = (JSONObject) msg.obj;
                    tag1_p2_2_title.setText(jo.getString("title"));

                    firstX = jo.getJSONArray("firstX");
                    firstD = jo.getJSONArray("firstD");
                    ltLegend = jo.getJSONArray("ltLegend");
                    // Same rule as code 3, applied to the net profit panel and lineChart2.
                    if (firstX == null || firstX.size()<=0
                            || firstD == null || firstD.size()<=0){
                        tag1_p2_2.setVisibility(View.GONE);
                    }else {
                        tag1_p2_2.setVisibility(View.VISIBLE);
                        setLineChart(lineChart2, firstX, firstD, ltLegend);
                    }
                    break;
            }
        }
    };

    @BindView(R.id.lineChart1)
    LineChart lineChart1;
    @BindView(R.id.tag1_p2_1)
    LinearLayout tag1_p2_1;
    @BindView(R.id.tag1_p2_1_title)
    TextView tag1_p2_1_title;

    @BindView(R.id.lineChart2)
    LineChart lineChart2;
    @BindView(R.id.tag1_p2_2)
    LinearLayout tag1_p2_2;
    @BindView(R.id.tag1_p2_2_title)
    TextView tag1_p2_2_title;

    /**
     * Loads the income chart. The whole list object goes to handler code 3, which holds title,
     * firstX, firstD and ltLegend.
     */
    private void get_t2_1() {
        Map<String,String> map = new HashMap<>();
        map.put("year",select_year);
        map.put("deptId",deptId);
        map.put("deptSort",deptSort);
        UrlUtils.getUrlData("/api/homManagement/businessIncome", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage() );
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "get_t2_1: "+body );
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)){//token过期
                        DataUtils.logout(ManagementControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                    }else if (code!=null&&"0".equals(code)){
                        JSONObject list = jsonObject.getJSONObject("list");
                        Message message = handler.obtainMessage(3, list);
                        handler.sendMessage(message);
                    }else {
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage() );
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Loads the net profit chart with the same request body and response shape as get_t2_1, posted
     * as handler code 4.
     */
    private void get_t2_2() {
        Map<String,String> map = new HashMap<>();
        map.put("year",select_year);
        map.put("deptId",deptId);
        map.put("deptSort",deptSort);
        UrlUtils.getUrlData("/api/homManagement/getNetProfit", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage() );
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Log.e(TAG, "get_t2_2: "+body );
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)){//token过期
                        DataUtils.logout(ManagementControlChildActivity.this);
                        ToastUtils.showLong("请重新登录");
                    }else if (code!=null&&"0".equals(code)){
                        JSONObject list = jsonObject.getJSONObject("list");
                        Message message = handler.obtainMessage(4, list);
                        handler.sendMessage(message);
                    }else {
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:"+msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage() );
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * Runs on the same chart object on every year change, so all settings are reapplied and
     * setData replaces the previous lines. The steps run in order: touch and look settings,
     * marker, legend, both axes, and data last.
     */
    private void setLineChart(LineChart lineChart, JSONArray firstX, JSONArray firstD, JSONArray ltLegend) {
        //关闭图表的描述文字
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);

        // 设置触摸
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // 能否拖拽
        lineChart.setDragEnabled(false);
        // 是否可以缩放
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);    //是否显示表格颜色

        lineChart.setHighlightPerDragEnabled(true);
        // 设置可以缩放
        lineChart.setPinchZoom(true);
        // 设置背景色
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false); // grid background 是否显示灰色区域
        // Scale factors of 1 leave the current zoom unchanged.
        lineChart.zoom(1f,1f,0f,0f);

        // Replays the one-second horizontal animation each time new data is drawn.
        lineChart.animateX(1000);
        lineChart.setExtraBottomOffset(10);

        setMarker(lineChart);

        setChartLegend(lineChart);

        setXAxis(lineChart, firstX);

        setYAxis(lineChart);

        setData(lineChart, firstD, ltLegend);
    }

    /**
     * The marker view is attached to this chart, so it appears at a point when the user touches
     * and highlights it.
     */
    private void setMarker(LineChart lineChart) {
        //设置mark
        MyMarkerView mv = new MyMarkerView(this);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
    }

    private void setChartLegend(LineChart lineChart) {
        //设置图例
        Legend legend = lineChart.getLegend();
        legend.setTextColor(Color.BLACK);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(4f);
        legend.setWordWrapEnabled(true);//是否支持自动换行折行

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(true);
    }

    private void setXAxis(LineChart lineChart, JSONArray firstX) {
        //坐标轴1
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);    //不绘制网格线

        // A fixed range from 0 to 12, with 13 labels and a granularity of 1, gives exactly one
        // label per integer x, no matter how many points arrive.
        xAxis.setAxisMaximum(12f);//设置x轴最大的坐标值
        xAxis.setAxisMinimum(0f);//设置x轴最小的坐标值
        xAxis.setLabelCount(13);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The leading empty string shifts each label to index j+1, the same x that setData gives
        // the j-th value. With firstX ["a","b"] the list is ["", "a", "b"], and x = 1 is labelled
        // "a".
        ArrayList<String> xValues = new ArrayList<>();
        xValues.add("");
        for (int i = 0; i < firstX.size(); i++) {
            xValues.add(firstX.getString(i));
        }
        xAxis.setValueFormatter(new MyXFormatter(xValues));//设置x轴上坐标对应的值
    }

    private void setYAxis(LineChart lineChart) {
        //坐标轴2
        YAxis leftAxis = lineChart.getAxisLeft();
        //关闭起始零点线
        leftAxis.setDrawZeroLine(false);
        //间距大小作配置
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Builds one line per inner array of firstD, named by the ltLegend entry at the same index. A
     * row with more values than ltLegend has names makes getString throw.
     */
    private void setData(LineChart lineChart, JSONArray firstD, JSONArray ltLegend) {


        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < firstD.size(); i++) {
            JSONArray arr = firstD.getJSONArray(i);
            List<Entry> entryList1 = new ArrayList<>();
            // Each value stays at its own month's x = j+1 and an empty month gets no point, so
            // ["5","","7"] becomes points (1,5) and (3,7). Any value that is not numeric makes
            // getFloat throw.
            for (int j = 0; j < arr.size(); j++) {
                if (!TextUtils.isEmpty(arr.getString(j))) {
                    entryList1.add(new Entry(j+1, arr.getFloat(j)));
                }
            }
            LineDataSet lineDataSet1 = new LineDataSet(entryList1, ltLegend.getString(i));
            // Colours cycle by row index modulo 3, so rows 0 and 3 share a colour. The initial
            // value is always overwritten, because i % 3 is 0, 1 or 2 for every non-negative i.
            int color = Color.parseColor("#11A7F6");
            if (i%3==0){
                color = Color.parseColor("#89D36F");
            } else if (i%3==1) {
                color = Color.parseColor("#11A7F6");
            } else if (i%3==2) {
                color = Color.parseColor("#F5614E");
            }
            this.setLine(lineDataSet1, color);
            sets.add(lineDataSet1);
        }
        LineData lineData1 = new LineData(sets);

        // Hiding the values here on the LineData applies to every line, so the value text colour
        // and size set in setLine only show if this is turned back on.
        lineData1.setDrawValues(false);//是否显示对应点的值
        lineChart.setData(lineData1);
    }

    /**
     * Gives a line and its circles the same colour, with a dashed highlight line when a point is
     * touched and no fill under the curve.
     */
    private void setLine(LineDataSet lineDataSet, int color) {
        lineDataSet.setColor(color);
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);

        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextColor(Color.BLUE);
        lineDataSet.setValueTextSize(20f);
        lineDataSet.setDrawFilled(false);//不显示填充颜色
    }
}
