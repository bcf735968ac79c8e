/*
 * Drives the home screen: an auto-playing image banner, a row of tabs that open other activities,
 * and a badge on one tab that reflects supervise statistics. init fetches the statistics over HTTP
 * and turns the response into a SuperviseBadge. It posts that badge as a SuperviseEvent, and
 * onSuperviseEvent sets or clears the badge text on the main thread. A refresh-flagged CommonEvent
 * from "SuperviseFragment" triggers a new fetch. EventBus registration lasts from init to
 * onDestroyView, so events reach the fragment only while its view exists.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.HomeActivity;
import com.dalverio.android.digitaltransportation.activity.home.audit.AuditActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.EngineeringControlActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlActivity;
import com.dalverio.android.digitaltransportation.activity.home.cockpit.ManagementControlChildActivity;
import com.dalverio.android.digitaltransportation.activity.home.performance.PerformanceActivity;
import com.dalverio.android.digitaltransportation.activity.home.safety.SafetyProductionActivity;
import com.dalverio.android.digitaltransportation.activity.home.supervise.SuperviseActivity;
import com.dalverio.android.digitaltransportation.entity.event.CommonEvent;
import com.dalverio.android.digitaltransportation.entity.event.SuperviseEvent;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseBadge;
import com.dalverio.android.digitaltransportation.mylayout.BadgeView;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class HomeFragment extends BaseFragment {
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.home_tab4)
    LinearLayout home_tab4;
    @BindView(R.id.home_tab4_img)
    ImageView home_tab4_img;
    /**
     * Set in init from getActivity(). show_bar, the banner loader and the network callbacks all
     * use it, so none of them may run before init.
     */
    private HomeActivity homeActivity;
    /**
     * Created in init before the first fetch, because the statistics response reaches
     * onSuperviseEvent, which calls methods on it.
     */
    BadgeView bv;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Registered before get_supervise_statistics runs, so the event this fragment posts for
        // its own statistics reaches its own subscriber.
        EventBus.getDefault().register(this);//SuperviseEvent
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        show_bar();
        initBannerView();
        bv = new BadgeView(homeActivity);
        get_supervise_statistics();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops event delivery before super.onDestroyView unbinds the views the
        // handlers touch.
        EventBus.getDefault().unregister(this);//SuperviseEvent
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuperviseEvent(SuperviseEvent superviseEvent) {
        // Handles its own statistics, typed "HomeFragment", and the supervise list's, typed
        // "SuperviseActivity", so the badge follows the list's counts when the user comes back.
        if (superviseEvent != null && ("HomeFragment".equals(superviseEvent.getType())
                || "SuperviseActivity".equals(superviseEvent.getType()))) {
            SuperviseBadge superviseBadge = superviseEvent.getSuperviseBadge();
            // Shows "NEW!" when any of the three counts is non-empty and not "0". For example,
            // "0", "" and "3" gives "NEW!", while "0", "0" and null gives the empty string. A null
            // badge also takes the else branch.
            if (superviseBadge != null && (
                    (!TextUtils.isEmpty(superviseBadge.getSupervisionItems()) && !"0".equals(superviseBadge.getSupervisionItems())) ||
                            (!TextUtils.isEmpty(superviseBadge.getUndertakingItems()) && !"0".equals(superviseBadge.getUndertakingItems())) ||
                            (!TextUtils.isEmpty(superviseBadge.getCoOrganizer()) && !"0".equals(superviseBadge.getCoOrganizer())))) {
                // The badge is attached to home_tab4_img only on this branch; the else branch only
                // replaces its text.
                bv.setTargetView(home_tab4_img);
                bv.setBadgeCountString("NEW!");
            } else {
                bv.setBadgeCountString("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent commonEvent) {
        // Only a CommonEvent typed "SuperviseFragment" with refresh set triggers a refetch. Other
        // types, or refresh false, are ignored.
        if (commonEvent != null && "SuperviseFragment".equals(commonEvent.getType())&&commonEvent.isRefresh()) {
            get_supervise_statistics();
        }
    }

    public void show_bar() {
        //修改状态栏
        homeActivity.setStatusBarBgc(getResources().getColor(R.color.white));
        homeActivity.setStatusBarTxc(true);
    }

    /**
     * fragment显示/隐藏状态发生改变时进行回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e(TAG, "life:onHiddenChanged:" + hidden);
        // Becoming visible reapplies the status bar colours; becoming hidden changes nothing here.
        if (!hidden) {
            show_bar();
        }
        super.onHiddenChanged(hidden);
    }

    public void initBannerView() {
        // The banner items are drawable resource ids. The loader below hands each Integer to
        // Glide, which loads the resource.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.home_banner1);
        images.add(R.mipmap.home_banner2);
        images.add(R.mipmap.home_banner3);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is tied to homeActivity, so image loads follow the activity's lifecycle.
                Glide.with(homeActivity).load(path).into(imageView);
            }
        });
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片集合
        mBanner.setImages(images);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(obl);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * Field initializers run when the fragment is constructed, before onCreateView and init. obl
     * is therefore non-null when initBannerView passes it to the banner, even though it is
     * declared below that method. A click only logs its position.
     */
    private OnBannerListener obl = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {
            Log.e(TAG, "OnBannerListener: " + position);
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBanner is bound in onCreateView, which precedes onStart. Autoplay runs only between
        // onStart and onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @OnClick({R.id.home_tab1, R.id.home_tab2, R.id.home_tab6, R.id.home_tab4, R.id.home_tab5, R.id.home_tab8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tab1:
                // Picks the cockpit activity by DataUtils.userInfo_deptSort: "1" opens
                // ManagementControlChildActivity and "0" opens ManagementControlActivity. Any
                // other value, including null, opens nothing.
                if ("1".equals(DataUtils.userInfo_deptSort)) {
                    startActivity(new Intent(getActivity(), ManagementControlChildActivity.class));
                } else if ("0".equals(DataUtils.userInfo_deptSort)) {
                    startActivity(new Intent(getActivity(), ManagementControlActivity.class));
                }
                break;
            case R.id.home_tab2:
                startActivity(new Intent(getActivity(), EngineeringControlActivity.class));
                break;
            case R.id.home_tab6:
                startActivity(new Intent(getActivity(), AuditActivity.class));
                break;
            case R.id.home_tab8:
                startActivity(new Intent(getActivity(), PerformanceActivity.class));
                break;
            case R.id.home_tab4:
                startActivity(new Intent(getActivity(), SuperviseActivity.class));
                break;
            case R.id.home_tab5:
                startActivity(new Intent(getActivity(), SafetyProductionActivity.class));
                break;
            default:
                ToastUtils.showShort("功能尚未开放");
                break;
        }
    }

    public void get_supervise_statistics() {
        Map<String, String> map = new HashMap<>();
        // userId is read from DataUtils at call time, so each refetch sends its current value.
        map.put("userId", DataUtils.userInfo_userId);
        map.put("stateType", "");
        UrlUtils.getUrlData("/api/supervise/getStatistics",
                null, DataUtils.get_body_json(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and shows a toast; the badge keeps its previous
                // state.
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                homeActivity.showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read as a string once. A null body or unparsable text throws
                    // into the catch, which shows a generic toast.
                    String result = response.body().string();
                    Log.e(TAG, "get_supervise_statistics: " + result);
                    JSONObject obj = JSONObject.parseObject(result);
                    String code = obj.getString("code");
                    // Code "1030" logs the user out and returns before the success check, so no
                    // event is posted and no error toast appears.
                    if ("1030".equals(code)) {
                        DataUtils.logout(getActivity());
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // Code "0" posts the parsed badge typed "HomeFragment". ThreadMode.MAIN
                    // delivers it on the main thread, whatever thread runs this callback. Any
                    // other code, including a missing one, shows msg in a failure toast.
                    if (code != null && "0".equals(code)) {
                        String data = obj.getString("data");
                        SuperviseBadge badge = new Gson().fromJson(data, SuperviseBadge.class);
                        SuperviseEvent superviseEvent = new SuperviseEvent();
                        superviseEvent.setType("HomeFragment");
                        superviseEvent.setSuperviseBadge(badge);
                        EventBus.getDefault().post(superviseEvent);

                    } else {
                        String msg = obj.getString("msg");
                        homeActivity.showMsgToast("获取数据失败:" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    homeActivity.showMsgToast("数据异常");
                }
            }
        });
    }
}
