/*
 * Binds StatisticDayFragment's nine TextView fields from its inflated layout and later clears
 * them. ButterKnife.bind in the fragment's onCreateView creates this class and returns it as the
 * Unbinder.
 */
package com.raldenia.ui.main.statistics.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class StatisticDayFragment_ViewBinding implements Unbinder {
  private StatisticDayFragment target;

  public StatisticDayFragment_ViewBinding(StatisticDayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView. So a layout missing any of
    // these ids fails during binding, before the show methods run.
    target.screenTime = Utils.findRequiredViewAsType(source, R.id.daily_screen_time, "field 'screenTime'", TextView.class);
    target.screenTimeDate = Utils.findRequiredViewAsType(source, R.id.daily_screen_time_date, "field 'screenTimeDate'", TextView.class);
    target.screenTimeDifference = Utils.findRequiredViewAsType(source, R.id.daily_screen_time_difference, "field 'screenTimeDifference'", TextView.class);
    target.pickupCount = Utils.findRequiredViewAsType(source, R.id.pickup_count, "field 'pickupCount'", TextView.class);
    target.pickUpDifference = Utils.findRequiredViewAsType(source, R.id.pickup_count_difference, "field 'pickUpDifference'", TextView.class);
    target.pickUpDate = Utils.findRequiredViewAsType(source, R.id.pickup_count_date, "field 'pickUpDate'", TextView.class);
    target.mostUsedApp = Utils.findRequiredViewAsType(source, R.id.most_used_app, "field 'mostUsedApp'", TextView.class);
    target.mostUsedAppDuration = Utils.findRequiredViewAsType(source, R.id.most_used_app_duration, "field 'mostUsedAppDuration'", TextView.class);
    target.mostUsedAppDate = Utils.findRequiredViewAsType(source, R.id.most_used_app_date, "field 'mostUsedAppDate'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticDayFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    // After this, the fragment holds no view references. Any show method called later would meet
    // null fields.
    target.screenTime = null;
    target.screenTimeDate = null;
    target.screenTimeDifference = null;
    target.pickupCount = null;
    target.pickUpDifference = null;
    target.pickUpDate = null;
    target.mostUsedApp = null;
    target.mostUsedAppDuration = null;
    target.mostUsedAppDate = null;
  }
}
