/*
 * Renders each supervision request as a list row and offers a confirm-then-revoke flow for one
 * request. getView inflates a row once and caches its child views in a ViewHolder stored as the
 * view tag. On every bind it then resets visibility, text, images and colors from the Supervise
 * item, so a recycled row does not keep the previous item's state for those views. sfId, fixed at
 * construction, picks which party column shows. Revoking shows a two-button dialog, and confirming
 * posts the id to the delete endpoint; a success reply broadcasts a refresh event through
 * EventBus.
 */
package com.dalverio.android.digitaltransportation.adapter.supervise;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.Supervise;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.mylayout.UserDefinedCircleImageView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.NumberUtil;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 督办申请adapter
 */
public class SuperviseAdapter extends ArrayAdapter<Supervise> {

    /**
     * Log tag shared with DataUtils, so this adapter's messages appear under the app-wide tag.
     */
    private String TAG = DataUtils.TAG;
    /**
     * Row layout id, kept because getView inflates the row itself instead of using ArrayAdapter's
     * default view creation.
     */
    private int resourceId;
    /**
     * Role code read on each bind: "2" shows the sponsor column, while "1" and "3" show the
     * person-in-charge column.
     */
    private String sfId;

    public SuperviseAdapter(Context context, int textViewResourceId, List<Supervise> objects, String sfId) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.sfId = sfId;
        Log.e(TAG, "test:1:sfId " + this.sfId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Supervise supervise = getItem(position);
        ViewHolder viewHolder;
        // Inflation and child lookups happen only for a new row; setTag attaches the holder so
        // later binds of the recycled view reuse the same references.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.supervise_state_r = convertView.findViewById(R.id.supervise_state_r);
            // These image settings are applied once per inflated view, since the view keeps them
            // when the row is recycled.
            viewHolder.supervise_state_r.setType(1, 2, 3, 5);
            viewHolder.supervise_state_r.setBorderRadius(10);
            viewHolder.supervise_status = convertView.findViewById(R.id.supervise_status);
            viewHolder.supervise_time = convertView.findViewById(R.id.supervise_time);
            viewHolder.projectName = convertView.findViewById(R.id.projectName);
            viewHolder.sponsor_label = convertView.findViewById(R.id.sponsor_label);
            viewHolder.sponsor = convertView.findViewById(R.id.sponsor);
            viewHolder.personInCharge_label = convertView.findViewById(R.id.personInCharge_label);
            viewHolder.personInCharge = convertView.findViewById(R.id.personInCharge);
            viewHolder.inChargeUserName_label = convertView.findViewById(R.id.inChargeUserName_label);
            viewHolder.inChargeUserName = convertView.findViewById(R.id.inChargeUserName);
            viewHolder.phone = convertView.findViewById(R.id.phone);
            viewHolder.number = convertView.findViewById(R.id.number3);
            viewHolder.supervise_term = convertView.findViewById(R.id.supervise_term);
            viewHolder.opinion = convertView.findViewById(R.id.opinion);
            viewHolder.over_time = convertView.findViewById(R.id.over_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The status badge shows only for status "1". Setting GONE otherwise matters because a
        // recycled row may still be showing it.
        String status=supervise.getStatus();
        if(status!=null&&"1".equals(status)){
            viewHolder.supervise_status.setVisibility(View.VISIBLE);
        }else{
            viewHolder.supervise_status.setVisibility(View.GONE);
        }

        // 督办发起方标签
        if("1".equals(sfId)){
            // Only the three known role codes touch these four views. With any other sfId they
            // keep the visibility from the layout or from the row's previous use.
            viewHolder.sponsor_label.setVisibility(View.GONE);
            viewHolder.sponsor.setVisibility(View.GONE);
            viewHolder.personInCharge_label.setVisibility(View.VISIBLE);
            viewHolder.personInCharge.setVisibility(View.VISIBLE);
        }else if("2".equals(sfId)){
            viewHolder.sponsor_label.setVisibility(View.VISIBLE);
            viewHolder.sponsor.setVisibility(View.VISIBLE);
            viewHolder.personInCharge_label.setVisibility(View.GONE);
            viewHolder.personInCharge.setVisibility(View.GONE);
        }else if("3".equals(sfId)){

            viewHolder.sponsor_label.setVisibility(View.GONE);
            viewHolder.sponsor.setVisibility(View.GONE);
            viewHolder.personInCharge_label.setVisibility(View.VISIBLE);
            viewHolder.personInCharge.setVisibility(View.VISIBLE);
        }

        // 指派人
        String inChargeName=supervise.getInChargeName();
        String inChargeUserName=supervise.getInChargeUserName();
        // Both names present are joined with a comma, e.g. "A" and "B" give "A,B". When one is
        // empty the other shows alone, and when both are empty the view gets the empty or null
        // user name.
        if(TextUtils.isEmpty(inChargeName)){
            viewHolder.inChargeUserName.setText(inChargeUserName);
        }else if(TextUtils.isEmpty(inChargeUserName)){
            viewHolder.inChargeUserName.setText(inChargeName);
        }else{
            viewHolder.inChargeUserName.setText(inChargeName+","+inChargeUserName);
        }

        // 状态
        String state=supervise.getState();
        // States "1" and "2" share the same image. Only "3" uses a different one; any other state
        // shows none.
        if(state!=null&&"1".equals(state)){
            viewHolder.supervise_state_r.setImageResource(R.mipmap.supervise_state_r1);
        }else if(state!=null&&"2".equals(state)){
            viewHolder.supervise_state_r.setImageResource(R.mipmap.supervise_state_r1);
        }else if(state!=null&&"3".equals(state)){
            viewHolder.supervise_state_r.setImageResource(R.mipmap.supervise_state_r3);
        }else{
            viewHolder.supervise_state_r.setImageDrawable(null);
        }

        viewHolder.supervise_time.setText(supervise.getDateTime());
        viewHolder.projectName.setText(supervise.getProjectName());

        // 督办发起方
        if(TextUtils.isEmpty(supervise.getSupervisorDeptName())){
            // The department name prefixes the content with a space only when it is non-empty, so
            // no leading space appears without one.
            viewHolder.sponsor.setText(supervise.getContent());
        }else{
            viewHolder.sponsor.setText(supervise.getSupervisorDeptName()+" "+supervise.getContent());
        }

        // 督办负责人
        if(TextUtils.isEmpty(supervise.getPersonInChargeDeptName())){
            // Same pattern as the sponsor line: the department name and a space precede the
            // supervisor name only when the department is non-empty.
            viewHolder.personInCharge.setText(supervise.getSupervisorName());
        }else{
            viewHolder.personInCharge.setText(supervise.getPersonInChargeDeptName()+" "+supervise.getSupervisorName());
        }
        viewHolder.supervise_term.setText(supervise.getTimeLimit());

        viewHolder.opinion.setText(supervise.getOpinion());

        // 是否超过期限(1是)
        String isOverdue=supervise.getIsOverdue();
        // Overdue only for "1". Both branches set the text color, so a recycled row never keeps
        // the red color of an earlier overdue item.
        if(isOverdue!=null&&"1".equals(isOverdue)){// 超过期限
            viewHolder.over_time.setVisibility(View.VISIBLE);
            viewHolder.supervise_term.setTextColor(Color.parseColor("#FF3B42"));
        }else{// 未超过期限
            viewHolder.over_time.setVisibility(View.GONE);
            viewHolder.supervise_term.setTextColor(Color.parseColor("#333333"));
        }

        // 督办次数(超过1次后的显示角标)
        String number=supervise.getNumber();
        // When non-null, number must hold a decimal integer, because Integer.parseInt reads it;
        // null, 0 or below hides the badge. The badge names the current round as num + 1: a value
        // of 2 passes 3 to NumberUtil.int2chineseNum and picks the red background, 1 picks yellow,
        // and 3 or more picks black.
        if(number!=null&&Integer.parseInt(number)>0){
            int num=Integer.parseInt(number);
            int num2=num+1;
            viewHolder.number.setText("第"+ NumberUtil.int2chineseNum(num2)+"次督办");

            if(num==1){// 第二次督办
                viewHolder.number.setBackgroundResource(R.drawable.radius_yellow_bg);
            }else if(num==2){// 第三次督办
                viewHolder.number.setBackgroundResource(R.drawable.radius_red_bg);
            }else if(num>2){// 第三次以上督办
                viewHolder.number.setBackgroundResource(R.drawable.radius_black_bg);
            }

            viewHolder.number.setVisibility(View.VISIBLE);

        }else{
            viewHolder.number.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Holds the row's child views so getView looks each one up only once per inflated row.
     */
    class ViewHolder {
        UserDefinedCircleImageView supervise_state_r;
        TextView supervise_status;
        TextView supervise_time;
        TextView projectName;
        TextView sponsor_label;
        TextView sponsor;
        TextView personInCharge_label;
        TextView personInCharge;
        TextView inChargeUserName_label;
        TextView inChargeUserName;
        TextView phone;
        TextView supervise_term;
        TextView opinion;
        TextView number;
        TextView over_time;
    }

    /**
     * The left button only closes the dialog, and the right one starts supervise_delete before
     * closing it. The dialog is shown through SuperviseActivity's fragment manager, so the context
     * must be that activity.
     */
    private void supervise_delete_confirm(String superviseId) {
        final MyDialog dialog = MyDialog.newInstance();
        dialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "撤销督办")
                .content(R.id.tv_content_dialog_two_btn, "确定撤销督办吗？")
                .button(R.id.btn_left_dialog_two_bt, view1 -> {
                    dialog.dismiss();
                })
                .button(R.id.btn_right_dialog_two_bt, view1 -> {
                    supervise_delete(superviseId);
                    dialog.dismiss();
                }).showDialog(((SuperviseActivity) getContext()).getSupportFragmentManager(), "supervise_delete_confirm");
    }

    /**
     * 撤销督办
     */
    public void supervise_delete(final String superviseId) {
        ((SuperviseActivity) getContext()).showLoadingDialog();
        // The request body is JSON holding only the id; the second argument to getUrlData is
        // passed as null.
        Map<String, String> map = new HashMap<>();
        map.put("id", superviseId);
        UrlUtils.getUrlData("/api/supervise/delete", null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((SuperviseActivity) getContext()).dismissLoadingDialog();
                // A transport failure closes the loading dialog and shows a connection toast; no
                // refresh event is posted.
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ((SuperviseActivity) getContext()).dismissLoadingDialog();
                    // Any failure from here on, such as reading the body, parsing JSON or reading
                    // fields, falls to the catch, which closes the loading dialog and shows a
                    // generic data error toast.
                    String responseText = response.body().string();
                    Log.e(TAG, "supervise_delete: " + superviseId + ": " + responseText);
                    JSONObject json = JSONObject.parseObject(responseText);
                    String code = json.getString("code");

                    // Code "1030" is checked before success: DataUtils.logout ends the session and
                    // the method returns without posting a refresh.
                    if ("1030".equals(code)) {
                        DataUtils.logout(getContext());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }

                    if (code != null && "0".equals(code)) {
                        // The list is not edited here. Instead a CommonEvent typed
                        // "SuperviseFragment" with refresh set is posted on the default EventBus
                        // for its subscribers to reload.
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setType("SuperviseFragment");
                        commonEvent.setRefresh(true);
                        EventBus.getDefault().post(commonEvent);
                        ToastUtils.showLong("撤销督办成功");

                    } else {
                        // Any other code, including a missing one, shows the server's msg field
                        // after a fixed failure prefix.
                        String msg = json.getString("msg");
                        ToastUtils.showShort("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    ((SuperviseActivity) getContext()).dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }


}
