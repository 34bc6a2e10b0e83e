/*
 * ButterKnife binding for PickUpDetailActivity: the constructor finds the pager, tabs, toolbar and
 * two text views in the source view and writes them into the activity's public fields; unbind
 * nulls all five and its own target.
 */
package com.raldenia.ui.pickUpDetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class PickUpDetailActivity_ViewBinding implements Unbinder {
  private PickUpDetailActivity target;

  public PickUpDetailActivity_ViewBinding(PickUpDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so a layout missing
    // any of these views fails at bind time.
    target.pickUpViewPager = Utils.findRequiredViewAsType(source, R.id.pick_up_detail_view_pager, "field 'pickUpViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.pick_up_detail_total_time, "field 'totalTime'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.pick_up_detail_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    PickUpDetailActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpViewPager = null;
    target.tabs = null;
    target.toolbar = null;
    target.totalTime = null;
    target.count = null;
  }
}
