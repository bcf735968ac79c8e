// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart on an x axis and a left y axis (the right axis shows the same scale). The x range is
 * the axis minimum/maximum if set, else the data's; the y range starts at the axis minimum, else
 * at 0 or the lowest value. The first visibleXRangeMaximum units (divided by the zoom) are drawn;
 * there is no scrolling.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private int maxVisibleValueCount = 100;
    private boolean drawGridBackground = false;
    private float visibleXRangeMaximum = 0f;
    private float zoomX = 1f;
    private float zoomY = 1f;

    /** The data area and the value range shown in it, as of the last draw. */
    protected final RectF content = new RectF();
    protected float minX;
    protected float maxX;
    protected float minY;
    protected float maxY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /**
     * This setter does nothing in this stub, as do the scale, drag and highlight-per-drag setters
     * below; MPAndroidChart keeps these touch settings and acts on them.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** Fills the data area light grey. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Redraws from the data as it is now. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Multiplies the zoom: the shown x and y ranges are divided by it. The centre x, y is not used. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX *= scaleX;
        zoomY *= scaleY;
        invalidate();
    }

    /** The x range of the data before any axis setting: {min, max}. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Draws the data sets inside the data area (clipped to it). */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts. */
    protected abstract void drawValues(Canvas canvas);

    protected float pixelX(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    protected float pixelY(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    protected boolean valuesDrawn() {
        // The zoom does not change this limit in this stub, whereas MPAndroidChart multiplies the
        // maximum visible value count by the current x zoom.
        return mData.getEntryCount() < maxVisibleValueCount;
    }

    @Override
    protected List<LegendEntry> dataLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            entries.add(legendEntry(set.getLabel(), set.getColor()));
        }
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        XAxis xAxis = getXAxis();
        float[] range = dataXRange();
        minX = Float.isNaN(xAxis.getAxisMinimum()) ? range[0] : xAxis.getAxisMinimum();
        float fullMaxX = Float.isNaN(xAxis.getAxisMaximum()) ? range[1] : xAxis.getAxisMaximum();
        float shown = fullMaxX - minX;
        if (shown <= 0f) {
            shown = 1f;
        }
        shown /= zoomX;
        if (visibleXRangeMaximum > 0f && shown > visibleXRangeMaximum) {
            shown = visibleXRangeMaximum;
        }
        maxX = minX + shown;

        boolean customMin = !Float.isNaN(axisLeft.getAxisMinimum());
        boolean customMax = !Float.isNaN(axisLeft.getAxisMaximum());
        minY = customMin ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        maxY = customMax ? axisLeft.getAxisMaximum() : Math.max(minY, mData.getYMax());
        if (!customMax) {
            maxY += (maxY - minY) * 0.1f;
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        maxY = minY + (maxY - minY) / zoomY;

        // y labels: at most getLabelCount(), a round step (1, 2 or 5 times a power of ten) apart
        int yCount = Math.max(2, axisLeft.getLabelCount());
        float yStep = niceStep((maxY - minY) / (yCount - 1));
        if (axisLeft.isGranularityEnabled() && axisLeft.getGranularity() > 0f) {
            yStep = (float) Math.ceil(yStep / axisLeft.getGranularity()) * axisLeft.getGranularity();
        }
        int steps = (int) Math.ceil((maxY - minY) / yStep - 1e-4f);
        if (!customMax) {
            maxY = minY + yStep * steps;
        }
        List<Float> yTicks = new ArrayList<>();
        for (int i = 0; i <= steps && minY + i * yStep <= maxY + 1e-4f; i++) {
            yTicks.add(minY + i * yStep);
        }

        // x labels: value v is labelled at v, or halfway to the next one with centred labels
        float xStep = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        int xCount = xAxis.getLabelCount();
        if (xCount > 1 && shown / xStep + 1 > xCount) {
            xStep = (float) Math.ceil(shown / (xCount - 1) / xStep) * xStep;
        }
        List<Float> xValues = new ArrayList<>();
        List<Float> xPositions = new ArrayList<>();
        float start = (float) Math.floor(minX / xStep) * xStep;
        for (int i = 0; i < 1000; i++) {
            float v = start + i * xStep;
            if (v > maxX + 1e-4f) {
                break;
            }
            float pos = xAxis.isCenterAxisLabelsEnabled() ? v + xStep / 2f : v;
            if (pos >= minX - 1e-4f && pos <= maxX + 1e-4f) {
                xValues.add(v);
                xPositions.add(pos);
            }
        }

        ValueFormatter xFormatter = xAxis.getValueFormatter() == null ? DEFAULT_FORMATTER : xAxis.getValueFormatter();
        List<String> xLabels = new ArrayList<>();
        for (float v : xValues) {
            xLabels.add(xFormatter.getAxisLabel(v, xAxis));
        }
        List<String> yLabels = new ArrayList<>();
        ValueFormatter yFormatter = axisLeft.getValueFormatter() == null ? DEFAULT_FORMATTER : axisLeft.getValueFormatter();
        for (float v : yTicks) {
            yLabels.add(yFormatter.getAxisLabel(v, axisLeft));
        }

        // room for labels and legend
        float leftRoom = labelWidth(axisLeft, yLabels);
        float rightRoom = labelWidth(axisRight, yLabels);
        float xLabelRoom = 0f;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            for (String label : xLabels) {
                float w = label == null ? 0f : textPaint.measureText(label);
                float h = fm.descent - fm.ascent;
                xLabelRoom = Math.max(xLabelRoom,
                        (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle))));
            }
            xLabelRoom += dp(4f);
        }
        float[] extra = getExtraOffsets();
        float legendRoom = legendSpace();
        boolean legendTop = getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        content.set(getPaddingLeft() + dp(extra[0]) + Math.max(leftRoom, dp(10f)),
                getPaddingTop() + dp(extra[1]) + dp(10f) + (legendTop ? legendRoom : 0f),
                getWidth() - getPaddingRight() - dp(extra[2]) - Math.max(rightRoom, dp(10f)),
                getHeight() - getPaddingBottom() - dp(extra[3]) - xLabelRoom - (legendTop ? 0f : legendRoom));
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(null);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(content, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            // The grid is always light grey in this stub, whereas MPAndroidChart draws it in the
            // axis's own grid colour.
            setLinePaint(Color.LTGRAY, axisLeft.getGridLineWidth());
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            for (float v : yTicks) {
                canvas.drawLine(content.left, pixelY(v), content.right, pixelY(v), paint);
            }
            paint.setPathEffect(null);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && minY <= 0f && maxY >= 0f) {
            setLinePaint(Color.GRAY, 1f);
            canvas.drawLine(content.left, pixelY(0f), content.right, pixelY(0f), paint);
        }
        if (xAxis.isDrawGridLinesBehindDataEnabled()) {
            drawXGrid(canvas, xValues);
        }

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);

        if (!xAxis.isDrawGridLinesBehindDataEnabled()) {
            drawXGrid(canvas, xValues);
        }

        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, xAxis.getAxisLineWidth());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, axisLeft.getAxisLineWidth());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, axisRight.getAxisLineWidth());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float angle = xAxis.getLabelRotationAngle();
            textPaint.setTextAlign(angle < 0f ? Paint.Align.RIGHT : angle > 0f ? Paint.Align.LEFT : Paint.Align.CENTER);
            for (int i = 0; i < xLabels.size(); i++) {
                String label = xLabels.get(i);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float px = pixelX(xPositions.get(i));
                float py = content.bottom + dp(4f) - fm.ascent;
                int s = canvas.save();
                canvas.rotate(angle, px, content.bottom + dp(4f) - fm.ascent / 2f);
                canvas.drawText(label, px, py, textPaint);
                canvas.restoreToCount(s);
            }
        }
        drawYLabels(canvas, axisLeft, yTicks, yLabels, Paint.Align.RIGHT, content.left - dp(3f));
        // The right axis reuses the left axis's ticks and formatted labels in this stub, whereas
        // MPAndroidChart computes the right axis's range and labels from its own settings and
        // formatter.
        drawYLabels(canvas, axisRight, yTicks, yLabels, Paint.Align.LEFT, content.right + dp(3f));

        drawValues(canvas);

        drawLegend(canvas);
    }

    private static float niceStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / power;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * power);
    }

    protected void setLinePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
    }

    private void drawXGrid(Canvas canvas, List<Float> xValues) {
        XAxis xAxis = getXAxis();
        if (!xAxis.isEnabled() || !xAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setLinePaint(Color.LTGRAY, xAxis.getGridLineWidth());
        paint.setPathEffect(xAxis.getGridDashPathEffect());
        for (float v : xValues) {
            if (v >= minX && v <= maxX) {
                canvas.drawLine(pixelX(v), content.top, pixelX(v), content.bottom, paint);
            }
        }
        paint.setPathEffect(null);
    }

    private float labelWidth(AxisBase axis, List<String> labels) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (String label : labels) {
            if (label != null) {
                width = Math.max(width, textPaint.measureText(label));
            }
        }
        return width + dp(6f);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> ticks, List<String> labels, Paint.Align align, float x) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < ticks.size(); i++) {
            if (labels.get(i) != null) {
                canvas.drawText(labels.get(i), x, pixelY(ticks.get(i)) - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }
}
