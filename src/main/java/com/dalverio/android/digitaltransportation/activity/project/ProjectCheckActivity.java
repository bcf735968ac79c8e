package com.dalverio.android.digitaltransportation.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.mylayout.LoadListView;

/**
 * Inspection checks of one project, with person and state filter tabs. Started from
 * ProjectFragment2 with the project's id, name, person in charge and sfId. For now it only shows
 * the project name; the list, the tabs and the add action are not built yet.
 */
public class ProjectCheckActivity extends BaseActivity {

    @BindView(R.id.tag_person1_text)
    TextView tag_person1_text;
    @BindView(R.id.tag_person2_text)
    TextView tag_person2_text;
    @BindView(R.id.tag_person3_text)
    TextView tag_person3_text;
    @BindView(R.id.tag_state1_text)
    TextView tag_state1_text;
    @BindView(R.id.tag_state2_text)
    TextView tag_state2_text;
    @BindView(R.id.tag_state3_text)
    TextView tag_state3_text;
    @BindView(R.id.tag_person1_ll)
    LinearLayout tag_person1_ll;
    @BindView(R.id.tag_person2_ll)
    LinearLayout tag_person2_ll;
    @BindView(R.id.tag_person3_ll)
    LinearLayout tag_person3_ll;
    @BindView(R.id.tag_state1_ll)
    LinearLayout tag_state1_ll;
    @BindView(R.id.tag_state2_ll)
    LinearLayout tag_state2_ll;
    @BindView(R.id.tag_state3_ll)
    LinearLayout tag_state3_ll;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.project_list)
    LoadListView project_list;
    @BindView(R.id.middle_text)
    TextView middle_text;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    String projectId;
    String projectName;
    String personInChargeId;
    String personInChargeName;
    String project_sfId;

    @Override
    protected void initData() {
        set_intent_data();
        project_name.setText(projectName);
    }

    private void set_intent_data() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("intent_projectId");
        projectName = intent.getStringExtra("intent_projectName");
        personInChargeId = intent.getStringExtra("intent_personInChargeId");
        personInChargeName = intent.getStringExtra("intent_personInChargeName");
        project_sfId = intent.getStringExtra("project_sfId");
    }

    /**
     * Receives the clicks of the six filter tabs and of title_right. Nothing is done with them
     * yet.
     */
    @OnClick({R.id.tag_person1_ll, R.id.tag_person2_ll, R.id.tag_person3_ll, R.id.tag_state1_ll,
            R.id.tag_state2_ll, R.id.tag_state3_ll, R.id.title_right})
    public void onViewClicked(View v) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_check;
    }
}
