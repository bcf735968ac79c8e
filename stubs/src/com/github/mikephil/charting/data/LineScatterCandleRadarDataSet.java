// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends DataSet<T> {

    public LineScatterCandleRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    /** Nothing highlights a value; this is not kept. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }
}
