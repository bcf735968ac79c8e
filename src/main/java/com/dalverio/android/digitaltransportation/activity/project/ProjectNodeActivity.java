/*
 * Lists a project's progress nodes for a chosen year. initData first settles the year, department
 * and project values from the intent and DataUtils, then fills the year spinner. Data loads only
 * through the spinner's selection listener, which stores the year and calls get_node_list.
 * get_node_list sends the request, checks the response code and passes the node array to handler
 * as message 5. handler turns it into ProjectNode objects and either creates the adapter on the
 * first response or refreshes the existing list. The static select_year, deptId and deptSort are
 * shared by all instances of this screen.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.project.ProjectNodeAdapter;
import com.dalverio.android.digitaltransportation.entity.poject.ProjectNode;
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
import okhttp3.Response;

public class ProjectNodeActivity extends BaseActivity {

    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.title_text)
    TextView title_text;

    String projectId;
    String projectName;

    @BindView(R.id.recycler_view_checked_track)
    RecyclerView recyclerView;

    /**
     * Null until the first successful response; handler uses that null check to create the adapter
     * exactly once.
     */
    private List<ProjectNode> projectNodeList;
    private ProjectNodeAdapter projectNodeAdapter;

    /**
     * Static, so the values outlive this activity and are shared by every instance;
     * set_intent_data overwrites them on each start.
     */
    private static String select_year;
    private static String deptId;
    private static String deptSort;


    /**
     * Integer years, newest first; an item's index is its spinner position, which is how
     * onItemSelected maps a position back to a year.
     */
    List year_list = new ArrayList();

    @Override
    protected void initData() {
        set_intent_data();
        set_spinner_year();
    }

    /**
     * 数据加载相关开始
     */
    private void get_data() {
        get_node_list();
    }

    /**
     * The list is cleared and refilled in place because it is the instance the adapter holds; a
     * null input just leaves it empty. The view then scrolls back to the top.
     */
    private void refreshProjectNodeData(List<ProjectNode> nodeInfoList) {
        projectNodeList.clear();
        if (nodeInfoList != null) {
            projectNodeList.addAll(nodeInfoList);
        }

        projectNodeAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 初始化参数
     */
    private void set_intent_data() {
        Intent intent = getIntent();
        String intent_year = intent.getStringExtra("intent_year");
        // The year is taken from the first non-empty source: the intent, then the saved
        // DataUtils.year_select, then DataUtils.year_now. For example, an empty intent_year with a
        // saved "2019" gives "2019".
        if (intent_year != null && !("").equals(intent_year)) {
            select_year = intent_year;
        } else if (DataUtils.year_select != null && !("").equals(DataUtils.year_select)) {
            select_year = DataUtils.year_select;
        } else {
            select_year = DataUtils.year_now;
        }

        // Department values are read from the logged-in user's data in DataUtils on each start.
        deptId = DataUtils.userInfo_deptId;
        deptSort = DataUtils.userInfo_deptSort;

        // An empty or missing extra keeps whatever value the fields already hold.
        String intent_projectId = intent.getStringExtra("intent_projectId");
        // Empty extras leave the fields unchanged. A null projectName is still put into the
        // request map in get_node_list.
        if (intent_projectId != null && !("").equals(intent_projectId)) {
            projectId = intent_projectId;
        }

        String intent_projectName = intent.getStringExtra("intent_projectName");
        if (intent_projectName != null && !("").equals(intent_projectName)) {
            projectName = intent_projectName;
            title_text.setText(projectName);
        }
    }


    private void set_spinner_year() {
        try {
            /* 使用反射设置Spinner下拉部分的高度 */
            Field field_popup = Spinner.class.getDeclaredField("mPopup");
            field_popup.setAccessible(true);
            ListPopupWindow popup = (ListPopupWindow) field_popup.get(spinner_year);
            // setHeight takes pixels.
            popup.setHeight(500);
        } catch (Exception e) {

        }

        //利用Calendar获取年份
        Calendar now = Calendar.getInstance();
        // Counts down from the current year to 2001, so the current year is at index 0; a current
        // year of N gives N − 2000 entries.
        for (int i = now.get(Calendar.YEAR); i > 2000; i--) {
            year_list.add(i);
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, year_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_year.setAdapter(adapter);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Integer.toString gives the plain digits, the same form
                // setSpinnerItemSelectedByValue compares against.
                select_year = year_list.get(i).toString();
                DataUtils.year_select = select_year;
                // Both the in-memory DataUtils value and shared preferences are updated, so the
                // next screen without an intent_year starts on this year.
                DataUtils.setSharedString(ProjectNodeActivity.this, "year_select", "year_select", select_year);
                get_data();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The listener is attached before the selection below, so the selection that lands on the
        // spinner is the one that loads data.
        spinner_year.setVisibility(View.VISIBLE);
        // If select_year matches no entry, the selection is left as is, which is index 0 (the
        // current year).
        setSpinnerItemSelectedByValue(spinner_year, select_year);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 5 matches the message code posted by get_node_list.
                case 5:
                    // Set by get_node_list as the array under the response's list.list.
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    List<ProjectNode> nodeList = new ArrayList();
                    //解析参数
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ProjectNode projectNode = new ProjectNode();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Missing keys come back from fastjson as null strings rather than
                        // failing.
                        projectNode.setMonth(jsonObject.getString("month"));
                        projectNode.setNodeDescribe(jsonObject.getString("nodeDescribe"));
                        projectNode.setSpeed(jsonObject.getString("speed"));
                        nodeList.add(projectNode);
                    }
                    // On the first response the new list itself becomes the adapter's backing
                    // list; later responses are copied into it by refreshProjectNodeData.
                    if (projectNodeList == null) {
                        projectNodeList = nodeList;
                        projectNodeAdapter = new ProjectNodeAdapter(ProjectNodeActivity.this, projectNodeList);
                        recyclerView.setAdapter(projectNodeAdapter);
                    } else {
                        refreshProjectNodeData(nodeList);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Linear search comparing each item's toString with value; the first match is selected, and
     * with no match the selection is not changed.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter apsAdapter = spinner.getAdapter();
        int k = apsAdapter.getCount();
        for (int i = 0; i < k; i++) {
            if (value.equals(apsAdapter.getItem(i).toString())) {
                spinner.setSelection(i);
                break;
            }
        }
    }


    private void get_node_list() {
        // Values that are null, such as an unset projectName, are still put into the map.
        Map<String, String> map = new HashMap<>();
        map.put("year", select_year);
        map.put("deptId", deptId);
        map.put("deptSort", deptSort);
        map.put("projectName", projectName);
        // The callback does not touch the list or the adapter; they are changed only through
        // handler.
        UrlUtils.getUrlData("/api/homProject/list", null, DataUtils.get_body_json(map), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "get_node_list: " + string);
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out and stops without any further handling.
                    if ("1030".equals(code)) {
                        DataUtils.logout(ProjectNodeActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only code "0" is treated as success; the nodes sit in the array list nested
                    // inside the list object.
                    if (code != null && ("0").equals(code)) {
                        JSONObject jsonObject_data = jsonObject.getJSONObject("list");
                        JSONArray jsonArray_data = jsonObject_data.getJSONArray("list");
                        Message msg = handler.obtainMessage(5, jsonArray_data);
                        handler.sendMessage(msg);
                    } else {
                        String message = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        });
    }


    @Override
    protected int getLayoutID() {
        // This layout must contain spinner_year, title_text and recycler_view_checked_track, which
        // the view binding requires.
        return R.layout.activity_project_node;
    }

}
