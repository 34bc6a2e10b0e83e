/*
 * Connects AppUsageFragment to its inflated layout. The constructor finds the recycler view by id
 * in the source view and stores it in the fragment's public field. unbind later clears that field
 * and the link back to the fragment.
 */
package com.raldenia.ui.pickUpDetail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class AppUsageFragment_ViewBinding implements Unbinder {
  private AppUsageFragment target;

  public AppUsageFragment_ViewBinding(AppUsageFragment target, View source) {
    this.target = target;

    target.appsUsageRecyclerView = Utils.findRequiredViewAsType(source, R.id.apps_usage_recycler_view, "field 'appsUsageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppUsageFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appsUsageRecyclerView = null;
  }
}
