/*
 * Assigns MainActivity's tabBar field the NavigationTabBar with id ntb_horizontal, throwing if
 * that view is absent or of another type, and sets the field back to null on unbind.
 */
package com.raldenia.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

import devlight.io.library.ntb.NavigationTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabBar = Utils.findRequiredViewAsType(source, R.id.ntb_horizontal, "field 'tabBar'", NavigationTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBar = null;
  }
}
