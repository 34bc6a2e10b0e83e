/*
 * Connects ForgetPassActivity to its layout. The constructor looks up the email input layout and
 * the send button in the source view, failing if either id is absent, and sends button clicks to
 * onClick through a debouncing listener. unbind undoes this by clearing the field and the
 * listener, and throws if called a second time.
 */
package com.raldenia.ui.launcher;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    private ForgetPassActivity target;

    private View sendForgetPassView;

    public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
        this.target = target;

        View view;
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.input_layout_username, "field 'emailInput'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.send_forget_pass, "method 'onClick'");
        sendForgetPassView = view;
        // The debouncing listener drops further taps until the current click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailInput = null;

        // Detaching the listener stops a late tap from reaching the released activity.
        sendForgetPassView.setOnClickListener(null);
        sendForgetPassView = null;
    }
}
