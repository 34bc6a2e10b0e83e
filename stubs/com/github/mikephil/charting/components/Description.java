/*
 * Stand-in for MPAndroidChart's Description (the library is not served here): it keeps none of the
 * settings it is given.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
