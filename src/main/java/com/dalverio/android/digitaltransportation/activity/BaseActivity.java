package com.dalverio.android.digitaltransportation.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.utils.DataUtils;

/**
 * Base for all screens: sets the layout from getLayoutID(), binds views with ButterKnife, then
 * calls initData(). It also offers the loading dialog, a toast and status-bar styling. It does not
 * register on EventBus; subclasses that subscribe do that themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = DataUtils.TAG;
    private Unbinder mUnbinder;
    private MyDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the subclass has no layout resource and builds its content in initData().
        int layoutID = getLayoutID();
        if (layoutID != 0) {
            setContentView(layoutID);
        }
        // Binding happens before initData(), so @BindView fields are already set there.
        mUnbinder = ButterKnife.bind(this);
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * May be called from any thread. While one loading dialog is showing, further calls do
     * nothing, and a screen that is finishing or has saved its state shows none.
     */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog closed with the back key is no longer added, so it does not block a new
                // one.
                if ((mLoadingDialog != null && mLoadingDialog.isAdded()) || isFinishing()
                        || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                mLoadingDialog = MyDialog.showLoadingDialog(BaseActivity.this);
                // The dialog is added now rather than on a later pass, so a dismiss that follows
                // right after finds it attached.
                getSupportFragmentManager().executePendingTransactions();
            }
        });
    }

    /**
     * May be called from any thread, also when no dialog is showing or more than once.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isAdded()) {
                        mLoadingDialog.dismissAllowingStateLoss();
                    }
                    mLoadingDialog = null;
                }
            }
        });
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public void showMsgToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives the status bar a solid background color. Content is laid out below the bar again,
     * undoing setStatusBarFullTransparent().
     */
    public void setStatusBarBgc(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            window.setStatusBarColor(color);
        }
    }

    /**
     * Makes the status bar fully transparent and lays the content out beneath it.
     */
    public void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Status-bar text and icon color: true for dark (for light backgrounds), false for light.
     * Needs API 23; older systems keep their light text.
     */
    public void setStatusBarTxc(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (dark) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }
}
