/*
 * Shows a yearly management dashboard for one department: two summary panels, a bar chart and two
 * clickable project tables, loaded from four backend calls keyed by year, department id and
 * department sort. initData resolves those three keys from the launching intent or from DataUtils,
 * then fills a year spinner whose selection listener stores the year and calls get_data. Each
 * get_* method posts a JSON body through UrlUtils and, in its OkHttp callback, parses the reply
 * and sends numbered messages to handler, which updates the views on the main thread. Reply code 0
 * means success, 1030 logs the user out, and any other code or parse failure shows a toast.
 * Tapping a table row opens ManagementControlChildActivity for that row's department and the
 * current year.
 */
package com.dalverio.android.digitaltransportation.activity.home.cockpit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.fragment.mine.P3TableRowFragment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.MPAndroidChart.CallCountValueFormatter;
import com.dalverio.android.digitaltransportation.utils.MPAndroidChart.MyXFormatter;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ManagementControlActivity extends BaseActivity {


    /**
     * Year selector; its selection listener is what triggers every data load.
     */
    @BindView(R.id.spinner_year)Spinner spinner_year;

    /**
     * First summary panel, filled by handler message 1 from the first object of the getListComen
     * reply; the lt views carry the income label, income value and year-on-year text, the rt views
     * the budget label and value.
     */
    @BindView(R.id.tag1_p1_1_title)TextView tag1_p1_1_title;
    @BindView(R.id.tag1_p1_1_lt1_1)TextView tag1_p1_1_lt1_1;
    @BindView(R.id.tag1_p1_1_lt1_2)TextView tag1_p1_1_lt1_2;
    @BindView(R.id.tag1_p1_1_lt2_1)TextView tag1_p1_1_lt2_1;
    @BindView(R.id.tag1_p1_1_rt1_1)TextView tag1_p1_1_rt1_1;
    @BindView(R.id.tag1_p1_1_rt1_2)TextView tag1_p1_1_rt1_2;

    /**
     * Second summary panel, same layout as the first, filled by handler message 2 from the second
     * object of the getListComen reply.
     */
    @BindView(R.id.tag1_p1_2_title)TextView tag1_p1_2_title;
    @BindView(R.id.tag1_p1_2_lt1_1)TextView tag1_p1_2_lt1_1;
    @BindView(R.id.tag1_p1_2_lt1_2)TextView tag1_p1_2_lt1_2;
    @BindView(R.id.tag1_p1_2_lt2_1)TextView tag1_p1_2_lt2_1;
    @BindView(R.id.tag1_p1_2_rt1_1)TextView tag1_p1_2_rt1_1;
    @BindView(R.id.tag1_p1_2_rt1_2)TextView tag1_p1_2_rt1_2;

    /**
     * Chart container; message 3 sets it to GONE when either axis array is missing or empty, so no
     * empty chart is drawn.
     */
    @BindView(R.id.tag1_p2_1)LinearLayout tag1_p2_1;
    @BindView(R.id.tag1_p2_1_title)TextView tag1_p2_1_title;

    /**
     * Titles and tables of the two project lists: table 1 comes from getList through messages 4
     * and 5, table 2 from getProfit through messages 6 and 7; child 0 of each table is kept as the
     * header.
     */
    @BindView(R.id.tag1_p3_1_title)TextView tag1_p3_1_title;
    @BindView(R.id.tag1_p3_table_1)TableLayout tag1_p3_table_1;
    @BindView(R.id.tag1_p3_2_title)TextView tag1_p3_2_title;
    @BindView(R.id.tag1_p3_table_2)TableLayout tag1_p3_table_2;

    /**
     * Filled by initmBarChar and setData; after the first fill, setData reuses the chart's first
     * data set instead of building a new one.
     */
    @BindView(R.id.mBarChart)BarChart mBarChart;


    /**
     * Raw list of Integer years, newest first, backing the spinner adapter; a spinner position
     * indexes straight into it, so it must not be reordered after the adapter is set.
     */
    List year_list = new ArrayList();

    /**
     * Year string sent with every request and passed to the child screen; static, so it is shared
     * by every instance of this activity and keeps its value until set_intent_data or the spinner
     * overwrites it.
     */
    private static String select_year;

    /**
     * Department id sent with every request: the intent_deptId extra, or DataUtils.userInfo_deptId
     * when that extra is missing or empty.
     */
    private static String deptId;

    /**
     * Department sort sent with every request; always taken from DataUtils.userInfo_deptSort,
     * never from the intent.
     */
    private static String deptSort;

    private static String deptName;


    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread; request callbacks hand their parsed results here so that only this code touches
     * views. msg.what picks the target: 1 and 2 the summary panels, 3 the chart, 4 and 6 the table
     * titles, 5 and 7 the table rows.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    JSONObject jo_1 = (JSONObject) msg.obj;
                    // The title joins title and titleMoney and appends the ten-thousand-yuan unit;
                    // the income and budget labels get that unit in brackets, while the money
                    // values are set as the raw strings from the reply.
                    tag1_p1_1_title.setText(DataUtils.getJsonDataStr(jo_1, "title") + DataUtils.getJsonDataStr(jo_1, "titleMoney") + "万元");
                    tag1_p1_1_lt1_1.setText(DataUtils.getJsonDataStr(jo_1, "income") + "(万元)");
                    // getString gives null for a missing key, and setText shows null as empty
                    // text.
                    tag1_p1_1_lt1_2.setText(jo_1.getString("incomeMoney"));
                    tag1_p1_1_lt2_1.setText("同比" + DataUtils.getJsonDataStr(jo_1, "increase"));
                    tag1_p1_1_rt1_1.setText(DataUtils.getJsonDataStr(jo_1, "budget") + "(万元)");
                    tag1_p1_1_rt1_2.setText(jo_1.getString("budgetMoney"));
                    break;
                case 2:
                    // Same mapping as case 1, applied to the second object of the reply.
                    JSONObject jo_2 = (JSONObject) msg.obj;
                    tag1_p1_2_title.setText(DataUtils.getJsonDataStr(jo_2, "title") + DataUtils.getJsonDataStr(jo_2, "titleMoney") + "万元");
                    tag1_p1_2_lt1_1.setText(DataUtils.getJsonDataStr(jo_2, "income") + "(万元)");
                    tag1_p1_2_lt1_2.setText(jo_2.getString("incomeMoney"));
                    tag1_p1_2_lt2_1.setText("同比" + DataUtils.getJsonDataStr(jo_2, "increase"));
                    tag1_p1_2_rt1_1.setText(DataUtils.getJsonDataStr(jo_2, "budget") + "(万元)");
                    tag1_p1_2_rt1_2.setText(jo_2.getString("budgetMoney"));
                    break;
                case 3:
                    JSONObject jo = (JSONObject) msg.obj;
                    // The title is set before the arrays are checked, so it updates even when the
                    // chart is then hidden.
                    tag1_p2_1_title.setText(jo.getString("title"));
                    JSONArray fifthX = jo.getJSONArray("fifthX");
                    JSONArray fifthD = jo.getJSONArray("fifthD");
                    // Both arrays must exist and be non-empty; their lengths are not compared, so
                    // the chart gets one label per fifthX entry and one bar per fifthD entry.
                    if(fifthX != null && fifthX.size() > 0 && fifthD != null && fifthD.size() > 0){
                        tag1_p2_1.setVisibility(View.VISIBLE);
                        initmBarChar(mBarChart, fifthX, fifthD);
                    }else{
                        tag1_p2_1.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // msg.obj is a String here, unlike the JSON payloads of the other cases; the
                    // sender must keep the payload type in step with the what code, or this cast
                    // throws.
                    tag1_p3_1_title.setText((String) msg.obj);
                    break;
                case 5:
                    // Rebuilds every row below the header; a null array leaves only the header.
                    add_tableRow(tag1_p3_table_1, (JSONArray) msg.obj);
                    break;
                case 6:
                    tag1_p3_2_title.setText((String) msg.obj);
                    break;
                case 7:
                    add_tableRow(tag1_p3_table_2, (JSONArray) msg.obj);
                    break;
            }
        }
    };



    @Override
    protected int getLayoutID() {
        return R.layout.activity_management_control;
    }

    /**
     * Order matters: set_intent_data must fill select_year before set_spinner_year tries to select
     * it, and the spinner's selection is what starts the first load.
     */
    @Override
    protected void initData() {
        set_intent_data();
        set_spinner_year();
    }

    /**
     * Year precedence is the intent_year extra, then DataUtils.year_select (the last year picked
     * in the spinner), then DataUtils.year_now, with an empty string counting as missing at each
     * step; for example, no extra and an empty year_select gives year_now.
     */
    private void set_intent_data() {
        Intent intent = getIntent();
        String select_year_temp = intent.getStringExtra("intent_year");
        if(select_year_temp == null || "".equals(select_year_temp)){
            if(DataUtils.year_select == null || "".equals(DataUtils.year_select)){
                select_year = DataUtils.year_now;
            }else{
                select_year = DataUtils.year_select;
            }
        }else{
            select_year = select_year_temp;
        }

        String deptId_temp = intent.getStringExtra("intent_deptId");
        if(deptId_temp == null || "".equals(deptId_temp)){
            deptId = DataUtils.userInfo_deptId;
        }else{
            deptId = deptId_temp;
        }

        deptSort = DataUtils.userInfo_deptSort;

    }


    private void set_spinner_year() {
        try {
            // Reads Spinner's private mPopup field by reflection to cap the dropdown list at 500
            // pixels; if the field is missing, inaccessible or not a ListPopupWindow, the
            // exception is swallowed and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner_year);
            //设置高度
            popupWindow.setHeight(500);
        } catch (Exception e) {
            ;
        }

        // Lists years from the current calendar year down to 2001, stopping before 2000; with a
        // current year Y the adapter holds Y - 2000 entries, newest at position 0.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        while (year > 2000){
            year_list.add(year);
            year--;
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, year_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(dataAdapter);
        // Fires for the initial selection as well as for user picks, so this is where the first
        // get_data happens; nothing else in this class calls get_data.
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The chosen year is stored in three places: the static field the requests read,
                // DataUtils.year_select, which set_intent_data falls back to, and shared
                // preferences under year_select.
                select_year = year_list.get(position).toString();
                DataUtils.year_select = select_year;
                DataUtils.setSharedString(ManagementControlActivity.this, "year_select", "year_select", select_year);
                get_data();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_year.setVisibility(View.VISIBLE);

        // Runs after the listener is attached, so when the wanted year is in the list the spinner
        // starts on it rather than on position 0.
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }


    /**
     * Scans the adapter for the first item whose string form equals value and selects it; items
     * are Integers, so matching is on their toString text. If nothing matches, the selection is
     * left unchanged. value must not be null, since equals is called on it.
     */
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

    /**
     * Starts four independent asynchronous requests with the same year, deptId and deptSort;
     * replies can arrive in any order, which is fine because each reply updates only its own
     * views.
     */
    private void get_data(){
        get_t1();
        get_t2();
        get_t3_1();
        get_t3_2();
    }

    /**
     * Fetches the two summary panels; the reply's list array must hold at least two objects, the
     * first feeding message 1 and the second message 2.
     */
    private void get_t1(){
        HashMap<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);

        // The callback passes results to handler rather than touching views, since the callback
        // methods may run off the main thread.
        UrlUtils.getUrlData("/api/homManagement/getListComen", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body; a missing body, unparsable text or a missing
                    // field throws and is handled by the catch below.
                    String responseStr = response.body().string();
                    Log.e(TAG, "get_t1: " + responseStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    String code = jsonObject.getString("code");
                    // Code 1030 is checked before success: the user is logged out, asked to log in
                    // again, and nothing else is shown.
                    if ("1030".equals(code)){
                        DataUtils.logout(ManagementControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        JSONArray dataArray = jsonObject.getJSONArray("list");
                        // Both objects are read before either message is sent, so with fewer than
                        // two entries get throws and neither panel updates.
                        JSONObject jo_1 = (JSONObject) dataArray.get(0);
                        JSONObject jo_2 = (JSONObject) dataArray.get(1);
                        Message msg_1 = handler.obtainMessage(1, jo_1);
                        handler.sendMessage(msg_1);
                        Message msg_2 = handler.obtainMessage(2, jo_2);
                        handler.sendMessage(msg_2);
                    } else {
                        // Any code other than 0 or 1030 shows the server's msg text; a missing msg
                        // appears as the word null in the toast.
                        String msg = jsonObject.getString("msg");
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
     * Fetches the chart data: the reply's data array must have at least one object, whose title,
     * fifthX and fifthD are handled by message 3.
     */
    private void get_t2(){
        HashMap<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        UrlUtils.getUrlData("/api/homManagement/list", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();

                    Log.e(TAG, "get_t2: " + responseStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)){
                        DataUtils.logout(ManagementControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        // Only the first element of data is used; an empty array throws and ends
                        // in the catch.
                        JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
                        Message msg_3 = handler.obtainMessage(3, data);
                        handler.sendMessage(msg_3);
                    } else {
                        String msg = jsonObject.getString("msg");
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
     * Fetches the first project table; here list is an object, not an array as in get_t1, holding
     * a title and an inner list of row objects.
     */
    private void get_t3_1(){
        HashMap<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        // Built once so the exact body that is sent can also be logged.
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_t3_1_body_json: " + body_json );
        UrlUtils.getUrlData("/api/homManagement/getList", null, body_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    Log.e(TAG, "get_t3_1: " + responseStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)){
                        DataUtils.logout(ManagementControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        // getJSONObject returns null when list is absent, and the next getString
                        // then throws into the catch, so neither the title nor the rows change.
                        JSONObject data = jsonObject.getJSONObject("list");
                        String title = data.getString("title");
                        // The title goes out before the rows; the handler processes messages in
                        // send order, so the heading is set before the table is rebuilt.
                        Message msg_1 = handler.obtainMessage(4, title);
                        handler.sendMessage(msg_1);
                        JSONArray list = data.getJSONArray("list");
                        Message msg_2 = handler.obtainMessage(5, list);
                        handler.sendMessage(msg_2);
                    } else {
                        String msg = jsonObject.getString("msg");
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
     * Same shape as get_t3_1, sent to getProfit and feeding the second table through messages 6
     * and 7.
     */
    private void get_t3_2(){
        HashMap<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        UrlUtils.getUrlData("/api/homManagement/getProfit", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    Log.e(TAG, "get_t3_2: " + responseStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)){
                        DataUtils.logout(ManagementControlActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("list");
                        String title = data.getString("title");
                        Message msg_3 = handler.obtainMessage(6, title);
                        handler.sendMessage(msg_3);
                        JSONArray list = data.getJSONArray("list");
                        Message msg_4 = handler.obtainMessage(7, list);
                        handler.sendMessage(msg_4);
                    } else {
                        String msg = jsonObject.getString("msg");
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

    // 添加新的TableRow
    private void add_tableRow(TableLayout tableLayout, JSONArray dataArray){
        // 添加数据行
        // 获取TableLayout中的行数
        int count = tableLayout.getChildCount();
        // 移除第二个及以后的行
        if(count > 1){
            // Child 0 is the header row and stays; every row after it is removed before refilling.
            // With six children, removeViews(1, 5) leaves just the header.
            tableLayout.removeViews(1, count - 1);
        }

        // A reply without a row array leaves only the header.
        for(int i = 0; dataArray != null && i < dataArray.size(); i++){
            JSONObject object_json = dataArray.getJSONObject(i);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Each row is inflated from t1_p3_item_row and its item_tableRow view is added to the
            // table; the code below expects its first five children to be TextViews, filled by
            // index.
            View item_view = inflater.inflate(R.layout.t1_p3_item_row, null);
            TableRow tableRow = item_view.findViewById(R.id.item_tableRow);
            tableLayout.addView(tableRow);

            // Stripes by data index: rows 0, 2, 4 are white and 1, 3, 5 use F5, so the first data
            // row under the header is always white.
            if (i % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.F5));
            }
            //获取TableRow的子组件
            ((TextView)tableRow.getChildAt(0)).setText(object_json.getString("projectName"));
            ((TextView)tableRow.getChildAt(1)).setText(object_json.getString("budget"));
            ((TextView)tableRow.getChildAt(2)).setText(object_json.getString("complete"));
            ((TextView)tableRow.getChildAt(3)).setText(object_json.getString("completion"));
            ((TextView)tableRow.getChildAt(4)).setText(object_json.getString("yearCompletion"));

            // object_json is captured per row, so each row opens its own deptId and deptSort;
            // select_year is read at tap time, giving the year current at that moment.
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ManagementControlActivity.this, ManagementControlChildActivity.class);
                    intent.putExtra("intent_year", select_year);
                    intent.putExtra("intent_deptId", object_json.getString("deptId"));
                    intent.putExtra("intent_deptSort", object_json.getString("deptSort"));
                    startActivity(intent);
                }
            });
        }
    }




    /**
     * Adds four P3TableRowFragment instances, indexes 0 to 3, into the first table's container
     * within one transaction, shown and then committed together at the end.
     */
    private void initRow(){
        //设置一个表格固定布局
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        P3TableRowFragment t1 = P3TableRowFragment.newInstance(0, "aaa");
        transaction.add(R.id.tag1_p3_table_1, t1);
        transaction.show(t1);
        P3TableRowFragment t2 = P3TableRowFragment.newInstance(1, "bbb");
        transaction.add(R.id.tag1_p3_table_1, t2);
        transaction.show(t2);
        P3TableRowFragment t3 = P3TableRowFragment.newInstance(2, "ccc");
        transaction.add(R.id.tag1_p3_table_1, t3);
        transaction.show(t3);
        P3TableRowFragment t4 = P3TableRowFragment.newInstance(3, "ddd");
        transaction.add(R.id.tag1_p3_table_1, t4);
        transaction.show(t4);
        transaction.commit();
    }

    /**
     * Appends eight placeholder rows to the first table, with cells reading t1___i to t5___i and
     * the same striping as add_tableRow; existing rows are not removed first.
     */
    private void initTable(){
        LayoutInflater inflater = LayoutInflater.from(this);
        TableLayout tableLayout = findViewById(R.id.tag1_p3_table_1);
        for(int i = 0; i < 8; i++){
            View item_view = inflater.inflate(R.layout.t1_p3_item_row, null);
            TableRow tableRow = item_view.findViewById(R.id.item_tableRow);
            tableLayout.addView(tableRow);
            if (i % 2 == 0) {
                tableRow.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tableRow.setBackgroundColor(getResources().getColor(R.color.F5));
            }
            ((TextView)tableRow.getChildAt(0)).setText("t1___" + i);
            ((TextView)tableRow.getChildAt(1)).setText("t2___" + i);
            ((TextView)tableRow.getChildAt(2)).setText("t3___" + i);
            ((TextView)tableRow.getChildAt(3)).setText("t4___" + i);
            ((TextView)tableRow.getChildAt(4)).setText("t5___" + i);
        }

    }

    /**
     * fifthX supplies the x-axis labels and fifthD the bar heights, matched by index. setData
     * draws a fifthD entry that is not a number as 0.
     */
    private void initmBarChar(BarChart mBarChart, JSONArray fifthX, JSONArray fifthD){
        //设置BarChart的一些样式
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
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.animateY(1000);
        // Scaling, touch and drag are all off, so the chart does not react to touch and the empty
        // selection callbacks above have nothing to handle.
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        // Adds 10 to the bottom offset, below the rotated x labels.
        mBarChart.setExtraBottomOffset(10);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indexes, matching the integer x positions setData
        // gives the bars; labels are rotated by -30 degrees at a small text size.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setLabelRotationAngle(-30f);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#363C42"));
        // Labels are collected in fifthX order and handed to MyXFormatter.
        ArrayList<String> xData_2 = new ArrayList<>();
        for (int i = 0;i < fifthX.size();i++){
            xData_2.add(fifthX.getString(i));
        }
        xAxis.setValueFormatter(new MyXFormatter(xData_2));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setGridLineWidth(1f);
        // The left axis is fixed to start at 0, and the right axis is hidden below.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(Color.parseColor("#363C42"));

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Heights are kept as strings here and parsed in setData.
        ArrayList<String> yData_2 = new ArrayList<>();
        for (int i = 0;i < fifthD.size();i++){
            yData_2.add(fifthD.getString(i));
        }
        setData(yData_2);
    }

    /**
     *
     * @param yData_2 用于绘制Bar柱状图的数据
     */
    private void setData(ArrayList<String> yData_2) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < yData_2.size(); i++) {
            // The bar x position is the list index, which ties each bar to the label at the same
            // index in fifthX. An empty, null or non-numeric value gets a bar of 0 in its place.
            float y = 0f;
            try {
                y = Float.parseFloat(yData_2.get(i));
            } catch (NumberFormatException | NullPointerException e) {
            }
            values.add(new BarEntry(i, y));
        }
        // Once the chart holds a data set, later calls, such as after a year change, only swap its
        // values and notify, keeping the colours and bar width set the first time.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            // First call: builds the single data set with six gradient colours; MPAndroidChart
            // picks the gradient by bar index modulo the list size, so bar 6 reuses the first
            // gradient.
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c1_2), ContextCompat.getColor(this,R.color.c1_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c2_2), ContextCompat.getColor(this,R.color.c2_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c3_2), ContextCompat.getColor(this,R.color.c3_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c4_2), ContextCompat.getColor(this,R.color.c4_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c5_2), ContextCompat.getColor(this,R.color.c5_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c6_2), ContextCompat.getColor(this,R.color.c6_1)));
            set1.setGradientColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.parseColor("#363C42"));
            data.setDrawValues(true);
            // Bar width 0.6 is in x-axis units, leaving 0.4 of each index slot empty between bars.
            data.setBarWidth(0.6f);
            mBarChart.setData(data);
            mBarChart.invalidate();
        }


    }

    /**
     * Takes ready-made entries and follows the same reuse-or-create rule as setData, but a new set
     * gets six flat colours and values formatted by CallCountValueFormatter; it does not call
     * invalidate.
     */
    private void setData_0(ArrayList values) {

        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {

            BarDataSet set1 = new BarDataSet(values, "号码联系次数统计");
            set1.setColors(Color.parseColor("#3126CF"), Color.parseColor("#00AEFF"),
                    Color.parseColor("#23E8C5"), Color.parseColor("#FB6A1B"),
                    Color.parseColor("#FFC529"), Color.parseColor("#FFE467"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f);
            data.setValueFormatter(new CallCountValueFormatter());
            mBarChart.setData(data);
        }

    }



    /**
     * Builds one bar per x label from yData_2 converted to float; yData_2 must have at least as
     * many entries as xData_2, or get throws. Otherwise it matches setData.
     */
    private void setData_1(ArrayList<String> xData_2, ArrayList<Double> yData_2) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < xData_2.size(); i++) {
            values.add(new BarEntry(i, yData_2.get(i).floatValue()));
        }
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c1_2), ContextCompat.getColor(this,R.color.c1_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c2_2), ContextCompat.getColor(this,R.color.c2_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c3_2), ContextCompat.getColor(this,R.color.c3_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c4_2), ContextCompat.getColor(this,R.color.c4_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c5_2), ContextCompat.getColor(this,R.color.c5_1)));
            gradientColors.add(new GradientColor(ContextCompat.getColor(this,R.color.c6_2), ContextCompat.getColor(this,R.color.c6_1)));
            set1.setGradientColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.parseColor("#363C42"));
            data.setDrawValues(true);
            data.setBarWidth(0.6f);
            mBarChart.setData(data);
            mBarChart.invalidate();
        }


    }

    /**
     * Draws one grouped bar series per inner list of yData_2, each inner list needing at least one
     * value per x label.
     */
    private void setData_2(ArrayList<String> xData_2, ArrayList<ArrayList<Integer>> yData_2) {
        // 每组柱子之间的间距与柱宽按数据组数平分
        float barSpace = (float) (0.88 / yData_2.size() / 10.0);
        float barWidth = (float) (0.88 / yData_2.size() / 10.0 * 9.0);
        float groupSpace = 0.12f;
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0;i< yData_2.size();i++){
            ArrayList y_1 = new ArrayList<>();
            for (int j = 0;j < xData_2.size();j++){
                y_1.add(new BarEntry(j, yData_2.get(i).get(j)));
            }
            // Each series is labelled with the text form of its own value list.
            BarDataSet set1 = new BarDataSet(y_1, ""+yData_2.get(i));
            set1.setDrawIcons(false);
            dataSets.add(set1);
        }
        BarData data = new BarData(dataSets);
        data.setValueFormatter(new LargeValueFormatter());
        data.setBarWidth(barWidth);
        data.setDrawValues(false);
        mBarChart.setData(data);
        mBarChart.getBarData().setBarWidth(barWidth);
        mBarChart.getXAxis().setAxisMinimum(0);
        // The x axis spans 0 to the group width times the label count; with group width 1 and five
        // labels that is 0 to 5.
        mBarChart.getXAxis().setAxisMaximum(0 + mBarChart.getBarData().getGroupWidth(groupSpace,barSpace) * xData_2.size());
        // groupBars starts the first group at x = 0 and lays out every group from barWidth,
        // barSpace and groupSpace; it must follow setData because it rearranges the entries
        // already set.
        mBarChart.groupBars(0, groupSpace, barSpace);
        mBarChart.invalidate();
    }





}
