// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Bars as rectangles from 0 to the value, BarData.getBarWidth() x units wide and centred on the
 * entry's x, filled with the data set's gradient (top to base) or colour for that bar.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean fitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a grey column behind each bar over the whole height. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /** Without axis limits, the x range ends exactly at the outer bars' edges (else half a unit out). */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    /**
     * The setting is ignored in this stub, unlike MPAndroidChart, which keeps it and uses it to
     * highlight a whole stacked bar rather than one stack entry.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public BarData getBarData() {
        return mData;
    }

    /** See BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float[] dataXRange() {
        // Without fitBars this stub widens the x range by half a unit on each side, whereas
        // MPAndroidChart then uses the data's x range unpadded and adds half the bar width only
        // when fitBars is on.
        float pad = fitBars ? mData.getBarWidth() / 2f : 0.5f;
        return new float[]{mData.getXMin() - pad, mData.getXMax() + pad};
    }

    private float base() {
        return Math.max(minY, Math.min(0f, maxY));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float base = base();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (IBarDataSet set : mData.getDataSets()) {
            List<GradientColor> gradients = set.getGradientColors();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + half < minX || e.getX() - half > maxX) {
                    continue;
                }
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setShader(null);
                    paint.setColor(Color.LTGRAY);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = pixelY(Math.max(e.getY(), base));
                float bottom = pixelY(Math.min(e.getY(), base));
                if (gradients != null && !gradients.isEmpty()) {
                    GradientColor g = gradients.get(i % gradients.size());
                    paint.setColor(Color.BLACK);
                    paint.setShader(new LinearGradient(left, top, left, bottom,
                            g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    paint.setShader(null);
                    paint.setColor(set.getColor(i));
                }
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
        paint.setShader(null);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!valuesDrawn()) {
            return;
        }
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() < minX || e.getX() > maxX) {
                    continue;
                }
                String label = formatterOf(set).getBarLabel(e);
                if (label == null) {
                    continue;
                }
                boolean up = e.getY() >= 0f == drawValueAboveBar;
                float y = up ? pixelY(e.getY()) - dp(3f) - fm.descent : pixelY(e.getY()) + dp(3f) - fm.ascent;
                canvas.drawText(label, pixelX(e.getX()), y, textPaint);
            }
        }
    }
}
