// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Each data set as a polyline through its entries in list order, with optional circles and fill. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                float base = pixelY(Math.max(minY, Math.min(0f, maxY)));
                Path fill = new Path(path);
                fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), base);
                fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(null);
                paint.setPathEffect(null);
                paint.setColor(set.getColor());
                // Fills in the line colour at alpha 85; the library fills with the data set's
                // separate fill colour.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            setLinePaint(set.getColor(), set.getLineWidth());
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                // Plain filled circles; the library by default draws a white hole in each one.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), paint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!valuesDrawn()) {
            return;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < minX || e.getX() > maxX) {
                    continue;
                }
                // The value sits a fixed 5 dp above its point, while the library's offset follows
                // the circle radius.
                canvas.drawText(formatterOf(set).getFormattedValue(e.getY()),
                        pixelX(e.getX()), pixelY(e.getY()) - dp(5f), textPaint);
            }
        }
    }
}
