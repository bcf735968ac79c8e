/*
 * Shows two project lists in one frame and lets the user switch between them with two tabs.
 * initData builds two ProjectFragment instances with the arguments "0" and "1", stores them in
 * fragments, and attaches only the first. changeShowFragment adds the second fragment the first
 * time it is shown and afterwards only hides or shows by index. currentFragmentIndex decides which
 * fragment is hidden on the next switch and which value title_right sends to ProjectAddActivity as
 * intent_sfId.
 */
package com.dalverio.android.digitaltransportation.activity.home.safety;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.project.ProjectAddActivity;
import com.dalverio.android.digitaltransportation.fragment.project.ProjectFragment;

public class SafetyProductionActivity extends BaseActivity {
    @BindView(R.id.pj_fl)
    FrameLayout pj_fl;
    @BindView(R.id.pj_tag1)
    TextView pj_tag1;
    @BindView(R.id.pj_tag2)
    TextView pj_tag2;

    /**
     * Array order fixes the index used by the click handler: index 0 holds the "0" fragment and
     * index 1 holds the "1" fragment.
     */
    private Fragment[] fragments;
    private FragmentManager mFragmentManager;
    /**
     * Starts at 0 because init_fragment shows fragments[0] first. It must always match the visible
     * fragment, or the wrong one is hidden on the next switch.
     */
    private int currentFragmentIndex = 0;

    private ProjectFragment mProjectFragment1, mProjectFragment2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_safety_production;
    }

    @Override
    protected void initData() {
        init_fragment();
    }

    private void init_fragment() {
        mProjectFragment1 = ProjectFragment.newInstance("0");//监理工程项目
        mProjectFragment2 = ProjectFragment.newInstance("1");//企业项目

        fragments = new Fragment[]{mProjectFragment1, mProjectFragment2};
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        //默认显示第一个Fragment
        ft.add(R.id.pj_fl, mProjectFragment1);
        ft.show(mProjectFragment1);
        ft.commit();
    }


    /**
     * 切换显示Fragment
     *
     * @param index Fragment Index
     */
    private void changeShowFragment(int index) {
        // Tapping the tab that is already showing does nothing, so no needless transaction is
        // committed. Index must be 0 or 1; any other value throws at the array access.
        if (index != currentFragmentIndex) {
            Fragment showFragment = fragments[index];
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // The second fragment is attached only on its first display. Adding a fragment that is
            // already added would throw, so this check is needed on every later switch.
            if (!showFragment.isAdded()) {
                ft.add(R.id.pj_fl, showFragment);
            }
            ft.hide(fragments[currentFragmentIndex]); //隐藏当前显示的,再显示所选的一个
            ft.show(showFragment);
            ft.commit();
            // Updated only after the commit, so the next switch hides the fragment that was just
            // shown.
            currentFragmentIndex = index;
        }
    }

    @OnClick({R.id.pj_tag1, R.id.pj_tag2, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pj_tag1://监理工程项目
                changeShowFragment(0);
                setView(pj_tag1, pj_tag2);
                break;
            case R.id.pj_tag2://企业项目
                changeShowFragment(1);
                setView(pj_tag2, pj_tag1);
                break;
            case R.id.title_right:
                // Both branches open the same screen and differ only in the extra. The extra
                // matches the argument given to the visible fragment, for example index 1 sends
                // "1".
                if (0 == currentFragmentIndex) {
                    Intent intent = new Intent(SafetyProductionActivity.this, ProjectAddActivity.class);
                    intent.putExtra("intent_sfId","0");
                    startActivity(intent);
                }else if(1 == currentFragmentIndex){
                    Intent intent = new Intent(SafetyProductionActivity.this, ProjectAddActivity.class);
                    intent.putExtra("intent_sfId","1");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The first argument becomes the selected tab: bold, 17sp, blue and bottom-bordered. The
     * second is reset to normal, 16sp and grey, and resource 0 removes its background.
     */
    private void setView(TextView tag1, TextView tag2) {
        tag1.setTypeface(null, Typeface.BOLD);
        tag1.setTextSize(17);
        tag1.setTextColor(Color.parseColor("#317BEC"));
        tag1.setBackgroundResource(R.drawable.borderbottomblue);

        tag2.setTypeface(null, Typeface.NORMAL);
        tag2.setTextSize(16);
        tag2.setTextColor(Color.parseColor("#666666"));
        tag2.setBackgroundResource(0);
    }

}
