/*
 * Stand-in for MPAndroidChart's ComponentBase (the library is not served here): the enabled flag
 * and text colour a chart component keeps.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
