// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices as arcs sized by their share of the total, in the data set's colours, with the hole
 * and the translucent ring around it. With setUsePercentValues the value texts are given the
 * share in percent (0..100) instead of the value.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    /**
     * The hole is off by default in this stub, unlike the library, whose pie has a hole by default
     * (50% hole radius, 55% translucent circle).
     */
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private float transparentCircleRadius;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    /**
     * Entry labels are off by default in this stub, while the library draws them by default.
     */
    private boolean drawEntryLabels;
    private boolean usePercentValues;
    /**
     * Label colour and size default to 0 here (transparent, zero size), while the library uses
     * white 13 dp text.
     */
    private int entryLabelColor;
    private float entryLabelTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    /** 0..255 */
    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Draws each slice's label under its value. */
    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    @Override
    protected List<LegendEntry> dataLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            entries.add(legendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] extra = getExtraOffsets();
        float legendRoom = legendSpace();
        boolean legendTop = getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        RectF area = new RectF(getPaddingLeft() + dp(extra[0]),
                getPaddingTop() + dp(extra[1]) + (legendTop ? legendRoom : 0f),
                getWidth() - getPaddingRight() - dp(extra[2]),
                getHeight() - getPaddingBottom() - dp(extra[3]) - (legendTop ? 0f : legendRoom));
        float radius = Math.min(area.width(), area.height()) / 2f;
        IPieDataSet set = mData.getDataSet();
        if (radius > 0f && set != null) {
            drawSlices(canvas, set, area.centerX(), area.centerY(), radius);
        }
        drawLegend(canvas);
    }

    private void drawSlices(Canvas canvas, IPieDataSet set, float cx, float cy, float radius) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (total == 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setPathEffect(null);
        // The first slice starts at the rotation angle, which defaults to 0 (3 o'clock) in this
        // stub but to 270 (12 o'clock) in the library.
        float angle = getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        Paint.FontMetrics fm;
        float textRadius = drawHole ? (radius + hole) / 2f : radius * 0.65f;
        angle = getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            angle += sweep;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(formatterOf(set).getFormattedValue(value), x, y, textPaint);
                fm = textPaint.getFontMetrics();
                y += fm.descent - fm.ascent;
            }
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setTextSize(dp(entryLabelTextSize));
                textPaint.setColor(entryLabelColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), x, y, textPaint);
            }
        }
    }
}
