/*
 * Launcher screen that gates first use behind a consent dialog and otherwise tries to sign in
 * automatically with saved credentials. onResume either shows the consent dialog, when no
 * FirstEnter flag is stored, or posts autoLogin on the launcher image with a two-second delay;
 * onPause removes that post. getLoginData posts saved credentials to /api/szjt/login only when
 * LoginActivity stored them with flag "1". Success opens HomeActivity, and most other outcomes
 * fall back to LoginActivity through go_login. In the consent dialog, agree records the flag and
 * starts sign-in at once, while cancel exits the process.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_launcher_img)
    ImageView ivLauncher;
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;

    /**
     * 保存密码
     */
    private String savePassword;

    /**
     * Held in a field so onPause can remove exactly this Runnable from the view's queue.
     */
    private final Runnable autoLogin = () -> getLoginData();

    private static final String TAG = "dt";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The launch extra is stored first, so it is already in DataUtils.intent_msg when later
        // screens open.
        set_intent_data();
        if (DataUtils.version != null) {
            String version = DataUtils.version;
        } else {
            DataUtils.getVersion(this.getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the delayed sign-in is posted again each time the screen
        // returns. On first use the dialog is shown instead, and sign-in then starts from its
        // agree button.
        if (isFirstEnterApp()) {
            startDialog();
        } else {
            // The 2000 ms delay keeps the launcher image on screen for two seconds before
            // getLoginData runs.
            ivLauncher.postDelayed(autoLogin, 2000);
        }
    }

    @Override
    protected void onPause() {
        // The sign-in still waiting goes with the screen; onResume posts it again.
        ivLauncher.removeCallbacks(autoLogin);
        super.onPause();
    }

    /**
     * 保存启动时传入的消息
     */
    private void set_intent_data() {
        String key = "intent_msg";
        String intent_msg = getIntent().getStringExtra(key);
        // A missing or empty extra leaves any earlier value in DataUtils.intent_msg untouched.
        if (intent_msg != null && !"".equals(intent_msg)) {
            DataUtils.intent_msg = intent_msg;
        }
    }

    private void getLoginData() {
        username = DataUtils.getSharedString(this, "loginInfo", "username");
        password = DataUtils.getSharedString(this, "loginInfo", "password");
        savePassword = DataUtils.getSharedString(this, "loginInfo", "savePassword");
        // Auto-login needs the flag "1", which LoginActivity.save_data writes only when
        // save-password was checked. Any other value sends the user straight to the login screen.
        if (savePassword != null && !"".equals(savePassword) && "1".equals(savePassword)) {
            Map<String, String> body_map = new HashMap<>();
            body_map.put("mobile", username);
            body_map.put("password", password);
            // The body uses the same mobile and password keys as the manual login in
            // LoginActivity.
            UrlUtils.getUrlData("/api/szjt/login", null, DataUtils.get_body_json(body_map), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "onFailure: " + e.getMessage());
                    showMsgToast("连接失败");
                    go_login();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String res = response.body().string();
                        JSONObject res_jsonObject = JSONObject.parseObject(res);
                        String str_code = res_jsonObject.getString("code");
                        Log.e(TAG, "getLoginData code: " + str_code);
                        // Code "1030" calls DataUtils.logout and returns without go_login, so this
                        // screen neither finishes nor opens login itself.
                        if ("1030".equals(str_code)) {
                            DataUtils.logout(MainActivity.this);
                            ToastUtils.showLong("请重新登录");
                            return;
                        }
                        // Only code "0" counts as success. A missing code or any other value shows
                        // msg and falls back to the login screen.
                        if (str_code != null && "0".equals(str_code)) {
                            // 保存数据
                            save_data(res_jsonObject);
                            // finish() removes the launcher from the back stack, so pressing back
                            // from HomeActivity does not return here.
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // 登录失败
                            String str_msg = res_jsonObject.getString("msg");
                            showMsgToast("自动登录失败:" + str_msg);
                            go_login();
                        }
                    } catch (Exception e) {
                        // Unreadable or non-JSON bodies end here and also fall back to the login
                        // screen.
                        e.printStackTrace();
                        Log.e(TAG, "catch: " + e.getMessage());
                        showMsgToast("数据异常");
                        go_login();
                    }
                }
            });
        } else {
            go_login();
        }
    }

    /**
     * 跳转登录页面
     */
    public void go_login() {
        // The launcher finishes after starting LoginActivity, so it is not left in the back stack
        // behind it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 存储返回的用户的数据
     */
    public void save_data(JSONObject login_res_jsonObject) {
        // 保存用户信息
        JSONObject jsonObject = login_res_jsonObject.getJSONObject("data");
        // Unlike LoginActivity.save_data, only the user info is stored; the saved credentials are
        // left as they were.
        DataUtils.setUserInfo(this, jsonObject);
    }

    public boolean isFirstEnterApp() {
        // Any non-empty stored value counts as already entered; saveFirstEnterApp writes "1".
        String FirstEnter = DataUtils.getSharedString(this, "Launcher", "FirstEnter");
        if (FirstEnter == null || "".equals(FirstEnter)) {
            return true;
        }
        return false;
    }

    public void saveFirstEnterApp() {
        DataUtils.setSharedString(this, "Launcher", "FirstEnter", "1");
    }

    /**
     * 弹出对话框提示隐私政策
     */
    private void startDialog() {
        // Uses the same consent layout and links as LoginActivity, but here declining exits the
        // app and agreeing records first entry.
        AlertDialog build = new AlertDialog.Builder(this).create();
        build.show();
        build.setCancelable(false);
        Window window = build.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            // 获取显示的内容
            TextView contentView = window.findViewById(R.id.tv_content);
            TextView cancelView = window.findViewById(R.id.tv_cancel);
            TextView agreeView = window.findViewById(R.id.tv_agree);
            String txt_content = DataUtils.initAssets(this, "txt_fwxy_yszc.txt");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(txt_content);
            int index;
            // Link ranges are six characters from the first 《, which opens the service agreement,
            // and six from the last 《, which opens the privacy policy.
            index = txt_content.indexOf("《");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startDialog("txt_fwxy.txt");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_color_4c76f4));
                    ds.setUnderlineText(false);
                }
            }, index, index + 6, 0);
            index = txt_content.lastIndexOf("《");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startDialog("txt_yszc.txt");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_color_4c76f4));
                    ds.setUnderlineText(false);
                }
            }, index, index + 6, 0);
            //设置链接可以点击
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(builder, TextView.BufferType.SPANNABLE);
            LinearLayout choice_ll = window.findViewById(R.id.choice_ll);
            choice_ll.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不同意则退出程序
                    build.cancel();
                    // System.exit ends the process right after the dialog closes, so nothing past
                    // this screen runs without consent.
                    System.exit(0);
                }
            });
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before sign-in so that a later resume skips the dialog.
                    // getLoginData then runs at once, without the two-second delay.
                    saveFirstEnterApp();
                    build.cancel();
                    getLoginData();
                }
            });
        }
    }

    /**
     * 弹出对话框显示协议内容
     */
    private void startDialog(String asset_txt_name) {
        // Document viewer opened from a consent link; it is cancelable and titled only for the two
        // known file names.
        AlertDialog build = new AlertDialog.Builder(this).create();
        build.show();
        build.setCancelable(true);
        Window window = build.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tv_title = window.findViewById(R.id.tv_title);
            if ("txt_fwxy.txt".equals(asset_txt_name)) {
                tv_title.setText("服务协议");
            } else if ("txt_yszc.txt".equals(asset_txt_name)) {
                tv_title.setText("隐私政策");
            }
            String txt_content = DataUtils.initAssets(this, asset_txt_name);
            // 获取显示的内容
            TextView contentView = window.findViewById(R.id.tv_content);
            //设置链接可以点击
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(txt_content, TextView.BufferType.SPANNABLE);
        }
    }
}
