/*
 * Shows a one-level pick list built from a JSON array passed as a string extra, lets the user tick
 * at most one selectable entry, and posts the choice as a SelectEvent over EventBus when the
 * confirm button is pressed. Tapping an entry whose JSON object has a non-empty "children" array
 * opens another instance of this activity with those children and the same type, instead of
 * selecting anything. Each instance registers on EventBus in initData, so a confirmed pick of type
 * 17 or 18 also finishes the instances that receive it, closing the chain of levels. The entries
 * reach the adapter through a handler message after the adapter is bound. The click listener and
 * the confirm button share dataList, selected and selectedIndex.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.entity.common.SelectEntity;
import com.dalverio.android.digitaltransportation.entity.event.SelectEvent;
import com.dalverio.android.digitaltransportation.mylayout.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSingleLevelActivity extends BaseActivity {
    /**
     * Intent key for the int type; 17 and 18 choose both the title and the JSON field names read
     * for each entry.
     */
    public static final String KEY_SELECTED_TYPE = "selectedType";
    /**
     * Intent key for the JSON array string that holds this level's entries.
     */
    public static final String intent_list="intent_list";

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<SelectEntity, BaseViewHolder> mAdapter;
    private int mType;
    private SelectEntity selected;
    private ArrayList<SelectEntity> dataList = new ArrayList<>();
    /**
     * Adapter position of the ticked entry; -1 means nothing is ticked yet.
     */
    private int selectedIndex = -1;

    private JSONObject dataJSONObject;
    /**
     * Raw entries in the order given, so a position in the adapter is also an index into this
     * array.
     */
    private JSONArray dataJSONArray;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        set_intent_data();
    }

    private void set_intent_data() {
        // A missing type gives -1, which falls to the default title and to the "name"/"id" fields.
        mType = getIntent().getIntExtra(KEY_SELECTED_TYPE, -1);
        String jsonArrayStr=getIntent().getStringExtra(intent_list);
        // A null or empty extra leaves dataJSONArray null, so no message is sent and the list
        // stays empty.
        if(null!=jsonArrayStr&&!"".equals(jsonArrayStr)) {
            dataJSONArray = JSONObject.parseArray(jsonArrayStr);
        }
        Log.e(TAG, "222jsonarraystr: "+jsonArrayStr );
        switch (mType) {
            case 17:
                tvTitle.setText("选择整改人");
                break;
            case 18:
                tvTitle.setText("选择抄送人");
                break;
            default:
                tvTitle.setText("选择");
                break;
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.shape_divider_gray), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new BaseQuickAdapter<SelectEntity, BaseViewHolder>(R.layout.item_select) {
            @Override
            protected void convert(BaseViewHolder helper, SelectEntity item) {
                helper.setText(R.id.tv_type_name_item_check_type, item.getName());
                CheckBox checkBox = helper.getView(R.id.checkbox_item_check_type);
                checkBox.setChecked(item.isChecked());
                // "".equals(null) is false, so a null id reaches the null test and also hides the
                // checkbox.
                if (item.isDisabled() || "".equals(item.getId()) || item.getId() == null) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final SelectEntity selectEntity = mAdapter.getData().get(position);

            // Looks up the raw object at the tapped position to see whether it has a deeper level.
            dataJSONObject = dataJSONArray.getJSONObject(position);
            // An object with a "children" key whose array is null or empty matches here but does
            // nothing, so it can be neither opened nor selected.
            if (dataJSONObject!=null&&dataJSONObject.containsKey("children")) {
                JSONArray children = dataJSONObject.getJSONArray("children");
                if(children!=null&&children.size()>0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SelectSingleLevelActivity.KEY_SELECTED_TYPE, mType);
                    bundle.putString(SelectSingleLevelActivity.intent_list, children.toString());
                    ActivityUtils.startActivity(bundle, SelectSingleLevelActivity.class);
                }
            }else {
                // Like its hidden checkbox, an entry marked disabled or without an id cannot be
                // chosen.
                if(selectEntity.isDisabled()||"".equals(selectEntity.getId())||selectEntity.getId()==null)
                {
                    return;
                }else {
                    // Tapping the already ticked row changes nothing, so a choice cannot be
                    // cleared, only moved. With row 2 ticked, tapping row 5 unticks and redraws
                    // row 2, then ticks and redraws row 5.
                    if (position != selectedIndex) {
                        if (selectedIndex != -1) {
                            // dataList is the list handed to setNewData, so the old position
                            // indexes the same entity the adapter shows.
                            dataList.get(selectedIndex).setChecked(false);
                            mAdapter.refreshNotifyItemChanged(selectedIndex);
                        }
                        selectEntity.setChecked(true);
                        selected = selectEntity;
                        selectedIndex = position;
                        mAdapter.refreshNotifyItemChanged(position);
                    }
                }
            }

        });
        mAdapter.bindToRecyclerView(recyclerView);

        // The list is filled by the handler message below.
        if (dataJSONArray!=null&&dataJSONArray.size()>0) {
            Message msg = handler.obtainMessage(1,dataJSONArray);
            handler.sendMessage(msg);
        }
    }

    @OnClick(R.id.btn_confirm_activity_select)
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
     * 确定类型
     */
    private void onConfirmClicked() {
        // Without a ticked entry, only a toast is shown and the screen stays open.
        if (selected != null && selectedIndex >= 0) {
            SelectEvent selectEvent = new SelectEvent();
            selectEvent.setSelectType(mType);
            selectEvent.setSelectEntity(selected);
            selectEvent.setIdx(selectedIndex);
            EventBus.getDefault().post(selectEvent);
            finish();
        } else {
            ToastUtils.showLong("您未选择任何选项");
        }
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_select;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 does any work; it carries the parsed JSONArray in obj.
            switch (msg.what) {
                case 0:
                    break;

                case 1:
                    JSONArray jsonArray=(JSONArray) msg.obj;
                    getSelectedSuccess(jsonArray);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds dataList with one unticked entity per array element, in order, reading the id, the
     * name and the "disabled" flag. For types 17 and 18 the fields are "pid" and "label"; for any
     * other type they are "id" and "name".
     */
    public void getSelectedSuccess(JSONArray jsonArray) {
        Log.e(TAG, "getSelectedSuccess: "+jsonArray );
        dataList.clear();
        String textName = "name";
        String idName = "id";
        if(mType== 17||mType==18) {
            textName = "label";
            idName = "pid";
        }
        for (int i = 0; i < jsonArray.size(); i++) {

            JSONObject jsonObject = jsonArray.getJSONObject(i);

            dataList.add(new SelectEntity(jsonObject.getString(idName),
                    jsonObject.getString(textName),
                    mType,
                    false,jsonObject.getBoolean("disabled")));

        }
        mAdapter.setNewData(dataList);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelected(SelectEvent event) {
        if (event != null && event.getSelectEntity() != null) {
            int type = event.getSelectType();
            switch (type) {
                case 17:
                    finish();
                    break;
                case 18:
                    finish();
                    break;
                default:break;
            }
        }
    }
}
