/*
 * Stand-in for MPAndroidChart's ColorTemplate (the library is not served here): the colour that
 * stands for "no colour".
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int COLOR_NONE = 0x00112233;
}
