// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.highlight;

/** A selected value, as the value listener and the marker would get it; nothing selects one here. */
public class Highlight {
}
