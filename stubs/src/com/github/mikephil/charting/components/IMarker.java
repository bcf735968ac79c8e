// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** A marker for a selected value; nothing selects one here, so none is drawn. */
public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);
}
