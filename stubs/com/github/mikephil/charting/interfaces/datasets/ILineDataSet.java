/*
 * Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): the type a line
 * chart's data sets are held by.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
