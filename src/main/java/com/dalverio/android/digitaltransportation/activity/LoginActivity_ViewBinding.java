/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view under source and assigns it
 * to the activity's field. For each of the six clickable views it installs a listener that
 * forwards to onViewClicked. Those six views are also kept here, so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View loginClick;
    private View pwTypeClick;
    private View shanchuClick;
    private View forgetPasswordClick;
    private View savePwTxtClick;
    private View yinsiZhengceClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception carrying this description when the id is absent, so
        // a layout missing any of these views stops binding at once.
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        loginClick = view;
        // DebouncingOnClickListener ignores a click that follows another before its reset runs,
        // which keeps rapid repeat taps from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pw_type, "field 'pw_type' and method 'onViewClicked'");
        target.pw_type = Utils.castView(view, R.id.pw_type, "field 'pw_type'", ImageView.class);
        pwTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.shanchu, "field 'shanchu' and method 'onViewClicked'");
        target.shanchu = Utils.castView(view, R.id.shanchu, "field 'shanchu'", ImageView.class);
        shanchuClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onViewClicked'");
        target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
        forgetPasswordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.save_pw = Utils.findRequiredViewAsType(source, R.id.save_pw, "field 'save_pw'", CheckBox.class);
        target.agree_ornot = Utils.findRequiredViewAsType(source, R.id.agree_ornot, "field 'agree_ornot'", CheckBox.class);
        // save_pw_txt and yinsi_zhengce_tv have no field, only the click route, so they are looked
        // up but not stored on the activity.
        view = Utils.findRequiredView(source, R.id.save_pw_txt, "method 'onViewClicked'");
        savePwTxtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yinsi_zhengce_tv, "method 'onViewClicked'");
        yinsiZhengceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled, then listeners detached, so the activity holds no views and the
        // views' listeners, which capture target, are released.
        target.login = null;
        target.pw_type = null;
        target.usernameEditText = null;
        target.passwordEditText = null;
        target.shanchu = null;
        target.forget_password = null;
        target.save_pw = null;
        target.agree_ornot = null;

        loginClick.setOnClickListener(null);
        loginClick = null;
        pwTypeClick.setOnClickListener(null);
        pwTypeClick = null;
        shanchuClick.setOnClickListener(null);
        shanchuClick = null;
        forgetPasswordClick.setOnClickListener(null);
        forgetPasswordClick = null;
        savePwTxtClick.setOnClickListener(null);
        savePwTxtClick = null;
        yinsiZhengceClick.setOnClickListener(null);
        yinsiZhengceClick = null;
    }
}
