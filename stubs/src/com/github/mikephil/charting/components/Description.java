// Stand-in for MPAndroidChart 3.1.0, written for this project from its callers; only the members this app calls.
package com.github.mikephil.charting.components;

/** A text drawn on the chart: at the bottom right, or from setPosition (px from the top left). */
public class Description extends ComponentBase {

    private String text = "";
    private float posX = Float.NaN;
    private float posY = Float.NaN;

    public Description() {
        setTextSize(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** x, y in px: where the text starts and its baseline. */
    public void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    /** NaN until setPosition. */
    public float getPositionX() {
        return posX;
    }

    public float getPositionY() {
        return posY;
    }
}
