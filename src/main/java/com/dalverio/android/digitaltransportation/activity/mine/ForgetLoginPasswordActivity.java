package com.dalverio.android.digitaltransportation.activity.mine;

import com.dalverio.android.digitaltransportation.activity.BaseActivity;

/**
 * 忘记密码--找回登录密码. Started from the login screen without extras. No layout and no server
 * call for it are known yet, so the screen is empty.
 */
public class ForgetLoginPasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void initData() {
    }
}
