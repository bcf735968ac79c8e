/*
 * Shows the signed-in user's name, department and app version on the "mine" page, and wires four
 * entries: logout, a follow item that is not yet available, and launches of the supervise and
 * message-list screens. init registers the click listeners, caches the host HomeActivity, makes
 * the status bar transparent and posts message 1 to the handler, which fills the text views from
 * DataUtils when the message is processed. onHiddenChanged switches the status bar between
 * transparent and white as the fragment is shown or hidden, so it relies on homeActivity having
 * been set in init.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.activity.mine.MessageListActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.OtherUtils;

public class MineFragment extends BaseFragment {
    private HomeActivity homeActivity;

    /**
     * Attaches an empty argument bundle, since none of the shown code reads any arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.mine_follow)
    LinearLayout mine_follow;
    @BindView(R.id.mine_supervise)
    LinearLayout mine_supervise;
    @BindView(R.id.mine_ling)
    LinearLayout mine_ling;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userpost)
    TextView userpost;
    @BindView(R.id.version_code)
    TextView version_code;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        super.init();
        setOnClick();
        // The host must be a HomeActivity or this cast throws; show_bar, hide_bar and the follow
        // click all use this reference, so it has to be set before show_bar is called.
        homeActivity = (HomeActivity) getActivity();
        show_bar();
        // The texts are filled when the handler processes message 1 on the looper it was created
        // with, not synchronously inside init.
        handler.sendEmptyMessage(1);
    }

    public void show_bar() {
        // While the page is visible the status bar is made fully transparent; hide_bar restores a
        // white background when another page takes over.
        homeActivity.setStatusBarFullTransparent();
        homeActivity.setStatusBarTxc(true);
    }

    public void hide_bar() {
        homeActivity.setStatusBarBgc(getResources().getColor(R.color.white));
        homeActivity.setStatusBarTxc(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e(TAG, "life:onHiddenChanged:" + hidden);
        if (hidden) {
            hide_bar();
        } else {
            show_bar();
        }
        super.onHiddenChanged(hidden);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    username.setText(DataUtils.userInfo_name);
                    userpost.setText(DataUtils.userInfo_deptName);
                    // The version name is prefixed with "版本号:v", so a version name of "1.2.0" is
                    // shown as "版本号:v1.2.0".
                    version_code.setText("版本号:v" + OtherUtils.getVersionName(getActivity()));
                    break;
                default:
                    break;
            }
        }
    };


    //设置点击监听器
    private void setOnClick() {
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is handed entirely to DataUtils with the current activity; this fragment
                // does not change its own views afterwards.
                DataUtils.logout(getActivity());
            }
        });
        mine_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow entry only shows a toast saying the feature is not open yet.
                homeActivity.showMsgToast("功能尚未开放");
            }
        });
        mine_supervise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SuperviseActivity.class);
                startActivity(intent);
            }
        });
        mine_ling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }
        });
    }

}
