package com.raldenia.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldenia.R;

/**
 * Binds the content TextView into the field named contentText. The lookup throws if it is missing
 * or of another type.
 */
public class HowToUseFragment_ViewBinding implements Unbinder {
  private HowToUseFragment target;

  public HowToUseFragment_ViewBinding(HowToUseFragment target, View source) {
    this.target = target;

    target.contentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    HowToUseFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
  }
}
