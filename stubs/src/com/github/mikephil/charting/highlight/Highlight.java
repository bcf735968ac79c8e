// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.highlight;

/** A selected value: the entry at x (for a pie: the slice index) in the data set at dataSetIndex. */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    /** y is not kept: the entry is found by x alone. */
    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
