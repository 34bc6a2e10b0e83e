/*
 * Connects RegisterActivity to its inflated layout. The constructor finds six required views and
 * stores them in the activity's fields, then wires five click targets to the activity's handlers,
 * and all three pickers call extraInfo with the clicked view. It keeps its own references to those
 * clicked views so unbind can detach their listeners. After one unbind, the activity's view fields
 * and the listeners are cleared, and a second call throws IllegalStateException.
 */
package com.raldenia.ui.launcher;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerSendView;

  private View educationPickerView;

  private View agePickerView;

  private View genderPickerView;

  private View alreadyHaveAccountView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.input_layout_user_name, "field 'name'", TextInputLayout.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.input_layout_user_surname, "field 'surname'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'email'", TextInputLayout.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passWord'", TextInputLayout.class);
    target.passWordRepeat = Utils.findRequiredViewAsType(source, R.id.input_layout_repeat_password, "field 'passWordRepeat'", TextInputLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.register_send, "method 'btnRegister'");
    registerSendView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // rapid double tap does not start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.education_picker, "method 'extraInfo'");
    educationPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id extraInfo uses to choose which list to show.
        target.extraInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_picker, "method 'extraInfo'");
    agePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extraInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_picker, "method 'extraInfo'");
    genderPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extraInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_already_have_account, "method 'btnLogin'");
    alreadyHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a repeated unbind.
    this.target = null;

    target.name = null;
    target.surname = null;
    target.email = null;
    target.passWord = null;
    target.passWordRepeat = null;
    target.root = null;

    registerSendView.setOnClickListener(null);
    registerSendView = null;
    educationPickerView.setOnClickListener(null);
    educationPickerView = null;
    agePickerView.setOnClickListener(null);
    agePickerView = null;
    genderPickerView.setOnClickListener(null);
    genderPickerView = null;
    alreadyHaveAccountView.setOnClickListener(null);
    alreadyHaveAccountView = null;
  }
}
