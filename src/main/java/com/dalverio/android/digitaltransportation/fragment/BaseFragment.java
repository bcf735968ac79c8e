/*
 * Gives every subclass fragment the same view setup. It inflates the layout id the subclass
 * supplies, binds annotated views with ButterKnife, and keeps the root in baseView. Only after
 * that does it call init, so a subclass's init can already use its bound views. When the view is
 * destroyed, it unbinds them.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverio.android.digitaltransportation.utils.DataUtils;

public abstract class BaseFragment extends Fragment {
    protected String TAG = DataUtils.TAG;
    protected View baseView;
    private String currentFragment;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        baseView = view;
        init();
        currentFragment = getClass().getSimpleName();
        Log.e(TAG, "life:onCreateView:" + currentFragment);
        return view;
    }

    protected abstract int getLayoutID();

    protected void init() {
        Log.e(TAG, "life:init:" + currentFragment);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the ButterKnife-bound view fields back to null. The EMPTY check and the
        // reset to null make a second call skip unbinding.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
        Log.e(TAG, "life:onDestroyView:" + currentFragment);
    }


}
