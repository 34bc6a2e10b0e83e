/*
 * Connects LoginActivity to its layout. The constructor finds the two input layouts and six
 * clickable views, assigns the inputs to the activity's fields, and attaches listeners that call
 * the matching activity methods. The clickable views are kept in fields so that unbind can detach
 * their listeners and drop every reference. unbind can run only once.
 */
package com.raldenia.ui.launcher;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View loginWithGoogleView;

  private View loginWithFacebookView;

  private View loginAsGuestView;

  private View switchToRegisterView;

  private View forgetPasswordView;

  /**
   * Each lookup carries a description used when the id is missing or the view has the wrong type,
   * so every listed id must exist in the layout.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.input_layout_username, "field 'userName'", TextInputLayout.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passWord'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not start two
    // login requests or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_google, "method 'loginGoogle'");
    loginWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_facebook, "method 'loginFacebook'");
    loginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_as_guest, "method 'skip'");
    loginAsGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_to_register, "method 'switchToRegister'");
    switchToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPass'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetPass();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.passWord = null;

    // Removing the listeners stops the views from holding references to the activity through these
    // anonymous classes.
    loginView.setOnClickListener(null);
    loginView = null;
    loginWithGoogleView.setOnClickListener(null);
    loginWithGoogleView = null;
    loginWithFacebookView.setOnClickListener(null);
    loginWithFacebookView = null;
    loginAsGuestView.setOnClickListener(null);
    loginAsGuestView = null;
    switchToRegisterView.setOnClickListener(null);
    switchToRegisterView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
