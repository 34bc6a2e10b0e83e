/*
 * Connects PickUpsFragment to its inflated layout. The constructor looks up the pick-up recycler
 * view by id and stores it in the fragment's field. unbind clears that field and drops the
 * fragment reference.
 */
package com.raldenia.ui.pickUpDetail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class PickUpsFragment_ViewBinding implements Unbinder {
  private PickUpsFragment target;

  public PickUpsFragment_ViewBinding(PickUpsFragment target, View source) {
    this.target = target;

    target.pickUpRecyclerView = Utils.findRequiredViewAsType(source, R.id.pick_up_recycler_view, "field 'pickUpRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickUpsFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpRecyclerView = null;
  }
}
