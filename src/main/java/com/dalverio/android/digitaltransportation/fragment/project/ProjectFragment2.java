/*
 * Shows a project's detail tabs, choosing between two layouts by the project's sfId, and opens the
 * matching screen when a tab is clicked. The Project comes either from the factory method or, when
 * the field is empty at layout time, from the JSON copy in the arguments. The click handler copies
 * its ids and names into intent extras.
 */
package com.dalverio.android.digitaltransportation.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.safety.CameraListActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectCheckActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectDetailActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectNodeActivity;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.fragment.BaseFragment;

public class ProjectFragment2 extends BaseFragment{

    /**
     * Holds the project whose ids and names go into each tab's intent; getLayoutID fills it from
     * the arguments when it is null.
     */
    private Project project;
    ProjectDetailActivity projectDetailActivity;

    public Project getProject(){

        return project;
    }

    public void setProject(Project project){

        this.project = project;
    }

    /**
     * Gives an empty Project but stores nothing in the arguments, so only the field, not the
     * arguments, carries the project.
     */
    public static ProjectFragment2 newInstance(){
        Bundle args = new Bundle();
        ProjectFragment2 fragment = new ProjectFragment2();
        fragment.setArguments(args);
        fragment.setProject(new Project());
        return fragment;
    }

    public static ProjectFragment2 newInstance(Project project){
        Bundle args = new Bundle();
        // The project is also stored as JSON text, so getLayoutID can rebuild it with
        // JSON.parseObject when the field is null.
        args.putString("project", JSON.toJSONString(project));
        ProjectFragment2 fragment = new ProjectFragment2();
        fragment.setArguments(args);
        fragment.setProject(project);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        // The layout is chosen by sfId, and only "1" selects fragment_project_2_2. This runs when
        // the view is created; a fragment the system recreated takes its project from the
        // arguments.
        if (null == project) {
            project = JSON.parseObject(getArguments().getString("project"), Project.class);
        }
        if ("1".equals(project.getSfId())) {
            return R.layout.fragment_project_2_2;
        }
        return R.layout.fragment_project_2;
    }

    @Override
    protected void init(){
        super.init();
        // The host must be a ProjectDetailActivity, or this cast throws ClassCastException.
        projectDetailActivity = (ProjectDetailActivity) getActivity();
    }

    @OnClick({R.id.pj_tab1, R.id.pj_tab2, R.id.pj_tab3, R.id.pj_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Tab 1 passes the project's id, name, person in charge and sfId to the check screen;
            // tab 2 passes only the id and name to the node screen.
            case R.id.pj_tab1:
                Intent intent = new Intent(getActivity(), ProjectCheckActivity.class);
                intent.putExtra("intent_projectId",project.getProjectId());
                intent.putExtra("intent_projectName",project.getProjectName());
                intent.putExtra("intent_personInChargeId",project.getPersonInChargeId());
                intent.putExtra("intent_personInChargeName",project.getPersonInChargeName());
                intent.putExtra("project_sfId",project.getSfId());
                startActivity(intent);
                break;
            case R.id.pj_tab2:
                intent = new Intent(getActivity(), ProjectNodeActivity.class);
                intent.putExtra("intent_projectId",project.getProjectId());
                intent.putExtra("intent_projectName",project.getProjectName());
                startActivity(intent);
                break;
            case R.id.pj_tab3:
                ToastUtils.showShort("功能尚未开放");
                break;
            case R.id.pj_tab4:
                // The camera list opens with no project extras.
                startActivity(new Intent(getActivity(), CameraListActivity.class));
                break;
            default:
                ToastUtils.showShort("功能尚未开放");
                break;

        }

    }
}
