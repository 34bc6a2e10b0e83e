/*
 * Stand-in for MPAndroidChart's Description (the library is not served here): it keeps only the
 * settings of ComponentBase.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
