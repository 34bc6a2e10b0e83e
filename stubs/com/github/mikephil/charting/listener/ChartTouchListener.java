/*
 * Stand-in for MPAndroidChart's ChartTouchListener (the library is not served here): a touch
 * listener that holds the chart it serves.
 */
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartTouchListener<T extends LineChart> implements View.OnTouchListener {

    protected T mChart;

    public ChartTouchListener(T chart) {
        this.mChart = chart;
    }
}
