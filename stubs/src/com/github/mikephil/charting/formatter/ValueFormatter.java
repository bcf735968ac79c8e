// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Turns values into the text the chart draws. Axis labels go through getAxisLabel, bar value
 * labels through getBarLabel, all other values (line points, pie slices) through
 * getFormattedValue. Unless overridden, all end in getFormattedValue.
 */
public abstract class ValueFormatter {

    private final DecimalFormat plain = new DecimalFormat("0.##");

    public String getFormattedValue(float value) {
        return plain.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
