/*
 * Shows the supervision items of one type (sfId), filtered by a state picked in a spinner and
 * loaded from superviseList2. init registers with EventBus and sets up the spinner. Each
 * selection, and each refresh CommonEvent of type "SuperviseFragment", calls get_Supervise, which
 * shows the host activity's loading dialog, numbers the request and hands the response array to
 * the handler. The handler passes only the latest request's reply to setData, which rebuilds the
 * list, posts the first item's totals in a SuperviseEvent and dismisses the dialog. init casts the
 * host activity to SuperviseActivity.
 */
package com.dalverio.android.digitaltransportation.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseSeeActivity;
import com.dalverio.android.digitaltransportation.adapter.supervise.SuperviseAdapter;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.SuperviseEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.Supervise;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperviseFragment extends BaseFragment {
    /**
     * Filled by SuperviseFragment_ViewBinding; set_spinner_supervise_state uses it during init.
     */
    @BindView(R.id.spinner_supervise_state)
    Spinner spinner_supervise_state;

    private LinearLayout linearLayout;
    private SuperviseActivity superviseActivity;
    /**
     * Sent as "type" and passed on to the adapter and the detail screen; set only through
     * newInstance(String) or setSfId.
     */
    private String sfId;
    /**
     * State code "1" to "4", taken from the spinner position plus one; it is "1" until a selection
     * is made.
     */
    private String state = "1";
    /**
     * setData replaces it with a new list on each call; the item click listener reads it by
     * position.
     */
    List<Supervise> superviseList = new ArrayList<>();
    /**
     * Numbers the list requests, so that only the reply to the latest one is shown.
     */
    private int listRequest;

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String sfId) {
        this.sfId = sfId;
    }

    /**
     * Main-thread handler. what 1 carries the response's JSONArray in msg.obj and its request
     * number in arg1, and rebuilds the list if no later request was made.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    break;
                case 1:
                    // Example: picking two states quickly makes requests 1 and 2; if reply 1
                    // arrives after request 2 was sent, 1 != 2 and it is dropped, so an older
                    // state never overwrites a newer one.
                    if (msg.arg1 == listRequest) {
                        JSONArray superviseArray = (JSONArray) msg.obj;
                        setData(superviseArray);
                    }
                    break;
            }
        }
    };


    public SuperviseFragment() {
    }

    public static SuperviseFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseFragment fragment = new SuperviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SuperviseFragment newInstance(String sfId) {
        Bundle args = new Bundle();
        SuperviseFragment fragment = new SuperviseFragment();
        fragment.setArguments(args);
        fragment.setSfId(sfId);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_supervise;
    }

    @Override
    protected void init() {
        super.init();

        // Pairs with the unregister in onDestroyView, so refresh events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        linearLayout = (LinearLayout) baseView;
        superviseActivity = (SuperviseActivity) getActivity();

        // init sends no request itself; the spinner reports its initial selection of position 0 to
        // the listener, and that starts the first load.
        set_spinner_supervise_state();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        if (commonEvent != null && "SuperviseFragment".equals(commonEvent.getType())) {
            if (commonEvent.isRefresh()) {
                get_Supervise();
            }
        }
    }

    private void set_spinner_supervise_state() {
        // The order of these four labels fixes the state codes: position 0 maps to "1" and
        // position 3 to "4".
        List<String> stateList = new ArrayList<String>();
        stateList.add("待办");
        stateList.add("办理中");
        stateList.add("已办理");
        stateList.add("超时");
        //adapter  适配器
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stateList);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_supervise_state.setAdapter(arrayAdapter);

        spinner_supervise_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "spinner_supervise_state:onItemSelected:position: " + position);
                // Example: position 2 gives state "3".
                state = (position + 1) + "";
                get_Supervise();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 按类型和状态查询督办列表
     */
    private void get_Supervise() {

        // The dialog is dismissed on failure, on an exception, on a refused call, by the logout on
        // an expired session, and after setData rebuilds the list.
        superviseActivity.showLoadingDialog();
        // Pre-incremented, so the first request is number 1; the final copy lets the callback
        // carry its own number to the handler.
        final int request = ++listRequest;

        Map<String, String> data = new HashMap<>();
        // Body fields: type is sfId and state is the code derived from the spinner.
        data.put("type", sfId);
        data.put("state", state);

        UrlUtils.getUrlData("/api/supervise/superviseList2", null, DataUtils.get_body_json(data), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                superviseActivity.dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                superviseActivity.showMsgToast("连接失败");

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body_str = response.body().string();
                    Log.e(TAG, "get_Supervise: " + sfId + ": " + body_str);
                    JSONObject jsonObject = JSONObject.parseObject(body_str);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(getActivity());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        // 操作成功
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // The array travels in obj and the request number in arg1. If the handler
                        // drops this reply as stale, the dialog stays up for the latest request's
                        // setData to dismiss.
                        Message msg = handler.obtainMessage(1, request, 0, jsonArray);
                        handler.sendMessage(msg);

                    } else {
                        superviseActivity.dismissLoadingDialog();
                        String msg = jsonObject.getString("msg");
                        superviseActivity.showMsgToast("获取数据失败:" + msg);
                    }

                } catch (Exception e) {
                    superviseActivity.dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    superviseActivity.showMsgToast("数据异常");

                }
            }
        });
    }

    private void setData(JSONArray superviseArray) {
        // A new list is built even for a null or empty array; the view then shows no rows, and no
        // SuperviseEvent is posted.
        superviseList = new ArrayList<>();
        Gson gson = new Gson();
        if (superviseArray != null && superviseArray.size() > 0) {
            for (int i = 0; i < superviseArray.size(); i++) {
                // Each element is read back as a JSON string and parsed by Gson.
                Supervise supervise = gson.fromJson(superviseArray.getString(i), Supervise.class);
                superviseList.add(supervise);
                // The totals come from the first element only and go out in an event of type
                // "SuperviseActivity".
                if (i == 0) {
                    SuperviseEvent superviseEvent = new SuperviseEvent();
                    superviseEvent.setType("SuperviseActivity");
                    superviseEvent.setTotalSponsor(supervise.getTotalSponsor());
                    superviseEvent.setTotalPersonInChargeId(supervise.getTotalPersonInChargeId());
                    EventBus.getDefault().post(superviseEvent);
                }
            }
        }

        SuperviseAdapter adapter = new SuperviseAdapter(getActivity(), R.layout.supervise_item, superviseList, sfId);
        //动态绑定listview
        ListView listView = (ListView) linearLayout.getChildAt(1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes superviseList, the same list this adapter was built with.
                Supervise supervise = superviseList.get(position);
                Intent intent = new Intent(SuperviseFragment.this.getActivity(), SuperviseSeeActivity.class);
                intent.putExtra("intent_id", supervise.getId());
                // The detail screen always gets intent_type "0", along with the item id and sfId.
                intent.putExtra("intent_type", "0");
                intent.putExtra("intent_sfId", sfId);
                startActivity(intent);
            }
        });

        // This last step dismisses the dialog whether the list came back empty or filled.
        superviseActivity.dismissLoadingDialog();
    }
}
