/*
 * Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here): only the type
 * value formatters receive; nothing is drawn, so it holds no drawing area.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
