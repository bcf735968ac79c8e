/*
 * Maps chart axis positions to labels from a caller-supplied list, cutting the float position down
 * to an int index.
 */
package com.dalverio.android.digitaltransportation.utils.MPAndroidChart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class MyXFormatter extends ValueFormatter {
    private ArrayList<String> mValues;
    public MyXFormatter(ArrayList<String> values) {
        this.mValues = values;

    }

    @Override
    public String getFormattedValue(float value) {
        String label = "";
        // Negative or out-of-range positions and an empty list give an empty label; with three
        // labels, 2.7 gives index 2 and 3.0 gives "".
        if (mValues.size() > 0 && value >= 0 && (int)value < mValues.size()) {
            label = mValues.get((int) value % mValues.size());
        } else {
            label = "";
        }
        return label;
    }
}
