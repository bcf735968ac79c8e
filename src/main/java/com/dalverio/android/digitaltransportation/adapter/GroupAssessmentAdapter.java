/*
 * Lists group assessment items and runs the scoring flow for them. Each row shows the item's
 * fields with a coloured type label; a scored row shows its remarks and a button that opens
 * SuperviseAddActivity for the item's department, while an unscored row's button asks the handler
 * to open a score dialog. The handler drives the dialog by message code: 11 opens it, 12 closes it
 * and 13 submits. submit_score checks the score, posts it to the server using the hosting
 * GroupAssessmentActivity's loading and toast helpers, and on success broadcasts a refresh event
 * over EventBus.
 */
package com.dalverio.android.digitaltransportation.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.assessment.GroupAssessmentActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.home.GroupAssessment;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GroupAssessmentAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private List<GroupAssessment> groupAssessmentList;
    private Context mContext;
    /**
     * Shared between handler cases: case 11 replaces it with a new dialog and case 12 dismisses
     * whichever dialog it holds, so only the most recently opened one can be closed by message.
     */
    private AlertDialog alertDialog;

    public GroupAssessmentAdapter(Context context, List<GroupAssessment> groupAssessmentList) {
        layoutInflater = LayoutInflater.from(context);
        this.groupAssessmentList = groupAssessmentList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return groupAssessmentList != null ? groupAssessmentList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupAssessmentViewHolder(layoutInflater.inflate(R.layout.item_group_assessment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupAssessment groupAssessment = groupAssessmentList.get(position);
        GroupAssessmentViewHolder groupAssessmentViewHolder = (GroupAssessmentViewHolder) holder;

        String type = groupAssessment.getType();
        groupAssessmentViewHolder.ga_type.setText(type);
        // The label text is the type itself, and matching against the five known labels is exact
        // string equality.
        if ("营运考核指标".equals(type)){
            groupAssessmentViewHolder.ga_type.setBackgroundResource(R.drawable.bg_radius_blue);
            groupAssessmentViewHolder.ga_type.setTextColor(mContext.getResources().getColor(R.color.ga1));
        }else if ("专项考核指标".equals(type)){
            groupAssessmentViewHolder.ga_type.setBackgroundResource(R.drawable.bg_radius_green);
            groupAssessmentViewHolder.ga_type.setTextColor(mContext.getResources().getColor(R.color.ga2));
        }else if ("党建考核指标".equals(type)){
            groupAssessmentViewHolder.ga_type.setBackgroundResource(R.drawable.bg_radius_white);
            groupAssessmentViewHolder.ga_type.setTextColor(mContext.getResources().getColor(R.color.ga3));
        }else if ("纪检工作指标".equals(type)){
            groupAssessmentViewHolder.ga_type.setBackgroundResource(R.drawable.bg_radius_orange);
            groupAssessmentViewHolder.ga_type.setTextColor(mContext.getResources().getColor(R.color.ga4));
        }else if ("综合管理指标".equals(type)){
            groupAssessmentViewHolder.ga_type.setBackgroundResource(R.drawable.bg_radius_red);
            groupAssessmentViewHolder.ga_type.setTextColor(mContext.getResources().getColor(R.color.ga5));
        }

        groupAssessmentViewHolder.ga_assessmentContent.setText(groupAssessment.getAssessmentContent());
        // Shown as-is; the same string later becomes the upper limit for the score entered in the
        // dialog.
        groupAssessmentViewHolder.ga_weight.setText(groupAssessment.getWeight());
        groupAssessmentViewHolder.ga_selfContent.setText(groupAssessment.getSelfContent());
        groupAssessmentViewHolder.ga_scoringMethod.setText(groupAssessment.getScoringMethod());
        groupAssessmentViewHolder.ga_selfScore.setText(groupAssessment.getSelfScore());

        // The literal string "null" counts as unscored alongside null and empty, so an item whose
        // score arrives as "null" still gets the scoring button rather than the supervise button.
        String assessmentScore = groupAssessment.getAssessmentScore();
        if (assessmentScore != null && !"null".equals(assessmentScore) && !"".equals(assessmentScore)){
            groupAssessmentViewHolder.ga_assessmentScore.setText(assessmentScore);
            groupAssessmentViewHolder.ga_remarks_label.setVisibility(View.VISIBLE);
            groupAssessmentViewHolder.ga_remarks.setVisibility(View.VISIBLE);
            groupAssessmentViewHolder.ga_remarks.setText(groupAssessment.getRemarks());
            // Scored rows switch the button to supervise: a tap passes deptId and deptName to
            // SuperviseAddActivity instead of reopening the score dialog.
            groupAssessmentViewHolder.ga_score_button.setText("督办");
            groupAssessmentViewHolder.ga_score_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SuperviseAddActivity.class);
                    intent.putExtra("intent_deptId",groupAssessment.getDeptId());
                    intent.putExtra("intent_deptName",groupAssessment.getDeptName());
                    mContext.startActivity(intent);
                }
            });
        }else {
            // a recycled holder may still show a scored row's score and remarks
            groupAssessmentViewHolder.ga_assessmentScore.setText("");
            groupAssessmentViewHolder.ga_remarks_label.setVisibility(View.GONE);
            groupAssessmentViewHolder.ga_remarks.setVisibility(View.GONE);
            groupAssessmentViewHolder.ga_score_button.setText("评分");
            groupAssessmentViewHolder.ga_score_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row does not build the dialog itself; it posts message 11 with the item
                    // as obj, and the handler creates the dialog on the handler's thread.
                    Message msg = handler.obtainMessage(11, groupAssessment);
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * messages sent from the OkHttp callbacks are handled on that thread rather than on the
     * network thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    final GroupAssessment groupAssessment = (GroupAssessment) msg.obj;
                    // A new dialog and layout are built for every 11 message, so the input fields
                    // start empty each time the dialog opens.
                    alertDialog = new AlertDialog.Builder(mContext).create();
                    LinearLayout alertdialog_score = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.alertdialog_score_new, null);
                    TextView score_title = alertdialog_score.findViewById(R.id.score_title);
                    final EditText score_score = alertdialog_score.findViewById(R.id.score_score);
                    final TextInputEditText score_remarks = alertdialog_score.findViewById(R.id.score_remarks);
                    alertdialog_score.findViewById(R.id.score_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = v.getId();
                            if (i == R.id.score_submit) {
                                // The entered score and remarks are written onto the list item
                                // itself before submit_score validates them, then the same object
                                // travels in message 13.
                                groupAssessment.setAssessmentScore(score_score.getText().toString());
                                groupAssessment.setRemarks(score_remarks.getText().toString());
                                Message msg = handler.obtainMessage(13,groupAssessment);
                                handler.sendMessage(msg);
                            }
                        }
                    });
                    alertdialog_score.findViewById(R.id.score_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = v.getId();
                            if (i == R.id.score_cancel) {
                                // Cancel only closes the dialog; nothing is written to the item.
                                handler.sendEmptyMessage(12);
                            }
                        }
                    });
                    alertDialog.setView(alertdialog_score);
                    alertDialog.show();
                    break;
                case 12:
                    // The isShowing check makes a repeated 12, as sent both before the request and
                    // after a successful submit, do nothing the second time.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    break;
                case 13:
                    GroupAssessment mGroupAssessment = (GroupAssessment) msg.obj;
                    submit_score(mGroupAssessment);
                    break;
            }
        }
    };

    /**
     * Validates the score, closes the dialog, then sends id, assessmentScore and remarks as a JSON
     * body to /api/assessment/score. The adapter's context must be a GroupAssessmentActivity, or
     * the cast below throws ClassCastException; its loading dialog is shown before the request and
     * dismissed on every callback path.
     */
    private void submit_score(final GroupAssessment mgroupAssessment){

        String id = mgroupAssessment.getId();
        String assessmentScore = mgroupAssessment.getAssessmentScore();
        String weight = mgroupAssessment.getWeight();
        String remarks = mgroupAssessment.getRemarks();

        // The score must be a number and no greater than the weight. Equal is allowed. With
        // weight "10", a score of "10" passes and "12" is rejected with a toast. Both values are
        // parsed with Double.valueOf; an item without a weight leaves the limit to the server.
        if (assessmentScore!=null&&! "".equals(assessmentScore.trim())){
            Double score;
            try {
                score = Double.valueOf(assessmentScore);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("评分格式错误，请重新填写");
                return;
            }
            if (!TextUtils.isEmpty(weight) && score > Double.valueOf(weight)){
                ToastUtils.showShort("评分不能超过权重值，请重新填写");
                return;
            }
        }else {
            ToastUtils.showShort("评分不能为空");
            return;
        }
        // Reached only after the checks pass, so a rejected value leaves the dialog open for
        // correction.
        handler.sendEmptyMessage(12);

        final String TAG = DataUtils.TAG;
        final GroupAssessmentActivity mActivity = (GroupAssessmentActivity) mContext;
        mActivity.showLoadingDialog();
        Map<String,String> jsonMap = new HashMap<>();
        jsonMap.put("id",id);
        jsonMap.put("assessmentScore",assessmentScore);
        jsonMap.put("remarks",remarks);
        String url = "/api/assessment/score";
        // The request runs asynchronously; submit_score returns before either callback fires.
        UrlUtils.getUrlData(url, null, DataUtils.get_body_json(jsonMap), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                mActivity.showMsgToast("连接失败");
                mActivity.dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Dismissed first so the loading dialog closes even when reading or parsing
                    // below throws; the catch dismisses it again.
                    mActivity.dismissLoadingDialog();
                    //输出请求到的信息
                    String body = response.body().string();
                    Log.e(TAG, "submit_score: " + body);

                    JSONObject jsonObject = JSONObject.parseObject(body);
                    String code = jsonObject.getString("code");
                    // Code "1030" logs the user out through DataUtils.logout and asks for a new
                    // sign-in; "0" is success; any other code shows the server's msg text.
                    if ("1030".equals(code)){
                        DataUtils.logout(mContext);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }else if (code!=null&&"0".equals(code)){
                        // Posted with type "GroupAssessmentFragment" and refresh true. No
                        // notifyDataSetChanged is called here, so this row's button and score
                        // change only after a rebind.
                        CommonEvent mCommonEvent = new CommonEvent();
                        mCommonEvent.setType("GroupAssessmentFragment");
                        mCommonEvent.setRefresh(true);
                        EventBus.getDefault().post(mCommonEvent);
                        mActivity.showMsgToast("评分成功");
                        //提交成功后关闭弹框
                        handler.sendEmptyMessage(12);
                    }else {
                        String msg = jsonObject.getString("msg");
                        mActivity.showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    mActivity.showMsgToast("数据异常");
                    mActivity.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Holds the ten views of item_group_assessment, looked up once per inflated row.
     */
    class GroupAssessmentViewHolder extends RecyclerView.ViewHolder {

        TextView ga_type;
        TextView ga_assessmentContent;
        TextView ga_weight;
        TextView ga_selfContent;
        TextView ga_scoringMethod;
        TextView ga_selfScore;
        TextView ga_assessmentScore;
        TextView ga_remarks_label;
        TextView ga_remarks;
        Button ga_score_button;

        GroupAssessmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ga_type = itemView.findViewById(R.id.ga_type);
            ga_assessmentContent = itemView.findViewById(R.id.ga_assessmentContent);
            ga_weight = itemView.findViewById(R.id.ga_weight);
            ga_selfContent = itemView.findViewById(R.id.ga_selfContent);
            ga_scoringMethod = itemView.findViewById(R.id.ga_scoringMethod);
            ga_selfScore = itemView.findViewById(R.id.ga_selfScore);
            ga_assessmentScore = itemView.findViewById(R.id.ga_assessmentScore);
            ga_remarks_label = itemView.findViewById(R.id.ga_remarks_label);
            ga_remarks = itemView.findViewById(R.id.ga_remarks);
            ga_score_button = itemView.findViewById(R.id.ga_score_button);
        }
    }
}
