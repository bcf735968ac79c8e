// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {

    private float y;

    public BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    /** No entry carries extra data here: always null. */
    public Object getData() {
        return null;
    }
}
