/*
 * Loads the projects that match the type held in sfId from the server and shows them in a list, or
 * a "no data" panel when the list is empty, and opens a detail screen for a tapped row. init fires
 * the request; the OkHttp callback parses the JSON off the main thread and posts message 1 or 2 to
 * the handler, which switches the views and builds the adapter. A CommonEvent of type
 * "ProjectFragment" with its refresh flag set repeats the load. The host must be a
 * SafetyProductionActivity, and sfId must be set before init runs because the request reads it.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.adapter.project.ProjectAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectFragment extends BaseFragment {
    /**
     * Written by the network callback and read by setData once message 1 reaches the handler; each
     * successful response replaces it as a whole.
     */
    List<Project> projectList;
    /**
     * Set by a cast in init, so hosting this fragment in any other activity throws
     * ClassCastException; the network callbacks use it to show toasts.
     */
    private SafetyProductionActivity mActivity;
    /**
     * Sent as the request's "type" value and forwarded to the detail screen; it is held only in
     * this field, not in the arguments Bundle.
     */
    private String sfId;
    private LinearLayout linearLayout;
    @BindView(R.id.project_list)
    ListView project_list;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.middle_text)
    TextView middle_text;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An answer that arrives after the screen is left finds no views to fill.
            if (getView() == null) {
                return;
            }
            // 1 means at least one project arrived, 2 means the list came back empty.
            switch (msg.what) {
                case 1://获取数据成功
                    project_list.setVisibility(View.VISIBLE);
                    ll_msg.setVisibility(View.GONE);
                    setData();
                    break;
                // The message panel takes the place of any rows an earlier load showed.
                case 2://暂无数据
                    project_list.setVisibility(View.GONE);
                    ll_msg.setVisibility(View.VISIBLE);
                    middle_text.setText("暂无数据内容");
                    break;
            }
        }
    };

    public ProjectFragment() {
        // Required empty public constructor
    }

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String sfId) {
        this.sfId = sfId;
    }

    /**
     * Leaves sfId null, so the request's "type" entry holds null.
     */
    public static ProjectFragment newInstance() {
        Bundle args = new Bundle();
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static ProjectFragment newInstance(String sfId) {
        Bundle args = new Bundle();
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        fragment.setSfId(sfId);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_project;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        linearLayout = (LinearLayout) baseView;
        mActivity = ((SafetyProductionActivity) getActivity());
        get_projeckCheck_listByType();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if (event != null) {
            if ("ProjectFragment".equals(event.getType())) {
                if (event.isRefresh()) {
                    get_projeckCheck_listByType();
                }
            }
        }

    }

    /**
     * Posts a JSON body of the form {"type": sfId}. Failures and server errors only show a toast
     * and leave the views as they were.
     */
    private void get_projeckCheck_listByType() {
        Map<String, String> params = new HashMap<>();
        params.put("type", sfId);
        UrlUtils.getUrlData("/api/projeckCheck/listByType", null, DataUtils.get_body_json(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                mActivity.showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e(TAG, "get_projeckCheck_listByType: " + sfId + ": " + string);
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    String code = jsonObject.getString("code");
                    // Code "1030" ends the session and returns before the list or the views
                    // change.
                    if ("1030".equals(code)) {
                        DataUtils.logout(getActivity());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        projectList = new ArrayList<>();
                        String data_arr = jsonObject.getString("data");
                        projectList = JSONObject.parseArray(data_arr, Project.class);
                        // For example, a "data" array with three entries sends 1 and shows three
                        // rows, while "[]" sends 2 and shows the panel.
                        if (projectList.size() > 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        // Any other code shows the server's "msg" text after the failure prefix.
                        String msg = jsonObject.getString("msg");
                        mActivity.showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    mActivity.showMsgToast("数据异常");
                }

            }
        });
    }

    private void setData() {
        // Builds a new adapter over the current projectList on every successful load, replacing
        // the earlier adapter and its click listener.
        ProjectAdapter mAdapter = new ProjectAdapter(getActivity(), R.layout.project_item_2, projectList);
        project_list.setAdapter(mAdapter);
        project_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the adapter that shows it: a reload replaces projectList
                // on the worker thread before its rows are shown.
                Project project = (Project) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // The detail screen receives the row's id, name and person-in-charge fields, plus
                // this fragment's sfId, under these keys.
                intent.putExtra("intent_id", project.getProjectId());
                intent.putExtra("intent_name", project.getProjectName());
                intent.putExtra("intent_personInChargeId", project.getPersonInChargeId());
                intent.putExtra("intent_personInChargeName", project.getPersonInChargeName());
                intent.putExtra("intent_sfId", sfId);
                startActivity(intent);
            }
        });
    }
}
