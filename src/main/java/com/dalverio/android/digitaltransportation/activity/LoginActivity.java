/*
 * Signs the user in with a mobile number and password, restores saved credentials when the screen
 * opens, and stores them again after a successful login. initData reads the stored loginInfo
 * values and posts numbered messages to the Handler, which fills the fields and the save-password
 * box. Later field clears and password-visibility changes also go through that Handler. The login
 * button requires the agreement box to be ticked. It then posts the credentials to
 * /api/szjt/login, and on code "0" it saves login and user data and opens HomeActivity. The
 * consent dialog shows the terms text from assets with two clickable links, each opening its
 * document in its own dialog.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.mine.ForgetLoginPasswordActivity;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    private static final String TAG = DataUtils.TAG;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.pw_type)
    ImageView pw_type;
    @BindView(R.id.username)
    EditText usernameEditText;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.shanchu)
    ImageView shanchu;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.save_pw)
    CheckBox save_pw;
    @BindView(R.id.agree_ornot)
    CheckBox agree_ornot;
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
     * Numbered UI actions: 0 clears both fields, 1 and 2 uncheck and check save-password, 3 and 4
     * put msg.obj into the username and password fields, 5 shows the password and 6 hides it. Any
     * other code does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    usernameEditText.setText("");
                    passwordEditText.setText("");
                    break;
                case 1:
                    save_pw.setChecked(false);
                    break;
                case 2:
                    save_pw.setChecked(true);
                    break;
                case 3:
                    String username = (String) msg.obj;
                    usernameEditText.setText(username);
                    break;
                case 4:
                    String password = (String) msg.obj;
                    passwordEditText.setText(password);
                    break;
                case 5:
                    pw_type.setImageResource(R.mipmap.pw_open);
                    // Visible type is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // (144) = 145. That no longer equals the 129 that onViewClicked tests for, so
                    // the next tap hides the password again.
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    break;
                case 6:
                    pw_type.setImageResource(R.mipmap.pw_close);
                    // Hidden type is 1 | TYPE_TEXT_VARIATION_PASSWORD (128) = 129, the exact value
                    // onViewClicked compares against.
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    break;
            }

        }

    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        if (DataUtils.version != null) {
            String version = DataUtils.version;
        } else {
            DataUtils.getVersion(this.getApplicationContext());
        }
        // getLoginData only queues messages, so the fields are filled when the Handler processes
        // them on the thread that created it.
        getLoginData();
    }

    /**
     * 获取登录中保存的用户数据
     */
    private void getLoginData() {
        username = DataUtils.getSharedString(this, "loginInfo", "username");
        password = DataUtils.getSharedString(this, "loginInfo", "password");
        savePassword = DataUtils.getSharedString(this, "loginInfo", "savePassword");
        // The username is restored whether or not the password was saved.
        Message message = handler.obtainMessage(3, username);
        handler.sendMessage(message);
        // Only the exact flag "1" restores the password and checks the box; save_data writes it
        // when the box was checked. Null, empty, "0" or any other value leaves the password field
        // alone and unchecks the box.
        if (savePassword != null && !"".equals(savePassword) && "1".equals(savePassword)) {
            message = handler.obtainMessage(4, password);
            handler.sendMessage(message);
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    private void login_button() {
        // The agreement box is checked first, so no loading dialog appears while it is unticked.
        if (!agree_ornot.isChecked()) {
            ToastUtils.showLong("请先阅读并勾选同意《隐私政策》和《用户协议》");
            return;
        }
        showLoadingDialog();
        final String username = usernameEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        // Blank detection trims, so "  " is rejected, but the untrimmed text is what gets sent.
        // The loading dialog shown just before is dismissed on this early return.
        if (username == null || "".equals(username.trim()) || password == null || "".equals(password.trim())) {
            dismissLoadingDialog();
            showMsgToast("账号和密码不能为空");
            return;
        }
        Map<String, String> body_map = new HashMap<>();
        body_map.put("mobile", username);
        body_map.put("password", password);
        String login_body_json = DataUtils.get_body_json(body_map);
        // Each outcome of the request (transport failure, non-zero code or an exception while
        // reading) dismisses the loading dialog before its toast.
        UrlUtils.getUrlData("/api/szjt/login", null, login_body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that is not JSON, or that parses to null, throws here and is reported
                    // by the catch as 数据异常.
                    String res = response.body().string();
                    JSONObject res_jsonObject = JSONObject.parseObject(res);
                    String str_code = res_jsonObject.getString("code");
                    Log.e(TAG, "onResponse code: " + str_code);
                    // Only code "0" is success; anything else, including a missing code, shows the
                    // server's msg field.
                    if (str_code != null && "0".equals(str_code)) {
                        // Credentials are saved before HomeActivity starts, so MainActivity's
                        // auto-login can use them on the next launch.
                        save_data(res_jsonObject);
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        dismissLoadingDialog();
                        finish();
                    } else {
                        dismissLoadingDialog();
                        String str_msg = res_jsonObject.getString("msg");
                        showMsgToast("登录失败:" + str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    dismissLoadingDialog();
                    showMsgToast("数据异常");
                }
            }
        });
    }

    /**
     * 存储返回的用户的数据
     */
    public void save_data(JSONObject res_jsonObject) {
        // Reads the fields again at save time rather than reusing the values that were sent.
        String username = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // Checked stores the password with flag "1", which getLoginData and MainActivity's
        // auto-login both require. Unchecked stores an empty password with "0", so neither will
        // use it.
        if (save_pw.isChecked()) {
            DataUtils.setLoginInfo(this, username, password, "1");
        } else {
            DataUtils.setLoginInfo(this, username, "", "0");
        }
        // 保存用户信息
        JSONObject jsonObject = res_jsonObject.getJSONObject("data");
        // The response's data object is passed to DataUtils.setUserInfo; fastjson returns null
        // here when data is absent.
        DataUtils.setUserInfo(this, jsonObject);
    }

    /**
     * All six views are routed here by the binding class, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.login, R.id.forget_password, R.id.shanchu, R.id.save_pw_txt, R.id.pw_type, R.id.yinsi_zhengce_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shanchu:
                handler.sendEmptyMessage(0);
                break;
            case R.id.login:
                login_button();
                break;
            case R.id.forget_password:
                // 忘记密码--找回登录密码
                startActivity(new Intent(this, ForgetLoginPasswordActivity.class));
                break;
            case R.id.save_pw_txt:
                // Tapping the label next to the save-password box toggles the box, the same as
                // tapping the box itself.
                save_pw.setChecked(!save_pw.isChecked());
                break;
            case R.id.pw_type:
                // Only the exact hidden type 129 counts as hidden. Any other type, including one
                // set differently by the layout, is treated as visible, so the tap hides it.
                if (passwordEditText.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT)) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(6);
                }
                break;
            case R.id.yinsi_zhengce_tv:
                startDialog();
                break;
        }
    }

    /**
     * 弹出对话框提示隐私政策
     */
    private void startDialog() {
        // Shows the consent text with links to both documents. It cannot be dismissed by back or
        // an outside tap, so the user must choose cancel or agree.
        AlertDialog build = new AlertDialog.Builder(LoginActivity.this).create();
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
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
            // Each link covers six characters starting at a 《; for example, 《 at index 12 gives
            // the span 12 to 18, end exclusive. The first 《 opens the service agreement and the
            // last opens the privacy policy. With only one 《, both spans share the same range.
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
            // The shared layout's button row is turned on only here; the single-document dialog
            // leaves it as the layout sets it.
            choice_ll.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining here only unticks the agreement box and closes the dialog.
                    agree_ornot.setChecked(false);
                    build.cancel();
                }
            });
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agree_ornot.setChecked(true);
                    build.cancel();
                }
            });
        }
    }

    /**
     * 弹出对话框显示协议内容
     */
    private void startDialog(String asset_txt_name) {
        // Opens one document on top of the consent dialog; unlike the consent dialog, this one can
        // be dismissed normally.
        AlertDialog build = new AlertDialog.Builder(LoginActivity.this).create();
        build.show();
        build.setCancelable(true);
        Window window = build.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tv_title = window.findViewById(R.id.tv_title);
            // The title is set only for the two known file names; any other name keeps the
            // layout's title.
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
