/*
 * Shows the push messages of one status type, loaded from the messagePush/list endpoint. A tapped
 * message is marked read, and then the supervision screen opens. init registers with EventBus and
 * loads page 1. The OkHttp callback appends the parsed MyMsg entries to msg_list and sends what 1
 * to the handler, whose setData builds a fresh adapter over msg_list. A successful read_msg posts
 * a refresh CommonEvent of type "MessageListFragment", which this fragment's own subscriber
 * handles by swapping in an empty msg_list and reloading page 1. init casts the host activity to
 * MessageListActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.mine.MessageListActivity;
import com.dalverio.android.digitaltransportation.adapter.MessageListAdapter;
import com.dalverio.android.digitaltransportation.entity.common.MyMsg;
import com.dalverio.android.digitaltransportation.entity.common.Page;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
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

public class MessageListFragment extends BaseFragment {

    /**
     * Root view of the layout, cast in init; setData reads its first child as the ListView.
     */
    private LinearLayout linearLayout;

    /**
     * Host activity cast in init; both network callbacks use it to show toast messages.
     */
    private MessageListActivity messageListActivity;
    /**
     * Collects entries across loaded pages: get_msg only appends, so a refresh swaps in a new
     * empty list before it reloads page 1.
     */
    List<MyMsg> msg_list = new ArrayList<>();
    /**
     * The page object parsed from the latest successful response; only its list is read here.
     */
    Page page;
    /**
     * Sent as the "status" field of the list request and passed to the adapter; it stays null
     * unless newInstance(String) or setMsgType sets it.
     */
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    break;
                case 1:
                    setData();
                    break;
            }
        }
    };


    public MessageListFragment() {
    }

    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageListFragment newInstance(String msgType) {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        // msgType is stored on the instance, not in the arguments Bundle, so only this instance
        // carries it.
        fragment.setMsgType(msgType);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void init() {
        super.init();

        // Pairs with the unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);

        linearLayout = (LinearLayout) baseView;
        messageListActivity = (MessageListActivity) getActivity();

        // Pages are numbered from 1; this first load fills msg_list, which starts empty.
        get_msg(1);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // Only events addressed to this fragment type act; read_msg posts such an event after a
        // successful mark-as-read.
        if (commonEvent != null && "MessageListFragment".equals(commonEvent.getType())) {
            if (commonEvent.isRefresh()) {
                // A new list rather than clear(): the list object handed to the current adapter is
                // left alone until the reload's setData passes the new one to a new adapter.
                msg_list = new ArrayList<>();
                get_msg(1);
            }
        }
    }

    /**
     * 获取消息列表
     */
    private void get_msg(int pageNumber) {
        // Body fields: status is msgType, deptId and deptSort come from the userInfo fields in
        // DataUtils, and currPage is the number as a string, e.g. 1 gives "1".
        Map<String, String> data = new HashMap<>();
        data.put("status", msgType);
        data.put("deptId", DataUtils.userInfo_deptId);
        data.put("deptSort", DataUtils.userInfo_deptSort);
        data.put("currPage", "" + pageNumber);
        UrlUtils.getUrlData("/api/messagePush/list", null, DataUtils.get_body_json(data), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                messageListActivity.showMsgToast("连接失败");

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body_str = response.body().string();
                    Log.e(TAG, "get_msg: " + msgType + ": " + body_str);
                    JSONObject jsonObject = JSONObject.parseObject(body_str);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs out through DataUtils and asks the user to log in again
                    // before any data is read.
                    if ("1030".equals(code)) {
                        DataUtils.logout(getActivity());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Only code "0" counts as success; any other code, or none, shows the server's
                    // msg field in a failure toast.
                    if (code != null && "0".equals(code)) {
                        // 操作成功
                        Gson gson = new Gson();
                        // Gson parses the data object into Page, and its list is converted item by
                        // item with fastjson into MyMsg, so page 2 would be appended after page 1.
                        page = gson.fromJson(jsonObject.getString("data"), Page.class);
                        JSONArray jsonArray = page.getList();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            msg_list.add(jsonArray.getJSONObject(i).toJavaObject(MyMsg.class));
                        }
                        // Only a signal crosses to the handler's thread; msg_list has already been
                        // updated on this callback's thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        String msg = jsonObject.getString("msg");
                        messageListActivity.showMsgToast("获取数据失败:" + msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    messageListActivity.showMsgToast("数据异常");

                }
            }
        });
    }

    /**
     * Builds a new adapter over the current msg_list on each call, so the view always shows every
     * entry collected so far.
     */
    private void setData() {
        MessageListAdapter adapter = new MessageListAdapter(getActivity(), R.layout.message_list_item, msg_list, msgType);
        //动态绑定listview
        ListView listView = (ListView) linearLayout.getChildAt(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The entry is read from the adapter the row shows: a refresh replaces msg_list
                // before the reload arrives.
                MyMsg myMsg = (MyMsg) adapterView.getItemAtPosition(i);
                read_msg(myMsg);
            }
        });
    }

    /**
     * Saves status "1" for the message's id; on success it triggers a list refresh and opens
     * SuperviseActivity.
     */
    private void read_msg(MyMsg myMsg) {

        Map<String, String> data = new HashMap<>();
        data.put("status", "1");
        data.put("id", myMsg.getId());

        UrlUtils.getUrlData("/api/messagePush/save", null, DataUtils.get_body_json(data), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                messageListActivity.showMsgToast("连接失败");

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body_str = response.body().string();
                    Log.e(TAG, "read_msg: " + msgType + ": " + body_str);
                    JSONObject jsonObject = JSONObject.parseObject(body_str);
                    String code = jsonObject.getString("code");
                    if ("1030".equals(code)) {
                        DataUtils.logout(getActivity());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    if (code != null && "0".equals(code)) {
                        // 操作成功
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("MessageListFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);
                        Intent intent = new Intent(MessageListFragment.this.getActivity(), SuperviseActivity.class);
                        // "2" is chosen only when the user id matches the person in charge and not
                        // the sponsor; a sponsor match or no match gives "1". Example: user "7",
                        // sponsor "3", person in charge "7" gives "2".
                        if (DataUtils.userInfo_userId.equals(myMsg.getSponsorId())) {
                            intent.putExtra("intent_type", "1");
                        } else if (DataUtils.userInfo_userId.equals(myMsg.getPersonInChargeId())) {
                            intent.putExtra("intent_type", "2");
                        } else {
                            intent.putExtra("intent_type", "1");
                        }
                        startActivity(intent);
                        Log.e(TAG, "0test:DataUtils.userInfo_userId: " + DataUtils.userInfo_userId);
                        Log.e(TAG, "0test:myMsg.getSponsorId(): " + myMsg.getSponsorId());
                        Log.e(TAG, "0test:myMsg.getPersonInChargeId(): " + myMsg.getPersonInChargeId());
                    } else {
                        String msg = jsonObject.getString("msg");
                        messageListActivity.showMsgToast("获取数据失败:" + msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    messageListActivity.showMsgToast("数据异常");

                }
            }
        });
    }
}
