package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose corners can be rounded. setType names the corners to round, setBorderRadius
 * gives their radius in dp. Corners: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left
 * (clockwise); other numbers round nothing. For example setType(1, 2, 3, 5) rounds every corner
 * except the bottom-left one. Until setType is called no corner is rounded.
 */
public class UserDefinedCircleImageView extends ImageView {

    private final boolean[] roundCorners = new boolean[4];
    private float borderRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public UserDefinedCircleImageView(Context context) {
        super(context);
    }

    public UserDefinedCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int... corners) {
        for (int i = 0; i < roundCorners.length; i++) {
            roundCorners[i] = false;
        }
        for (int corner : corners) {
            if (corner >= 1 && corner <= 4) {
                roundCorners[corner - 1] = true;
            }
        }
        invalidate();
    }

    /**
     * Radius in dp of the corners chosen with setType.
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius > 0) {
            // Path radii are x/y pairs for top-left, top-right, bottom-right, bottom-left.
            float[] radii = new float[8];
            for (int i = 0; i < roundCorners.length; i++) {
                float r = roundCorners[i] ? borderRadius : 0;
                radii[2 * i] = r;
                radii[2 * i + 1] = r;
            }
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
