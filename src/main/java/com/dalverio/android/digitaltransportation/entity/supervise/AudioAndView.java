/*
 * Pairs a path string with an Android TextView so the two can be passed around together. It stores
 * the view reference itself, with no checks or copying.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

import android.widget.TextView;

public class AudioAndView {
    private String path;
    private TextView textView;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
