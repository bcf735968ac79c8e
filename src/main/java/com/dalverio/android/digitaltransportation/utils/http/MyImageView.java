/*
 * ImageView with the three standard view constructors, so layouts can inflate it, plus a method
 * that passes a URL to Glide to load into the view.
 */
package com.dalverio.android.digitaltransportation.utils.http;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 按网络地址显示图片的 ImageView
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从 url 加载图片并显示
     */
    public void setImageURL(String url) {
        // Glide loads asynchronously and ties the request to this view's context, so the image
        // appears after the call returns.
        Glide.with(getContext()).load(url).into(this);
    }
}
