/*
 * Wires ScreenFreeTimeFragment's five view fields to their ids in the source layout. It also
 * attaches click listeners to the two time rows that forward to the fragment's onClick. Each
 * lookup throws if the view is missing or, for a field, of the wrong type. The row views are kept
 * so unbind can remove their listeners. unbind clears all fields and may be called only once.
 */
package com.raldenia.ui.main;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ScreenFreeTimeFragment_ViewBinding implements Unbinder {
  private ScreenFreeTimeFragment target;

  private View screenFreeTimeFromView;

  private View screenFreeTimeToView;

  public ScreenFreeTimeFragment_ViewBinding(final ScreenFreeTimeFragment target, View source) {
    this.target = target;

    View view;
    target.scheduledSwitch = Utils.findRequiredViewAsType(source, R.id.scheduled_switch, "field 'scheduledSwitch'", Switch.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.from_time, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.to_time, "field 'toTime'", TextView.class);
    target.scheduledText = Utils.findRequiredViewAsType(source, R.id.scheduled_text, "field 'scheduledText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_free_time_from, "method 'onClick'");
    screenFreeTimeFromView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes one on to
    // target.onClick with the clicked view, whose id selects the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same wiring for the end-time row, so both rows share the fragment's single onClick.
    view = Utils.findRequiredView(source, R.id.screen_free_time_to, "method 'onClick'");
    screenFreeTimeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenFreeTimeFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduledSwitch = null;
    target.expandableLayout = null;
    target.fromTime = null;
    target.toTime = null;
    target.scheduledText = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // fragment.
    screenFreeTimeFromView.setOnClickListener(null);
    screenFreeTimeFromView = null;
    screenFreeTimeToView.setOnClickListener(null);
    screenFreeTimeToView = null;
  }
}
