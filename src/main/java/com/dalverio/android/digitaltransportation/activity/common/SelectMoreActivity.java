/*
 * Shows a checkbox list in which the user may tick any number of rows, then hands the ticked rows
 * back in an EventBus SelectEvent. Intent extras supply the type, a project id and a
 * comma-separated list of ids to pre-tick. For type 26 they also supply the rows themselves as a
 * JSON array. initData reads these extras, titles the screen, sets up the adapter and calls
 * get_selectList. get_selectList either sends a server request (type 11) or forwards the intent
 * array; both paths reach getSelectedSuccess through the handler, which builds the rows and ticks
 * the preset ones. Confirming collects the ticked rows, posts the event and closes the screen.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.mylayout.DividerItemDecoration;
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

public class SelectMoreActivity extends BaseActivity {
    @BindView(R.id.et_search_project_select_activity)
    TextInputEditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_text)
    TextView tvTitle;

    /**
     * Draws each SelectEntity as a name plus a checkbox and shows nothing until getSelectedSuccess
     * hands it rows.
     */
    private BaseQuickAdapter<SelectEntity, BaseViewHolder> mAdapter;
    /**
     * Rows built by getSelectedSuccess, cleared and refilled on each delivery.
     */
    private ArrayList<SelectEntity> dataList = new ArrayList<>();
    /**
     * Rows parsed from the intent_list extra. It stays null when the extra is missing or empty,
     * which leaves type 26 with an empty list.
     */
    private JSONArray dataJSONArray;
    /**
     * Rebuilt from the ticked rows each time confirm is pressed, then sent in the event.
     */
    private List<SelectEntity> selectedList;
    private String projectId;
    /**
     * Comma-separated ids to pre-tick, such as "3,7". Null means nothing is pre-ticked.
     */
    private String selectedId;

    private String selectedName;
    /**
     * Type from the intent, -1 when absent. It picks the title, the data source and the JSON keys
     * read from each row.
     */
    private int mType;
    /**
     * 区分填写的类型
     */
    public final static String KEY_SELECTED_TYPE = "selectedType";
    public final static String intent_list = "intent_list";
    public final static String intent_name = "intent_name";
    public final static String intent_id = "intent_id";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select;
    }

    /**
     * set_intent_data writes to tvTitle and recyclerView, so the views must be bound before this
     * runs.
     */
    @Override
    protected void initData() {
        set_intent_data();
    }

    private void set_intent_data() {
        mType = getIntent().getIntExtra(KEY_SELECTED_TYPE, -1);
        projectId = getIntent().getStringExtra("intent_projectId");
        selectedId = getIntent().getStringExtra(intent_id);
        selectedName = getIntent().getStringExtra(intent_name);
        String intent_list_json = getIntent().getStringExtra(intent_list);
        // Parsed only for a non-empty string. A malformed string makes parseArray throw here,
        // before any view is set up.
        if (intent_list_json != null && !"".equals(intent_list_json)) {
            dataJSONArray = JSONObject.parseArray(intent_list_json);
        }
        selectedList = new ArrayList<>();
        // 26: 抄送人
        if (mType == 26) {
            tvTitle.setText("选择抄送人");
        } else {
            tvTitle.setText("选择");
        }


        //设置分割线
        DividerItemDecoration mDivider = new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(mDivider);
        mAdapter = new BaseQuickAdapter<SelectEntity, BaseViewHolder>(R.layout.item_select) {
            @Override
            protected void convert(BaseViewHolder helper, SelectEntity item) {
                helper.setText(R.id.tv_type_name_item_check_type, item.getName());
                CheckBox checkBox = helper.getView(R.id.checkbox_item_check_type);
                checkBox.setChecked(item.isChecked());
            }
        };
        // A tap flips only that row's checked flag in place and redraws that row. Any number of
        // rows may be ticked, and the flags are read back at confirm time.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectEntity user = mAdapter.getData().get(position);
            user.setChecked(!user.isChecked());
            mAdapter.refreshNotifyItemChanged(position);
        });

        // The adapter is attached before rows are requested, so later deliveries go straight into
        // a list that is already on screen.
        mAdapter.bindToRecyclerView(recyclerView);
        get_selectList(mType);
    }

    /**
     * Only the confirm button's id leads anywhere.
     */
    @OnClick(R.id.btn_confirm_activity_select)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_activity_select:
                onConfirmClicked();
                break;
        }
    }


    /**
     * Type 11 posts projectId as a JSON body and forwards the reply's "list" array. Type 26
     * forwards the intent array directly. Any other type sends nothing, so the list stays empty.
     * Both paths deliver with what = 1.
     */
    private void get_selectList(int mType) {
        if (mType == 11) {
            String urlPath = "/api/projeckCheck/getCheckNature";
            Map<String, String> params = new HashMap<>();
            params.put("projectId", projectId);
            UrlUtils.getUrlData(urlPath, null, DataUtils.get_body_json(params), new Callback() {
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
                        Log.e(TAG, "get_selectList: " + responseStr);
                        JSONObject jsonObject = JSONObject.parseObject(responseStr);
                        String code = jsonObject.getString("code");
                        // Code "1030" logs the user out with a toast, and "0" forwards the list.
                        // Any other code, or a missing one, is ignored and the list stays empty. A
                        // body that fails to parse ends in the catch.
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectMoreActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
                            // The array goes through the handler so that the adapter is touched
                            // only on the handler's thread, not on the callback's thread.
                            Message msg = handler.obtainMessage(1, listObj);
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "catch: " + e.getMessage());
                        showMsgToast("数据异常");
                    }
                }
            });
        } else if (mType == 26) {
            // Sent even when the array is null. The handler runs getSelectedSuccess on a later
            // pass of its message loop, not inside this call.
            Message msg = handler.obtainMessage(1, dataJSONArray);
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it belongs to
     * that thread's Looper and handleMessage runs there. what = 1 carries a JSONArray, possibly
     * null; what = 0 is ignored.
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
                    JSONArray listObject = (JSONArray) msg.obj;
                    getSelectedSuccess(listObject);
                    break;
            }

        }
    };


    /**
     * Walks the adapter's rows in display order and keeps the checked ones. With rows A, B, C and
     * B, C ticked, the event carries [B, C]. With nothing ticked, it still posts an event with an
     * empty list before finishing.
     */
    private void onConfirmClicked() {
        selectedList = new ArrayList<>();
        List<SelectEntity> allData = mAdapter.getData();
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).isChecked()) {
                selectedList.add(allData.get(i));
            }
        }
        SelectEvent event = new SelectEvent();
        event.setSelectType(mType);
        event.setSelectEntityList(selectedList);
        event.setMultiple(true);
        EventBus.getDefault().post(event);
        finish();
    }


    /**
     * Turns each JSON object into an unticked SelectEntity, using the type's id and name keys. It
     * then ticks the rows whose id appears in selectedId and finally hands dataList to the
     * adapter.
     */
    public void getSelectedSuccess(JSONArray listObject) {
        dataList.clear();
        String name = "name";
        String id = "id";
        // Type 26 rows are read by userId and userName; every other type reads id and name.
        if (mType == 26) {
            name = "userName";
            id = "userId";
        }
        // No array (type 26 without intent_list, or a reply without "list") gives no rows.
        for (int i = 0; listObject != null && i < listObject.size(); i++) {
            JSONObject jsonObject = listObject.getJSONObject(i);
            dataList.add(new SelectEntity(jsonObject.getString(id), jsonObject.getString(name), mType, false));
        }
        Log.e(TAG, "test:selectedId: " + selectedId);
        Log.e(TAG, "test:dataList: " + dataList);
        // For each id in selectedId, only the first row with that id is ticked, and ids with no
        // matching row are skipped. For example, "3,7" over rows with ids 3, 5, 7 ticks rows 0 and
        // 2.
        if (selectedId != null) {
            String[] selectedIdArr = selectedId.split(",");
            if (selectedIdArr != null && selectedIdArr.length > 0) {
                for (int i = 0; i < selectedIdArr.length; i++) {
                    for (int j = 0; j < dataList.size(); j++) {
                        SelectEntity element = dataList.get(j);
                        if (selectedIdArr[i].equals(element.getId())) {
                            element.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        // The adapter gets the rows only after the ticks are set, so preset boxes appear checked
        // on first draw.
        mAdapter.setNewData(dataList);
    }
}
