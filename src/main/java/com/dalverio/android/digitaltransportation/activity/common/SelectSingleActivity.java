/*
 * Shows a list from which exactly one row can be picked, and returns it through an EventBus
 * SelectEvent that also carries the row's index. Intent extras supply the type, a project id, a
 * preset id and name, and for some types the rows as a JSON array. initData reads them, titles the
 * screen by type and sets up the adapter. It then fills the list in one of three ways: type 15
 * from two fixed rows, types 10–14 and 16 from a server call, and types 21–25 and 31–34 from the
 * intent array. Server and intent rows reach getSelectedSuccess through the handler. The fields
 * selected and selectedIndex track the one checked row across taps, loading and confirm.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SelectSingleActivity extends BaseActivity {
    @BindView(R.id.et_search_project_select_activity)
    TextInputEditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_text)
    TextView tvTitle;
    /**
     * Draws each row as a name and a checkbox. It is empty until setNewData is called, either for
     * type 15 or from getSelectedSuccess.
     */
    private BaseQuickAdapter<SelectEntity, BaseViewHolder> mAdapter;
    /**
     * Backing rows. The click listener reaches the previously checked row here by index, so this
     * must be the list last given to setNewData.
     */
    private ArrayList<SelectEntity> dataList = new ArrayList<>();
    /**
     * Parsed intent_list; null when the extra is missing or empty.
     */
    private JSONArray dataJSONArray;
    /**
     * The pick that confirm sends. It is seeded from intent_id and intent_name before any rows
     * exist, and each tap replaces it with the tapped row's entity.
     */
    private SelectEntity selected;
    /**
     * Index in dataList of the checked row, or -1 while none is known. Confirm needs it to be at
     * least 0.
     */
    private int selectedIndex = -1;
    /**
     * Preset id to check on load. It is compared with row ids, and for type 15 with "0" and "1".
     */
    private String selectedId;
    private String selectedName;
    /**
     * Type from KEY_SELECTED_TYPE, -1 when absent. That value falls to the default title and loads
     * no rows.
     */
    private int mType;
    /**
     * Sent as projectId in the body of every server request.
     */
    private String projectId;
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
     * set_intent_data writes the title and sets up recyclerView, so the views must be bound before
     * this runs.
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
        if (intent_list_json != null && !"".equals(intent_list_json)) {
            // Only a non-empty string is parsed. A malformed one makes parseArray throw here,
            // before the views are set up.
            dataJSONArray = JSONObject.parseArray(intent_list_json);
        }
        // An empty or missing id leaves selected null. A non-empty id builds an entity with the
        // intent name, but selectedIndex stays -1 until a loaded row with that id is found.
        if (!TextUtils.isEmpty(selectedId)) {
            selected = new SelectEntity(selectedId, selectedName, mType);
        }
        // Types 16 and 25 get the same title. Any type not listed, including -1, gets the plain
        // default.
        switch (mType) {
            case 10:
                tvTitle.setText("选择项目标段");
                break;
            case 11:
                tvTitle.setText("选择检查性质");
                break;
            case 12:
                tvTitle.setText("选择检查类型");
                break;
            case 13:
                tvTitle.setText("选择隐患等级");
                break;
            case 14:
                tvTitle.setText("选择问题描述");
                break;
            case 15:
                tvTitle.setText("选择是否需要整改");
                break;
            case 16:
                tvTitle.setText("选择抄送人");
                break;
            case 21:
                tvTitle.setText("选择督办类型");
                break;
            case 22:
                tvTitle.setText("选择公司");
                break;
            case 23:
                tvTitle.setText("选择承办人");
                break;
            case 24:
                tvTitle.setText("选择项目");
                break;
            case 25:
                tvTitle.setText("选择抄送人");
                break;
            case 31:
                tvTitle.setText("选择项目负责单位");
                break;
            case 32:
                tvTitle.setText("选择项目负责人");
                break;
            case 33:
                tvTitle.setText("选择项目状态");
                break;
            case 34:
                tvTitle.setText("选择费用来源统计口径");
                break;
            default:
                tvTitle.setText("选择");
                break;
        }
        //设置分割线
        DividerItemDecoration mDivider = new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(mDivider);
        // Row checkboxes only mirror each entity's checked flag; the click listener below changes
        // the flags.
        mAdapter = new BaseQuickAdapter<SelectEntity, BaseViewHolder>(R.layout.item_select) {
            @Override
            protected void convert(BaseViewHolder helper, SelectEntity item) {
                helper.setText(R.id.tv_type_name_item_check_type, item.getName());
                CheckBox checkBox = helper.getView(R.id.checkbox_item_check_type);
                checkBox.setChecked(item.isChecked());

            }
        };
        // Tapping the checked row again does nothing, so a pick cannot be cleared. Tapping another
        // row unchecks the old one, checks the new one and redraws both. For example, with row 2
        // checked, tapping row 0 leaves selectedIndex at 0 and selected pointing at row 0's
        // entity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectEntity item = mAdapter.getData().get(position);
            if (position != selectedIndex) {
                if (selectedIndex != -1) {
                    // The old row is read from dataList at its index, which holds because dataList
                    // is the list the adapter was given.
                    dataList.get(selectedIndex).setChecked(false);
                    mAdapter.refreshNotifyItemChanged(selectedIndex);
                }
                item.setChecked(true);
                selected = item;
                selectedIndex = position;
                mAdapter.refreshNotifyItemChanged(selectedIndex);
            }
        });

        // The adapter is attached before any rows are set, so the setNewData below and later
        // deliveries update a list already on screen.
        mAdapter.bindToRecyclerView(recyclerView);
        // 15: 是否需要整改，本地固定选项
        if (mType == 15) {
            // Two fixed local rows with ids "0" and "1", checked from selectedId without any
            // request. For example, selectedId "1" checks the second row and sets selectedIndex to
            // 1; any other value checks neither and leaves it at -1.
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
            // Every other type goes to get_selectList, which fills the rows later through the
            // handler.
            get_selectList(mType);
        }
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
     * Types 10 to 14 and 16 each post projectId as a JSON body and differ only in the path. Types
     * 21 to 25 and 31 to 34 forward the intent array. Any other type sends nothing, so the list
     * stays empty. Type 15 never gets here, because set_intent_data fills it first.
     */
    private void get_selectList(int mType) {
        if (mType == 10) {
            // Rows from this path are read by bidSectionNum and bidSectionName in
            // getSelectedSuccess.
            String urlPath = "/api/projeckCheck/getBidSection";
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
                        // "1030" logs the user out with a toast, and "0" forwards the reply's
                        // "list", which is null if the key is absent. Any other code leaves the
                        // list empty. A body that fails to parse ends in the catch.
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
                            // Passed to the handler rather than applied here, so the adapter is
                            // only touched on the handler's thread.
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
        } else if (mType == 11) {
            // Same handling as the block above; rows are read by checkNatureId and checkNature.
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
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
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
        } else if (mType == 12) {
            // Same handling; rows are read by checkTypeId and checkType.
            String urlPath = "/api/projeckCheck/getCheckType";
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
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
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
        } else if (mType == 13) {
            // Same handling; rows are read by problemLevelId and problemLevel.
            String urlPath = "/api/projeckCheck/getProblemLevel";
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
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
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
        } else if (mType == 14) {
            // Same handling; rows are read by accountId and account.
            String urlPath = "/api/projeckCheck/getAccount";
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
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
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
        } else if (mType == 16) {
            // Same handling; rows are read by userId and ccPerson.
            String urlPath = "/api/projeckCheck/getCcPerson";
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
                        if ("1030".equals(code)) {
                            DataUtils.logout(SelectSingleActivity.this);
                            ToastUtils.showLong("请重新登录");
                        } else if (code != null && "0".equals(code)) {
                            JSONArray listObj = jsonObject.getJSONArray("list");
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
        } else if (mType == 21
                || mType == 22
                || mType == 24
                || mType == 23
                || mType == 25
                || mType == 31
                || mType == 32
                || mType == 33
                || mType == 34
                ) {
            // 这些类型的列表由调用方通过 intent 传入
            Message msg = handler.obtainMessage(1, dataJSONArray);
            // Without intent_list dataJSONArray stays null, and the list stays empty.
            handler.sendMessage(msg);
        }
    }

    /**
     * Bound to the Looper of the thread that builds the activity, so getSelectedSuccess runs
     * there. what = 1 carries a JSONArray, possibly null; what = 0 is ignored.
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
     * Both checks matter. A preset id with no matching row leaves selected set but selectedIndex
     * at -1, so the toast shows and the screen stays open. For example, intent_id "5" over rows
     * with ids 2, 3, 4 blocks confirm until a row is tapped.
     */
    private void onConfirmClicked() {
        if (selected != null && selectedIndex >= 0) {
            SelectEvent event = new SelectEvent();
            event.setSelectType(mType);
            // Without a tap this is still the entity built from the intent extras, because
            // getSelectedSuccess only checks the matching row and does not replace selected.
            event.setSelectEntity(selected);
            // The row's position in the displayed list.
            event.setIdx(selectedIndex);
            EventBus.getDefault().post(event);
            finish();
        } else {
            ToastUtils.showLong("您未选择任何选项");
        }
    }

    /**
     * Chooses the JSON keys for the type and builds unchecked rows from the array. It then checks
     * the first row whose id equals selected's id, records that index, and hands dataList to the
     * adapter.
     */
    public void getSelectedSuccess(JSONArray listObject) {
        dataList.clear();
        String name = "name";
        String id = "id";
        // Types 16 and 25 both use userId as the id. Types 31 to 34, and any type not listed, fall
        // to the plain id and name keys.
        switch (mType) {
            case 10:
                name = "bidSectionName";
                id = "bidSectionNum";
                break;
            case 11:
                name = "checkNature";
                id = "checkNatureId";
                break;
            case 12:
                name = "checkType";
                id = "checkTypeId";
                break;
            case 13:
                name = "problemLevel";
                id = "problemLevelId";
                break;
            case 14:
                name = "account";
                id = "accountId";
                break;
            case 16:
                name = "ccPerson";
                id = "userId";
                break;
            case 21:
                name = "typeName";
                id = "typeId";
                break;
            case 22:
                name = "deptName";
                id = "deptId";
                break;
            case 24:
                name = "projectName";
                id = "projectId";
                break;
            case 23:
                name = "personInCharge";
                id = "personInChargeId";
                break;
            case 25:
                name = "userName";
                id = "userId";
                break;
            default:
                break;
        }

        // A key missing from a row gives a null id or name for that row. No array (no intent_list,
        // or a reply without "list") gives no rows.
        for (int i = 0; listObject != null && i < listObject.size(); i++) {
            JSONObject jsonObject = listObject.getJSONObject(i);

            dataList.add(new SelectEntity(jsonObject.getString(id), jsonObject.getString(name), mType, false));
        }
        // Only the first matching row is checked. If none matches, selectedIndex keeps its
        // previous value.
        if (selected != null && selected.getId() != null) {
            for (int i = 0; i < dataList.size(); i++) {
                SelectEntity element = dataList.get(i);
                if (selected.getId().equals(element.getId())) {
                    element.setChecked(true);
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The rows go to the adapter after the check is set, so the preset row shows checked on
        // first draw.
        mAdapter.setNewData(dataList);
    }
}
