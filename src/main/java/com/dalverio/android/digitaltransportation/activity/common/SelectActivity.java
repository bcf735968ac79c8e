/*
 * A shared pick-list screen that the caller configures through intent extras: list type, single or
 * multiple choice, earlier selections and, for some types, the rows themselves. set_intent_data
 * sets the title, builds the adapter and then fills it. Type 15 gets two fixed rows. Types 21 to
 * 24 and 26 use the JSON array from the intent, and types 11, 12, 13 and 16 ask the server. Both
 * the intent and server routes reach getSelectedSuccess through the handler, which maps each
 * type's JSON keys to SelectEntity rows and checks earlier choices. Confirming posts a SelectEvent
 * on EventBus and closes the screen.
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用的选择Activity
 */

public class SelectActivity extends BaseActivity {
    public static final String KEY_SELECTED_TYPE = "selectedType";
    public static final String KEY_IS_SINGLE = "isSingle";
    /**
     * In multiple mode the value under this key is a comma-separated id list, for example "3,7".
     */
    public static final String intent_id = "intent_id";
    public static final String intent_name = "intent_name";
    /**
     * Key for a JSON array string that supplies the rows for types 21 to 24 and 26.
     */
    public static final String intent_list = "intent_list";
    /**
     * This is -1 when the extra is absent, which gives the default title and no rows.
     */
    private int mType;
    private boolean isSingle;
    private String projectId;//工程id
    private String selectedId;//已选择信息的id
    private String selectedName;//已选择信息的name
    /**
     * In single mode this is seeded from the intent id and name before any rows load. Confirming
     * without a click sends that seed.
     */
    private SelectEntity selected;//单选已选择的项目
    /**
     * Stays null when intent_list is missing or empty.
     */
    private JSONArray dataJSONArray;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.et_search_project_select_activity)
    TextInputEditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ArrayList<SelectEntity> dataList = new ArrayList<>();
    private List<SelectEntity> selectedList=new ArrayList<>();
    /**
     * Position of the checked row in single mode; -1 means none is checked.
     */
    private int selectedIndex = -1;
    private BaseQuickAdapter<SelectEntity, BaseViewHolder> mAdapter;

    @Override
    protected void initData() {
        set_intent_data();
    }

    private void set_intent_data() {
        mType = getIntent().getIntExtra(KEY_SELECTED_TYPE, -1);
        isSingle = getIntent().getBooleanExtra(KEY_IS_SINGLE, true);
        // Sent to the server under "projectId" and may be null.
        projectId = getIntent().getStringExtra("intent_projectId");
        selectedId = getIntent().getStringExtra(intent_id);
        selectedName = getIntent().getStringExtra(intent_name);
        String intentList = getIntent().getStringExtra(intent_list);
        if (intentList != null&&!"".equals(intentList)) {
            this.dataJSONArray=JSONObject.parseArray(intentList);
        }

        // A seed is made only in single mode with an id; selectedName may still be null.
        if (isSingle && selectedId != null) {
            selected = new SelectEntity(selectedId, selectedName);
        }
        // Types 16 and 26 share a title, and any unlisted type gets the plain default.
        switch (mType) {
            case 11:
                tvTitle.setText("选择检查性质");
                break;
            case 12:
                tvTitle.setText("选择检查类型");
                break;
            case 13:
                tvTitle.setText("选择隐患等级");
                break;
            case 16:
                tvTitle.setText("选择抄送人");
                break;
            case 15:
                tvTitle.setText("选择是否需要整改");
                break;
            case 21:
                tvTitle.setText("选择督办类型");
                break;
            case 22:
                tvTitle.setText("选择公司");
                break;
            case 23:
                tvTitle.setText("选择负责人");
                break;
            case 24:
                tvTitle.setText("选择项目");
                break;
            case 26:
                tvTitle.setText("选择抄送人");
                break;
            default:
                tvTitle.setText("选择");
                break;
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new BaseQuickAdapter<SelectEntity, BaseViewHolder>(R.layout.item_select) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SelectEntity selectEntity) {
                baseViewHolder.setText(R.id.tv_type_name_item_check_type, selectEntity.getName());
                ((CheckBox) baseViewHolder.getView(R.id.checkbox_item_check_type)).setChecked(selectEntity.isChecked());
            }
        };
        // In single mode a click on a new row unchecks the old row and checks the new one. A click
        // on the checked row does nothing, so a choice can be changed but not cleared. In multiple
        // mode each click toggles the row.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            SelectEntity entity = mAdapter.getData().get(i);
            if (isSingle) {
                if (i != selectedIndex) {
                    if (selectedIndex != -1) {
                        dataList.get(selectedIndex).setChecked(false);
                        mAdapter.refreshNotifyItemChanged(selectedIndex);
                    }
                    entity.setChecked(true);
                    selected = entity;
                    selectedIndex = i;
                    mAdapter.refreshNotifyItemChanged(i);
                }
            } else {
                entity.setChecked(!entity.isChecked());
                mAdapter.refreshNotifyItemChanged(i);
            }
        });
        mAdapter.bindToRecyclerView(recyclerView);
        // Type 15 needs no request. Its two rows, ids "0" and "1", are checked from selectedId,
        // and selectedIndex is set to match so the next click unchecks the right row.
        if (mType == 15) {
            dataList.clear();
            dataList.add(new SelectEntity("0", "否", 15, "0".equals(selectedId)));
            dataList.add(new SelectEntity("1", "是", 15, "1".equals(selectedId)));
            mAdapter.setNewData(dataList);
            if ("0".equals(selectedId)) {
                selectedIndex = 0;
            } else if ("1".equals(selectedId)) {
                selectedIndex = 1;
            }
        } else {
            get_selectList(mType);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select;
    }

    @OnClick({R.id.btn_confirm_activity_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_activity_select:
                onConfirmClicked();
                break;
            default:
                break;
        }
    }

    /**
     * The handler is bound to the thread that builds the activity, so handleMessage updates the
     * list there whatever thread sends. Message 1 carries a JSONArray, and message 0 is ignored.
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
                    JSONArray jsonArray = (JSONArray)msg.obj;
                    getSelectedSuccess(jsonArray);
                    break;
            }
        }
    };
    /**
     * Types 11, 12, 13 and 16 map to server paths. Types 21 to 24 and 26 take the intent array.
     * Any other type returns with the list left empty.
     */
    private void get_selectList(int type) {
        String url = null;
        switch (type) {
            case 11:
                url = "/api/projeckCheck/getCheckNature";
                break;
            case 12:
                url = "/api/projeckCheck/getCheckType";
                break;
            case 13:
                url = "/api/projeckCheck/getProblemLevel";
                break;
            case 16:
                url = "/api/projeckCheck/getCcPerson";
                break;
            case 21:
            case 22:
            case 24:
            case 23:
            case 26:
                // these lists come from the intent, not from the server
                Message message = handler.obtainMessage(1,dataJSONArray);
                handler.sendMessage(message);
                return;
            default:
                return;
        }

        // The request body is JSON built from this one-entry map.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(map), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseData = response.body().string();
                    Log.e(TAG, "get_selectList: " + responseData);
                    JSONObject jsonObject = JSONObject.parseObject(responseData);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out, and code "0" posts the list. Any other code
                    // is ignored and no rows appear.
                    if ("1030".equals(code)) {
                        DataUtils.logout(SelectActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    } else if (code != null && "0".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Message message = handler.obtainMessage(1,jsonArray);
                        handler.sendMessage(message);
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
     * Single mode needs a selection, which may be the intent seed. Multiple mode collects the
     * checked rows in list order and refuses an empty result.
     */
    private void onConfirmClicked() {
        if (isSingle) {
            if (selected == null) {
                ToastUtils.showLong("您未选择任何选项");
                return;
            }
        } else {
            selectedList = new ArrayList<>();
            List<SelectEntity> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    selectedList.add(list.get(i));
                }
            }
            if (selectedList == null || selectedList.size() <= 0) {
                ToastUtils.showLong("您未选择任何选项");
                return;
            }
        }
        // Subscribers tell the lists apart by select type. In single mode idx may be -1 when the
        // seed matched no row.
        SelectEvent event = new SelectEvent();
        event.setSelectType(mType);
        if (isSingle) {
            event.setSelectEntity(selected);
            event.setIdx(selectedIndex);
        } else {
            event.setSelectEntityList(selectedList);
            event.setMultiple(true);
        }
        // The event is posted before finish, so the caller gets the choice as this screen closes.
        EventBus.getDefault().post(event);
        finish();
    }


    /**
     * These local names shadow the fields and hold the JSON keys to read. For example, type 22
     * reads "deptId" and "deptName", and an unlisted type falls back to "id" and "name".
     */
    public void getSelectedSuccess(JSONArray array) {
        dataList.clear();
        String selectedId,selectedName;
        if (mType == 11) {
            selectedId = "checkNatureId";
            selectedName = "checkNature";
        } else if (mType == 12) {
            selectedId = "checkTypeId";
            selectedName = "checkType";
        } else if (mType == 13) {
            selectedId = "problemLevelId";
            selectedName = "problemLevel";
        }else if (mType == 16) {
            selectedId = "userId";
            selectedName = "ccPerson";
        }else if (mType == 21) {
            selectedId = "typeId";
            selectedName = "typeName";
        }else if (mType == 22) {
            selectedId = "deptId";
            selectedName = "deptName";
        }else if (mType == 24) {
            selectedId = "projectId";
            selectedName = "projectName";
        }else if (mType == 23) {
            selectedId = "personInChargeId";
            selectedName = "personInCharge";
        } else {
            selectedId = "id";
            selectedName = "name";
        }

        // No array (no intent_list for types 21-24 and 26, or a reply without "list") gives no rows.
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // Every row starts unchecked and carries the current type.
            dataList.add(new SelectEntity(jsonObject.getString(selectedId), jsonObject.getString(selectedName), mType, false));
        }

        // In single mode the first row whose id matches the seed is checked and its position
        // stored. selected stays the seed object until a row is clicked.
        if (isSingle && selected != null && selected.getId() != null) {
            for (int i = 0; i < dataList.size(); i++) {
                SelectEntity s = dataList.get(i);
                if (selected.getId().equals(s.getId())) {
                    s.setChecked(true);
                    selectedIndex = i;
                    break;
                }
            }
        } else if (this.selectedId != null) {
            String[] selectedIds = this.selectedId.split(",");
            if (selectedIds != null && selectedIds.length > 0) {
                for (int j = 0; j < selectedIds.length; j++) {
                    for (int i = 0; i < dataList.size(); i++) {
                        SelectEntity s = dataList.get(i);
                        if (selectedIds[j].equals(s.getId())) {
                            s.setChecked(true);
                            break;
                        }
                    }
                }

            }
        }
        // Replaces the adapter's rows with the rebuilt list.
        mAdapter.setNewData(dataList);
    }
}
