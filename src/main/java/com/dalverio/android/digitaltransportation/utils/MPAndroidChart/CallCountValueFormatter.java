/*
 * Supplies MPAndroidChart bar labels by returning the data object attached to each BarEntry, cast
 * to String, so non-String data throws ClassCastException.
 */
package com.dalverio.android.digitaltransportation.utils.MPAndroidChart;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class CallCountValueFormatter extends ValueFormatter {

    @Override
    public String getBarLabel(BarEntry barEntry) {
        return (String) barEntry.getData();
    }
}
