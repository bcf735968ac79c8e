package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge drawn over the top-right corner of a target view. The first setTargetView puts
 * the target into a FrameLayout that takes the target's place and layout params; the badge is
 * added on top of it. The badge is hidden while its text is empty or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padH = (int) (4 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(View.GONE);
    }

    /**
     * May be called again with the same target; the badge then stays where it is.
     */
    public void setTargetView(View target) {
        if (target == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (parent instanceof TargetContainer) {
            ((TargetContainer) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            TargetContainer container = new TargetContainer(getContext());
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    /**
     * null, "" and "0" hide the badge; any other text, such as "3" or "NEW!", is shown.
     */
    public void setBadgeCountString(String count) {
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(count);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * The FrameLayout put in the target's place, told apart from other FrameLayouts by its class.
     */
    private static class TargetContainer extends FrameLayout {
        TargetContainer(Context context) {
            super(context);
        }
    }
}
