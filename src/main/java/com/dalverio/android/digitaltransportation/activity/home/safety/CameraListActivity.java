/*
 * Lists cameras grouped by area. initData requests the full list from the server; on success the
 * callback parses the data array into cameraList and posts message 2. setData then runs on the
 * main thread and builds a two-level tree: entries of TYPE "7" become groups, and entries of TYPE
 * "8" go under the group whose ID matches their PARENTID. The groups, each carrying its cameras,
 * are handed to a CameraAdapter shown in the list view.
 */
package com.dalverio.android.digitaltransportation.activity.home.safety;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.adapter.CameraAdapter;
import com.dalverio.android.digitaltransportation.entity.camera.Camera;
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

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CameraListActivity extends BaseActivity {
    /**
     * The flat list straight from the server, holding both group and camera entries; the network
     * callback writes it and setData reads it.
     */
    List<Camera> cameraList;

    @BindView(R.id.camera_list)
    ListView camera_list;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    setData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_camera_list;
    }

    @Override
    protected void initData() {
        get_cameraList();


    }

    public void get_cameraList() {
        showLoadingDialog();

        Map<String, String> map = new HashMap<>();

        // The body comes from an empty map, so the request carries no filter of its own.
        String body_json = DataUtils.get_body_json(map);
        Log.e(TAG, "get_cameraList:body_json: " + body_json);

        //得到请求响应后的回调方法
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    dismissLoadingDialog();
                    String result = response.body().string();
                    Log.e(TAG, "get_cameraList: " + result);

                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String code = jsonObject.getString("code");
                    // Comparing against the constant first sends a null code to the error branch
                    // instead of throwing.
                    if ("1030".equals(code)) {
                        //令牌失效 要求重新登录
                        DataUtils.logout(CameraListActivity.this);
                        ToastUtils.showLong("请重新登录");
                    } else if (code != null && "0".equals(code)) {
                        String data = jsonObject.getString("data");

                        // Parsed here, but turned into the tree only after the message reaches the
                        // main thread.
                        cameraList = JSON.parseArray(data, Camera.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    showMsgToast("数据异常");
                }
            }
        };

        UrlUtils.getUrlData("/api/cloud/patrol/drive/list", null, body_json, responseCallback);
    }

    private void setData() {
        //先找出所有摄像机区域
        List<Camera> list = new ArrayList<>();
        for (int i = 0; i < cameraList.size(); i++) {
            Camera cm = cameraList.get(i);
            if ("7".equals(cm.getTYPE())) {
                cm.setCameraList(new ArrayList<Camera>());
                list.add(cm);
            }
        }

        //再给摄像机区域下添加相应摄像头
        for (int i = 0; i < cameraList.size(); i++) {
            Camera cm = cameraList.get(i);
            if ("8".equals(cm.getTYPE())) {
                for (int j = 0; j < list.size(); j++) {
                    Camera pcm = list.get(j);
                    // Example: a camera with PARENTID "g1" joins the first group whose ID is "g1".
                    // A camera with a null or unmatched PARENTID joins no group and is not shown,
                    // and entries of any other TYPE are ignored.
                    if (cm.getPARENTID() != null && cm.getPARENTID().equals(pcm.getID())) {
                        pcm.getCameraList().add(cm);
                        break;
                    }
                }
            }
        }

        // The adapter receives only the groups, along with the same "7" used above to pick them
        // out.
        CameraAdapter adapter = new CameraAdapter(this, R.layout.camera_item, list, "7");
        camera_list.setAdapter(adapter);

        camera_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Camera cm = cameraList.get(position);
            }
        });
    }


}
