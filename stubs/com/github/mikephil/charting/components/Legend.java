/*
 * Stand-in for MPAndroidChart's Legend (the library is not served here): it keeps only the
 * settings of ComponentBase.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
