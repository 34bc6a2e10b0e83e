/*
 * ButterKnife binding for StatisticWeekFragment: the constructor looks up both charts by id and
 * assigns them to the fragment, and unbind clears those fields and its own target, so a second
 * unbind throws.
 */
package com.raldenia.ui.main.statistics.child;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;
import com.github.mikephil.charting.charts.LineChart;

public class StatisticWeekFragment_ViewBinding implements Unbinder {
  private StatisticWeekFragment target;

  public StatisticWeekFragment_ViewBinding(StatisticWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LineChart.
    target.pickUpChart = Utils.findRequiredViewAsType(source, R.id.weekly_pick_up_line_chart, "field 'pickUpChart'", LineChart.class);
    target.usageChart = Utils.findRequiredViewAsType(source, R.id.weekly_screen_usage_line_chart, "field 'usageChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    StatisticWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpChart = null;
    target.usageChart = null;
  }
}
