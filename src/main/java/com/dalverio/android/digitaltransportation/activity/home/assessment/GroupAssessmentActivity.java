/*
 * Shows a two-tab screen in which each tab hosts a GroupAssessmentFragment, built with "1" or "2",
 * inside order_frame. initData reads an optional "intent_type" extra into tag_type and then calls
 * init_fragment. init_fragment fills the tab list and the fragment list in the same order, picks
 * the starting tab, styles both tabs and adds only the starting fragment. Tab clicks reach
 * changeShowFragment, which adds the chosen fragment on first use, hides the current one, shows
 * the chosen one, restyles both tabs and updates currentFragmentIndex. That index is used on both
 * lists, so their order must match.
 */
package com.dalverio.android.digitaltransportation.activity.home.assessment;

import android.content.Intent;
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
import com.dalverio.android.digitaltransportation.fragment.home.GroupAssessmentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目主页 小组考核
 */
public class GroupAssessmentActivity extends BaseActivity {

    @BindView(R.id.order_frame)
    FrameLayout order_frame;
    @BindView(R.id.msg_tag1)
    TextView msg_tag1;
    @BindView(R.id.msg_tag2)
    TextView msg_tag2;

    private GroupAssessmentFragment groupAssessmentFragment1;
    private GroupAssessmentFragment groupAssessmentFragment2;

    private List<Fragment> fragments;
    private FragmentManager mFragmentManager;
    /**
     * Index of the visible tab in both fragments and titles; it stays 0 unless init_fragment opens
     * tab 2 first.
     */
    private int currentFragmentIndex = 0;
    private List<TextView> titles;
    /**
     * Stays null unless the intent carries a non-empty "intent_type"; for example "2" opens tab 2,
     * while null or "1" opens tab 1.
     */
    String tag_type;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_group_assessment;
    }

    @Override
    protected void initData() {
        // Must run before init_fragment, which reads tag_type to choose the starting tab.
        get_intent_data();
        init_fragment();
    }

    private void get_intent_data() {
        Intent intent = getIntent();
        String intent_type = intent.getStringExtra("intent_type");
        if (intent_type != null && !"".equals(intent_type)) {
            tag_type = intent_type;
        }
    }

    /**
     * Each tab maps to a fixed index, 0 or 1, matching the order in which titles and fragments are
     * filled.
     */
    @OnClick({R.id.msg_tag1, R.id.msg_tag2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_tag1:
                changeShowFragment(0);
                break;
            case R.id.msg_tag2:
                changeShowFragment(1);
                break;
        }
    }


    /**
     * 初始化fragment
     */
    private void init_fragment() {
        //初始化Tag
        titles = new ArrayList<TextView>();
        // titles index i must be the tab for fragments index i, because changeShowFragment uses
        // one index on both lists.
        titles.add(msg_tag1);
        titles.add(msg_tag2);

        //初始化Fragment
        groupAssessmentFragment1 = GroupAssessmentFragment.newInstance("1");
        groupAssessmentFragment2 = GroupAssessmentFragment.newInstance("2");
        fragments = new ArrayList<Fragment>();
        fragments.add(groupAssessmentFragment1);
        fragments.add(groupAssessmentFragment2);
        mFragmentManager = getSupportFragmentManager();
        //根据tag_type显示对应的Fragment
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Any non-null value other than "1", not only "2", opens tab 2; this applies the same
        // styling as tag_normal(0) and tag_select(1).
        if (tag_type != null && !"1".equals(tag_type)) {
            msg_tag1.setBackgroundResource(0);//设置背景透明
            msg_tag1.setTextColor(getResources().getColor(R.color.tag_normal));//设置字体颜色
            msg_tag1.setTextSize(14.0f);//设置字体大小
            msg_tag1.setTypeface(null, Typeface.NORMAL);//设置字体取消加粗

            msg_tag2.setBackgroundResource(R.drawable.borderbottomblue_backwhite);//设置背景
            msg_tag2.setTextColor(getResources().getColor(R.color.tag_select));//设置字体颜色
            msg_tag2.setTextSize(16.0f);//设置字体大小
            msg_tag2.setTypeface(null, Typeface.BOLD);//设置字体加粗

            // Only the starting fragment is added here; the other one is added the first time
            // changeShowFragment switches to it.
            transaction.add(R.id.order_frame, groupAssessmentFragment2);
            transaction.show(groupAssessmentFragment2);
            currentFragmentIndex = 1;


        } else {
            msg_tag1.setBackgroundResource(R.drawable.borderbottomblue_backwhite);//设置背景
            msg_tag1.setTextColor(getResources().getColor(R.color.tag_select));//设置字体颜色
            msg_tag1.setTextSize(16.0f);//设置字体大小
            msg_tag1.setTypeface(null, Typeface.BOLD);//设置字体加粗

            msg_tag2.setBackgroundResource(0);//设置背景透明
            msg_tag2.setTextColor(getResources().getColor(R.color.tag_normal));//设置字体颜色
            msg_tag2.setTextSize(14.0f);//设置字体大小
            msg_tag2.setTypeface(null, Typeface.NORMAL);//设置字体取消加粗

            transaction.add(R.id.order_frame, groupAssessmentFragment1);
            transaction.show(groupAssessmentFragment1);
        }
        transaction.commit();
    }

    /**
     * 切换fragment
     */
    private void changeShowFragment(int index) {
        // Clicking the tab that is already shown returns early, so no transaction or restyle
        // happens.
        if (index == currentFragmentIndex) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment fragment = fragments.get(index);
        //先判断是否被add过
        if (!fragment.isAdded()) {
            ft.add(R.id.order_frame, fragment);
        }
        ft.hide(fragments.get(currentFragmentIndex)); //隐藏当前的fragment
        ft.show(fragment); //显示需要显示的fragment
        ft.commit();
        // Restyles the old tab while currentFragmentIndex still holds it, before it is overwritten
        // two lines below.
        tag_normal(currentFragmentIndex);
        tag_select(index);
        currentFragmentIndex = index;
    }

    /**
     * 未选中状态
     */
    private void tag_normal(int index) {
        // index must be 0 or 1; any other value makes the list throw IndexOutOfBoundsException.
        TextView textView = titles.get(index);
        textView.setBackgroundResource(0);//设置背景透明
        textView.setTextColor(getResources().getColor(R.color.tag_normal));//设置字体颜色
        textView.setTextSize(14.0f);//设置字体大小
        textView.setTypeface(null, Typeface.NORMAL);//设置字体取消加粗
    }

    /**
     * 选中状态
     */
    private void tag_select(int index) {
        TextView textView = titles.get(index);
        textView.setBackgroundResource(R.drawable.borderbottomblue_backwhite);//设置背景
        textView.setTextColor(getResources().getColor(R.color.tag_select));//设置字体颜色
        textView.setTextSize(16.0f);//设置字体大小
        textView.setTypeface(null, Typeface.BOLD);//设置字体加粗
    }


}
