package com.dalverio.android.digitaltransportation.activity.mine;

import android.view.View;

import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;

/**
 * 忘记密码--找回登录密码. Started from the login screen without extras. No server call for it is
 * known, so the screen tells the user to have the password reset by the administrator, and its
 * button goes back to the login screen.
 */
public class ForgetLoginPasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void initData() {
        findViewById(R.id.forget_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
