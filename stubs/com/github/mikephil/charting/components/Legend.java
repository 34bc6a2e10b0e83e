/*
 * Stand-in for MPAndroidChart's Legend (the library is not served here): it keeps none of the
 * settings it is given.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
