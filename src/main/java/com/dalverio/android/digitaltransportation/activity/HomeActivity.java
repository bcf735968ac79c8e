/*
 * Runs the main screen: a bottom bar with two tabs (home, mine) and an add button that slides a
 * panel up over a dimming mask. initData sets up push, shows the home page and reads the selected
 * year into DataUtils statics. It then opens the message list if a notification asked for it, and
 * builds the panel and its animations. Tab taps hide the current page and show the target, adding
 * each page to the container on first use. isFolded tracks the panel: it becomes false when the
 * panel is attached and true again only when the close animation ends. Back sends the user to the
 * launcher rather than closing the screen.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseAddActivity;
import com.dalverio.android.digitaltransportation.activity.mine.MessageListActivity;
import com.dalverio.android.digitaltransportation.fragment.HomeFragment;
import com.dalverio.android.digitaltransportation.fragment.MineFragment;
import com.dalverio.android.digitaltransportation.jpush.AppShortCutUtil;
import com.dalverio.android.digitaltransportation.jpush.PushMessageReceiver;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class HomeActivity extends BaseActivity {
    @BindView(R.id.bnv_home_ll)
    LinearLayout bnv_home_ll;
    @BindView(R.id.bnv_home_iv)
    ImageView bnv_home_iv;
    @BindView(R.id.bnv_home_tv)
    TextView bnv_home_tv;
    @BindView(R.id.bnv_add_ll)
    LinearLayout bnv_add_ll;
    @BindView(R.id.bnv_add_iv)
    ImageView bnv_add_iv;
    @BindView(R.id.bnv_mine_ll)
    LinearLayout bnv_mine_ll;
    @BindView(R.id.bnv_mine_iv)
    ImageView bnv_mine_iv;
    @BindView(R.id.bnv_mine_tv)
    TextView bnv_mine_tv;


    /**
     * 切换页面逻辑
     */
    private Fragment[] fragments;
    /**
     * Starts at 0 because initData shows the home page first.
     */
    private int currentFragmentIndex = 0;
    private FragmentManager mFragmentManager;
    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;

    /**
     * Created in setAnimation and attached to fl_container_main only while the add panel is open.
     */
    private View maskView = null;
    /**
     * Stays false for the whole 200 ms close animation, so a tab tap during that time starts the
     * close animation again.
     */
    private boolean isFolded = true;
    @BindView(R.id.fl_container_main)
    FrameLayout fl_container_main;
    /**
     * Not bound by ButterKnife; inflated in setAnimation and attached or detached at run time.
     */
    LinearLayout dialog_add;
    TranslateAnimation mShowAction, mCloseAction;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 重写返回事件响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity: it starts the launcher's main activity, which leaves
        // this screen in the background as it is. Returning true consumes the key, while other
        // keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {
        /**
         * 注册极光推送
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(MyApp.sInstance);
        JPushInterface.getAlias(MyApp.sInstance, 9527);

        /**
         * 设置默认Fragment 相关逻辑
         */
        mHomeFragment = HomeFragment.newInstance();
        mMineFragment = MineFragment.newInstance();
        fragments = new Fragment[]{mHomeFragment, mMineFragment};


        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // After a rotation or a restore the manager has brought the old pages back: they go, before
        // their views are made (the transaction runs now), so that only the new home page shows.
        for (Fragment restored : mFragmentManager.getFragments()) {
            if (restored instanceof HomeFragment || restored instanceof MineFragment) {
                transaction.remove(restored);
            }
        }
        // Only the home page is attached here; the mine page is added on its first selection in
        // changeShowFragment.
        transaction.add(R.id.fl_container_main, mHomeFragment);
        transaction.show(mHomeFragment);
        // commitNow applies the removals and the add synchronously, so the home page is attached
        // before initData continues.
        transaction.commitNow();

        /**
         * 设置intent跳转逻辑
         */
        set_intent_data();
        /**
         * 设置动画
         */
        setAnimation();

    }

    /**
     * Fills DataUtils statics for other screens and handles a pending notification tap.
     */
    private void set_intent_data() {
        // The current year becomes a string by concatenation with "".
        DataUtils.year_now = "" + Calendar.getInstance().get(Calendar.YEAR);
        String year_select = DataUtils.getSharedString(this, "year_select", "year_select");
        // TextUtils.isEmpty covers both null and "", so a missing or blank stored value falls back
        // to the current year.
        if (TextUtils.isEmpty(year_select)) {
            DataUtils.year_select = DataUtils.year_now;
        } else {
            DataUtils.year_select = year_select;
        }

        /**
         * 通知点击事件
         */
        if ("go_msgList".equals(DataUtils.intent_msg)) {
            DataUtils.intent_msg = null;
            startActivity(new Intent(this, MessageListActivity.class));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "test:onResume: 清除角标");
        // Each return to the foreground zeroes the static unread counter and pushes 0 to the
        // launcher badge.
        PushMessageReceiver.count = 0;
        AppShortCutUtil.setCount(PushMessageReceiver.count, this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }


    @OnClick({R.id.bnv_home_ll, R.id.bnv_add_ll, R.id.bnv_mine_ll})
    public void onViewClicked(View view) {
        // Only the three bar layouts reach here; the ids match the @OnClick list.
        switch (view.getId()) {
            case R.id.bnv_home_ll:
                // If the panel is open, it slides away while the tab switches; its close listener
                // detaches the views and sets isFolded.
                if (!isFolded) {
                    dialog_add.startAnimation(mCloseAction);
                }
                // All icons and labels go back to normal first, then only the tapped tab is
                // highlighted.
                resetToDefault();
                bnv_home_iv.setImageResource(R.mipmap.icon_home_press);
                bnv_home_tv.setTextColor(getResources().getColor(R.color.bnv_sel));
                changeShowFragment(0);
                break;
            case R.id.bnv_add_ll:
                // The add button toggles: folded opens the panel, otherwise the close animation
                // runs. The tab highlight and the page are left unchanged.
                if (isFolded) {
                    addViewAnimation();
                } else {
                    dialog_add.startAnimation(mCloseAction);
                }
                break;
            case R.id.bnv_mine_ll:
                if (!isFolded) {
                    dialog_add.startAnimation(mCloseAction);
                }
                resetToDefault();
                bnv_mine_iv.setImageResource(R.mipmap.icon_mine_press);
                bnv_mine_tv.setTextColor(getResources().getColor(R.color.bnv_sel));
                changeShowFragment(1);
                break;
        }
    }

    /**
     * 恢复默认状态
     */
    private void resetToDefault() {
        bnv_home_iv.setImageResource(R.mipmap.icon_home_normal);
        bnv_home_tv.setTextColor(getResources().getColor(R.color.bnv));
        bnv_mine_iv.setImageResource(R.mipmap.icon_mine_normal);
        bnv_mine_tv.setTextColor(getResources().getColor(R.color.bnv));
    }

    /**
     * 切换展示Fragment
     *
     * @param pos 第几个界面
     */
    private void changeShowFragment(int pos) {
        // Tapping the tab already shown does nothing; pos is only 0 or 1 from onViewClicked.
        if (pos != currentFragmentIndex) {
            Fragment targetFragment = fragments[pos];
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            // Lazy add: a fragment already in the manager would fail if added a second time.
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.fl_container_main, targetFragment);
            }
            transaction.hide(fragments[currentFragmentIndex]);
            transaction.show(targetFragment);

            // commit runs asynchronously, but the index is updated at once, so a quick second tap
            // compares against the new tab.
            transaction.commit();
            currentFragmentIndex = pos;
        }
    }

    /**
     * 启动弹出dialog
     */
    private void startDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_transparent).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            //设置自定义视图
            window.setContentView(R.layout.dialog_add);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimation);
            LinearLayout ll_close = window.findViewById(R.id.add_close);
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            LinearLayout ll_supervise = window.findViewById(R.id.add_supervise);
            ll_supervise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeActivity.this, SuperviseAddActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 显示view
     */
    private void addViewAnimation() {
        // Set first, so the next add tap takes the close branch.
        isFolded = false;
        // FrameLayout draws children in the order they are added, so the mask goes in before the
        // panel to sit beneath it.
        fl_container_main.addView(maskView);
        fl_container_main.addView(dialog_add);
        dialog_add.startAnimation(mShowAction);
    }

    public void setAnimation() {
        // 遮罩层
        maskView = new TextView(this);
        // Clickable so touches on the dimmed area are consumed instead of reaching the page
        // underneath.
        maskView.setClickable(true);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // ARGB colour: half-transparent black.
        maskView.setBackgroundColor(Color.parseColor("#80000000"));

        dialog_add = (LinearLayout) LayoutInflater.from(HomeActivity.this)
                .inflate(R.layout.dialog_add, null);
        dialog_add.setHorizontalGravity(Gravity.CENTER);
        dialog_add.setVerticalGravity(Gravity.BOTTOM);

        // The panel's own close and supervise buttons; close reuses mCloseAction, so it shares the
        // same teardown.
        LinearLayout ll_close = dialog_add.findViewById(R.id.add_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_add.startAnimation(mCloseAction);
            }
        });
        LinearLayout ll_supervise = dialog_add.findViewById(R.id.add_supervise);
        ll_supervise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, SuperviseAddActivity.class);
                startActivity(intent);
            }
        });

        // Y moves from 1.0 of the panel's own height to 0, so the panel slides up from just below
        // its final place.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);

        // The reverse slide: from 0 down by one panel height.
        mCloseAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mCloseAction.setDuration(200);
        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are removed only once the slide ends, so the panel stays visible while it
                // moves out.
                isFolded = true;
                fl_container_main.removeView(maskView);
                fl_container_main.removeView(dialog_add);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }
}
