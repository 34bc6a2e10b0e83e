/*
 * Stand-in for MPAndroidChart's ComponentBase (the library is not served here): the base of the
 * chart components; it keeps none of the settings it is given.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
