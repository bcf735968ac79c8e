/*
 * Frame layout that hands each child the same window insets instead of letting the first child
 * consume them. Adding a child requests a fresh insets pass, so children added after the first
 * dispatch still receive insets.
 */
package com.dalverio.android.digitaltransportation.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A FrameLayout that dispatches the same window insets to each of its children.
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(21)
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Insets that were already dispatched would never reach a newly added child, so a
                // new pass is requested; removals need nothing.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        });
    }

    @TargetApi(20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child receives the original insets object, and whatever a child returns is
            // ignored, so one child's consumption does not reduce what the next child sees.
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        // Returns the incoming insets unchanged rather than any child's result.
        return insets;
    }
}
