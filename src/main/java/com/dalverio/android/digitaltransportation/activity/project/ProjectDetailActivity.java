/*
 * Shows one project's details in two tabs that share the frame pj_fl. set_intent_data reads the
 * project's identifiers from the launching intent and passes them to init_fragment, which builds
 * the tab fragments but only adds and shows ProjectFragment2 at first. When sfId is "1" there is a
 * single fragment and the tab bar is hidden. A tap on either tab label restyles both labels and
 * calls changeShowFragment, which hides the current fragment, shows the chosen one and keeps
 * currentFragmentIndex in step with what is on screen.
 */
package com.dalverio.android.digitaltransportation.activity.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.fragment.project.ProjectFragment1;
import com.dalverio.android.digitaltransportation.fragment.project.ProjectFragment2;

public class ProjectDetailActivity extends BaseActivity {

    @BindView(R.id.pj_fl)
    FrameLayout pj_fl;

    @BindView(R.id.pj_tag1)
    TextView pj_tag1;

    @BindView(R.id.pj_tag2)
    TextView pj_tag2;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.pj_tag)
    LinearLayout pj_tag;

    Project project;

    /**
     * Copied from the intent extras in set_intent_data; projectId and projectName go straight to
     * ProjectFragment1, while all five go into the Project handed to ProjectFragment2.
     */
    String projectId;
    String projectName;
    String personInChargeId;
    String personInChargeName;
    String sfId;

    //数据相关
    private FragmentManager mFragmentManager;
    /**
     * Tab order: index 0 is ProjectFragment1 and index 1 is ProjectFragment2, or only
     * ProjectFragment2 when sfId is "1"; changeShowFragment indexes into this array.
     */
    private Fragment[] fragments;
    /**
     * Starts at 1 because init_fragment always adds and shows projectFragment2 first. In the sfId
     * "1" case the array has only index 0, but the tab bar that calls changeShowFragment is
     * hidden.
     */
    private int currentFragmentIndex = 1;
    /**
     * projectFragment1 stays null when sfId is "1", because only the two-tab branch creates it.
     */
    ProjectFragment1 projectFragment1;
    ProjectFragment2 projectFragment2;

    /**
     * The tabs are built anew from the intent each time the screen is created, so the fragments the
     * manager saved (after a rotation, say) are not restored beneath them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void initData() {
        // title_text must already be bound when this runs, because set_intent_data writes the
        // title straight into it.
        set_intent_data();

    }

    /**
     * 初始化参数
     */
    private void set_intent_data() {
       project = new Project();
        Intent intent = getIntent();
        projectId = intent.getStringExtra("intent_id");
        projectName = intent.getStringExtra("intent_name");
        title_text.setText(projectName);
        personInChargeId = intent.getStringExtra("intent_personInChargeId");
        personInChargeName = intent.getStringExtra("intent_personInChargeName");
        sfId = intent.getStringExtra("intent_sfId");
        /*
            初始化fragment
        */

        Project project = new Project();
        project.setSfId(sfId);
        project.setProjectId(projectId);
        project.setProjectName(projectName);
        project.setPersonInChargeId(personInChargeId);
        project.setPersonInChargeName(personInChargeName);
        // The fragments are built once, from these intent values; nothing here rebuilds them if
        // the values change later.
        init_fragment(project);
    }



    private void init_fragment(Project project){

        // "1".equals also handles a null sfId, which takes the else branch, so a missing extra
        // gives two tabs.
        if("1".equals(sfId)){
            projectFragment2 = ProjectFragment2.newInstance(project);

            fragments = new Fragment[]{projectFragment2};

            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(R.id.pj_fl,projectFragment2);
            transaction.show(projectFragment2).commit();
            // GONE also frees the bar's layout space, not just its pixels.
            pj_tag.setVisibility(View.GONE);
        }else {
            projectFragment1 = ProjectFragment1.newInstance(projectId, projectName);
            projectFragment2 = ProjectFragment2.newInstance(project);

            fragments = new Fragment[]{projectFragment1,projectFragment2};

            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // Only ProjectFragment2 enters the manager here; ProjectFragment1 is first added by
            // changeShowFragment when its tab is chosen.
            transaction.add(R.id.pj_fl,projectFragment2);
            transaction.show(projectFragment2).commit();
        }

    }

    @OnClick({R.id.pj_tag1, R.id.pj_tag2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pj_tag1:
                // The switch is requested first, and the labels are then restyled on every tap,
                // even a repeat tap that changeShowFragment ignores.
                changeShowFragment(0);

                // The selected label is bold, 17sp and blue with the underline drawable; the other
                // label goes back to normal, 16sp and grey.
                pj_tag1.setTypeface(null,Typeface.BOLD);
                pj_tag1.setTextSize(17);
                pj_tag1.setTextColor(Color.parseColor("#317BEC"));
                pj_tag1.setBackgroundResource(R.drawable.borderbottomblue);

                pj_tag2.setTypeface(null,Typeface.NORMAL);
                pj_tag2.setTextSize(16);
                pj_tag2.setTextColor(Color.parseColor("#666666"));
                // Resource id 0 removes the background, which takes the underline off the
                // unselected tab.
                pj_tag2.setBackgroundResource(0);
                break;
            case R.id.pj_tag2:
                changeShowFragment(1);

                pj_tag1.setTypeface(null,Typeface.NORMAL);
                pj_tag1.setTextSize(16);
                pj_tag1.setTextColor(Color.parseColor("#666666"));
                pj_tag1.setBackgroundResource(0);

                pj_tag2.setTypeface(null,Typeface.BOLD);
                pj_tag2.setTextSize(17);
                pj_tag2.setTextColor(Color.parseColor("#317BEC"));
                pj_tag2.setBackgroundResource(R.drawable.borderbottomblue);

                break;
            default:

                break;
        }
    }


    /**
     * index must be a valid position in fragments. Asking for the tab already showing does
     * nothing, so a repeat tap does not start a transaction.
     */
    private void changeShowFragment(int index) {
        if (index == currentFragmentIndex) return;

        //隐藏当前的Fragment显示将要显示的Fragment
        Fragment nextFragment = fragments[index];
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // A fragment is added only on its first showing; later switches only hide and show it, so
        // its view is kept instead of being created again.
        if(!nextFragment.isAdded()){
            transaction.add(R.id.pj_fl,nextFragment);
        }

        // Hide and show go in one transaction, so one fragment is visible at a time once it runs;
        // commit schedules the change rather than running it at once.
        transaction.hide(fragments[currentFragmentIndex]).show(nextFragment).commit();

        // The index is updated right away, so a second quick tap is compared with the new tab even
        // before the transaction has run.
        currentFragmentIndex = index;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case 0:



                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected int getLayoutID() {
        // This layout must contain every id the view binding requires, or binding throws.
        return R.layout.activity_project_detail;
    }
}
