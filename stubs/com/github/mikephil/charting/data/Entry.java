/*
 * Stand-in for MPAndroidChart's Entry (the library is not served here): one point, of which the
 * app reads back the y value.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    public Entry(float x, float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
