// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: keeps the data and the settings it is given and draws the data plainly
 * (subclasses draw the data itself; this class draws the no-data text, legend and description).
 * There is no touch handling and no animation: animateX/animateY only redraw, and the touch
 * settings, the value listener, the marker and highlights are taken and not kept: nothing selects a value.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    /** Used where neither the data set nor the axis has a formatter. */
    protected static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText;
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** The data last given to setData, or null. */
    public T getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public Description getDescription() {
        return description;
    }

    /** null draws no description. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraLeftOffset = left;
        this.extraTopOffset = top;
        this.extraRightOffset = right;
        this.extraBottomOffset = bottom;
    }

    /** Extra room around the chart in dp: left, top, right, bottom. */
    public float[] getExtraOffsets() {
        return new float[]{extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset};
    }

    /** Shown while there is no data; until it is set, nothing is shown. */
    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setMarker(IMarker marker) {
    }

    public void highlightValues(Highlight[] highs) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The chart has no child views.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(dp(12f));
                textPaint.setColor(Color.DKGRAY);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
    }

    /** Draws the data, the axes and the legend. */
    protected abstract void drawChart(Canvas canvas);

    /** The legend entries made from the data when no custom ones are set. */
    protected abstract List<LegendEntry> dataLegendEntries();

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected LegendEntry legendEntry(String label, int color) {
        LegendEntry entry = new LegendEntry();
        entry.label = label;
        entry.formColor = color;
        return entry;
    }

    protected ValueFormatter formatterOf(IDataSet<?> set) {
        return set.getValueFormatter() == null ? DEFAULT_FORMATTER : set.getValueFormatter();
    }

    /** Height in px the legend takes at the top or bottom (0 when disabled or drawn inside). */
    protected float legendSpace() {
        if (!legend.isEnabled() || legend.isDrawInsideEnabled()) {
            return 0f;
        }
        float height = layoutLegend(null, 0f);
        return height == 0f ? 0f : height + dp(legend.getYOffset());
    }

    protected void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float height = layoutLegend(null, 0f);
        float top;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top = getPaddingTop() + dp(legend.getYOffset());
        } else {
            top = getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - height;
        }
        layoutLegend(canvas, top);
    }

    /** Places the legend entries in rows from the left; draws them if canvas is set. Returns the height. */
    private float layoutLegend(Canvas canvas, float top) {
        List<LegendEntry> entries = legend.getCustom() != null ? legend.getCustom() : dataLegendEntries();
        List<LegendEntry> shown = new ArrayList<>();
        for (LegendEntry entry : entries) {
            if (entry.label != null && !entry.label.isEmpty()) {
                shown.add(entry);
            }
        }
        if (shown.isEmpty()) {
            return 0f;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float formSize = dp(legend.getFormSize());
        float rowHeight = Math.max(formSize, fm.descent - fm.ascent);
        float rowGap = dp(legend.getYEntrySpace());
        float left = getPaddingLeft() + dp(5f);
        float right = getWidth() - getPaddingRight() - dp(5f);
        float x = left;
        float y = top;
        for (LegendEntry entry : shown) {
            float width = formSize + dp(4f) + textPaint.measureText(entry.label);
            if (x + width > right && x > left) {
                if (!legend.isWordWrapEnabled()) {
                    break;
                }
                x = left;
                y += rowHeight + rowGap;
            }
            if (canvas != null) {
                float centerY = y + rowHeight / 2f;
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(null);
                paint.setPathEffect(null);
                paint.setColor(entry.formColor);
                Legend.LegendForm form = entry.form != null ? entry.form : legend.getForm();
                if (form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                }
                canvas.drawText(entry.label, x + formSize + dp(4f), centerY - (fm.ascent + fm.descent) / 2f, textPaint);
            }
            x += width + dp(legend.getXEntrySpace());
        }
        return y + rowHeight - top;
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled()
                || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        if (Float.isNaN(description.getPositionX())) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), textPaint);
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(description.getText(), description.getPositionX(), description.getPositionY(), textPaint);
        }
    }
}
