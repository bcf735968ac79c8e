/*
 * Chart marker view that inflates its own layout and, each time a point is highlighted, writes
 * that entry's y value into its text before the chart lays the marker out.
 */
package com.dalverio.android.digitaltransportation.utils.MPAndroidChart;

import android.content.Context;
import android.widget.TextView;

import com.dalverio.android.digitaltransportation.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Bubble shown over a highlighted line chart point with its value.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * At most two decimals with trailing zeros dropped: 2.0 shows "2", 1.456 shows "1.46".
     */
    private DecimalFormat format = new DecimalFormat("0.##");

    public MyMarkerView(Context context) {
        super(context, R.layout.layout_marker_view);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY()));
        // The text is set first so the base class measures the marker with the new value.
        super.refreshContent(e, highlight);
    }
}
