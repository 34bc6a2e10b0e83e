/*
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter (the library is not served here): axis
 * labels taken by index from the given list.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }
}
