/*
 * A DialogFragment set up with chained setters: the caller gives a content view, fills its texts,
 * buttons and listeners, sets size ratios, gravity and cancel rules, then shows it through a
 * FragmentManager or transaction. The view setter must come first, because the text and button
 * setters look up children in mView and do nothing while it is null. onCreateDialog wraps mView in
 * a styled AppCompatDialog, and onStart sizes and places the window from the stored ratios and
 * gravity. Two static helpers build and show a loading dialog and a one-button alert.
 */
package com.dalverio.android.digitaltransportation.mylayout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalverio.android.digitaltransportation.R;

public class MyDialog extends DialogFragment {

    /**
     * Fractions of the screen's pixel width and height; only values above 0 are applied, so 0 or a
     * negative value leaves that side as the style and layout give it.
     */
    private float mWidthRatio;
    private float mHeightRatio;
    /**
     * Stays 0 unless setGravity is called, and onStart passes it to the window either way.
     */
    private int mGravity;
    private boolean isCanceledOnTouchOutside;
    private DialogInterface.OnCancelListener mCancelListener;
    private DialogInterface.OnDismissListener mDismissListener;
    private View mView;

    /**
     * Defaults: width 70% of the screen, height ratio 0 so the height is left alone, and outside
     * touches cancel.
     */
    public MyDialog() {
        mWidthRatio = 0.7f;
        isCanceledOnTouchOutside = true;
    }

    public static MyDialog newInstance() {
        return new MyDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity the base class builds the dialog, with none of the style,
        // outside-touch rule or content view set below.
        if (getActivity() != null) {
            Dialog dialog = new AppCompatDialog(getActivity(), R.style.CustomDialogStyle);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

            // This fragment stays the dialog's listener (DialogFragment sets itself again once the
            // activity is created); its onDismiss and onCancel pass on to the caller's listeners.
            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);

            if (null != mView) {
                dialog.setContentView(mView);
            }
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super runs first so DialogFragment's own cancel handling happens before the caller's
        // listener.
        super.onCancel(dialog);
        if (null != mCancelListener) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != mDismissListener) {
            mDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Either getDialog or its window may be null, and then sizing is skipped.
        if (null != dialog && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            window.setGravity(mGravity);
            if (mWidthRatio > 0 || mHeightRatio > 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (mWidthRatio > 0) {
                    // Example: 0.7 on a 1080-pixel-wide screen gives 756 pixels; the cast drops
                    // any fraction.
                    params.width = (int) (getResources().getDisplayMetrics().widthPixels * mWidthRatio);
                }
                if (mHeightRatio > 0) {
                    params.height = (int) (getResources().getDisplayMetrics().heightPixels * mHeightRatio);
                }
                window.setAttributes(params);
            }
        }
    }

    public MyDialog showDialog(FragmentManager manager, String tag) {
        // Returns this so the caller keeps a handle for dismissing it later.
        this.show(manager, tag);
        return this;
    }

    public MyDialog showDialog(FragmentTransaction ft, String tag) {
        this.show(ft, tag);
        return this;
    }

    public MyDialog view(@LayoutRes int layoutRes) {
        // Inflates with the topmost activity as context and no parent, so the inflater does not
        // apply the root's XML layout params.
        mView = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(layoutRes, null);
        return this;
    }

    public MyDialog view(View mView) {
        this.mView = mView;
        return this;
    }

    public MyDialog visibility(@IdRes int pId, boolean isVisible){
        if(null != mView){
            mView.findViewById(pId).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MyDialog content(@IdRes int pId, CharSequence pContent) {
        // -1 is the marker that the three-argument content reads as "keep the current colour".
        return content(pId, -1, pContent);
    }

    /**
     * Works exactly like content, on any TextView id.
     */
    public MyDialog title(@IdRes int pId, CharSequence pContent){
        return content(pId, -1, pContent);
    }

    public MyDialog content(@IdRes int pId, @StringRes int pContent) {
        // The string is resolved through the top activity rather than this fragment, so it works
        // before the fragment is attached.
        return content(pId, -1, ActivityUtils.getTopActivity().getString(pContent));
    }

    /**
     * A null text keeps the current text and a colour of -1 keeps the current colour; the id must
     * name a TextView inside mView.
     */
    public MyDialog content(@IdRes int pId, int pTextColor, CharSequence pContent){
        if(null != mView){
            TextView textView = mView.findViewById(pId);
            if(pContent != null){
                textView.setText(pContent);
            }
            if(pTextColor != -1){
                textView.setTextColor(pTextColor);
            }
        }
        return this;
    }

    public MyDialog button(@IdRes int pId, View.OnClickListener onClickListener){
        return button(pId, null, -1, onClickListener);
    }

    public MyDialog button(@IdRes int pId, CharSequence pText, View.OnClickListener onClickListener){
        return button(pId, pText, -1, onClickListener);
    }

    public MyDialog button(@IdRes int pId, @StringRes int pText, View.OnClickListener onClickListener){
        return button(pId, ActivityUtils.getTopActivity().getString(pText), -1, onClickListener);
    }

    public MyDialog button(@IdRes int pId, @StringRes int pText, @ColorInt int pTextColor,
                           View.OnClickListener onClickListener){
        return button(pId, ActivityUtils.getTopActivity().getString(pText), pTextColor, onClickListener);
    }

    /**
     * The other button overloads all end here; a null text, a colour of -1 or a null listener each
     * leave that property as it was.
     */
    public MyDialog button(@IdRes int pId, CharSequence pText, @ColorInt int pTextColor,
                           View.OnClickListener onClickListener){
        if(null != mView){
            TextView button = mView.findViewById(pId);
            if(pText != null){
                button.setText(pText);
            }
            if(pTextColor != -1){
                button.setTextColor(pTextColor);
            }
            if(onClickListener != null){
                button.setOnClickListener(onClickListener);
            }
        }
        return this;
    }

    public MyDialog setWidthRatio(float ratio) {
        mWidthRatio = ratio;
        return this;
    }

    public MyDialog setHeightRatio(float ratio) {
        mHeightRatio = ratio;
        return this;
    }

    public MyDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public MyDialog disallowCanceledOnTouchOutside() {
        isCanceledOnTouchOutside = false;
        return this;
    }

    public MyDialog disallowCancel() {
        // Sets the fragment's cancelable flag, which stops back presses and outside touches from
        // cancelling the dialog.
        this.setCancelable(false);
        return this;
    }

    /**
     * Unlike button, this only attaches a listener, and the view may be of any type.
     */
    public MyDialog addOnViewClickedListener(@IdRes int pId, View.OnClickListener listener) {
        if(null != mView && null != listener){
            mView.findViewById(pId).setOnClickListener(listener);
        }
        return this;
    }

    /**
     * The listeners stored here run after the fragment's own cancel and dismiss handling.
     */
    public MyDialog setOnCancelListener(DialogInterface.OnCancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
        return this;
    }

    public MyDialog setOnDismissListener(DialogInterface.OnDismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
        return this;
    }

    /**
     * A width ratio of -1 makes onStart skip the width, so the window keeps the size its style and
     * layout give; outside touches do not close it.
     */
    public static MyDialog showLoadingDialog(FragmentActivity activity){
        MyDialog dialog = MyDialog.newInstance()
                .view(R.layout.dialog_loading)
                .disallowCanceledOnTouchOutside()
                .setWidthRatio(-1);
        dialog.showDialog(activity.getSupportFragmentManager(), "loadingDialog");
        return dialog;
    }

    /**
     * Since it cannot be cancelled, it closes only if the button listener or other code dismisses
     * it.
     */
    public static MyDialog showSingleBtDialog(FragmentActivity activity, String msg, View.OnClickListener listener){
        MyDialog dialog = MyDialog.newInstance()
                .view(R.layout.dialog_alert_single_bt)
                .content(R.id.tv_msg_dialog_alert_single_bt, msg)
                .button(R.id.bt_dialog_alert_single_bt, listener)
                .disallowCancel();
        dialog.showDialog(activity.getSupportFragmentManager(), "SigleBtDialog");
        return dialog;
    }
}
