/*
 * Connects TutorialActivity's tutorialPager field to the ViewPager with id tutorial_pager in the
 * source view and clears it again on unbind. Construction throws if that view is missing or of
 * another type.
 */
package com.raldenia.ui.launcher.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.tutorialPager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'tutorialPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorialPager = null;
  }
}
