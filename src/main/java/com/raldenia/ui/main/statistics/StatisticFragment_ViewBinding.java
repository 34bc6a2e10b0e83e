/*
 * Binds and releases StatisticFragment's three view fields. The constructor looks each one up by
 * id in the inflated view. unbind sets them to null and drops the fragment reference, so it can
 * succeed only once.
 */
package com.raldenia.ui.main.statistics;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class StatisticFragment_ViewBinding implements Unbinder {
  private StatisticFragment target;

  public StatisticFragment_ViewBinding(StatisticFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.statistic_view_pager, "field 'pager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StatisticFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.pager = null;
    target.toolbar = null;
    target.tabs = null;
  }
}
