// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.components;

/** One legend item: a coloured form and its label. */
public class LegendEntry {

    public String label;
    public Legend.LegendForm form;
    public int formColor;

    public LegendEntry() {
    }
}
