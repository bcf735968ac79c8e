package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A picture with a round red "×" delete button in its top-right corner. The image fills the view
 * and is cropped to it. Both children are built in code, so the view needs no layout of its own.
 */
public class DeleteImageView extends FrameLayout {

    private ImageView img;
    private TextView delete;

    public DeleteImageView(Context context) {
        super(context);
        init(context);
    }

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;

        img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        delete.setGravity(Gravity.CENTER);
        delete.setIncludeFontPadding(false);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        delete.setBackground(circle);
        int size = (int) (20 * density);
        addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /**
     * The ImageView that shows the picture.
     */
    public ImageView getImg() {
        return img;
    }

    /**
     * Called when the delete button is tapped.
     */
    public void setDeleteListener(OnClickListener listener) {
        delete.setOnClickListener(listener);
    }
}
