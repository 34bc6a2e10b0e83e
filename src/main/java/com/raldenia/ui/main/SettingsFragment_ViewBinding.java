/*
 * Connects SettingsFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each id in the given root view, requiring that it exists and has the right
 * type. It writes the panel and label views into the fragment's fields and attaches debouncing
 * click listeners that call the fragment's handler methods. Every view that gets a listener is
 * also kept in a field here, so that unbind can detach it. unbind may run once per binding: it
 * clears the fragment's view fields and the listeners and drops all held references.
 */
package com.raldenia.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class SettingsFragment_ViewBinding implements Unbinder {

    /**
     * This is the fragment whose fields are filled. unbind sets it to null, which marks the
     * binding as cleared.
     */
    private SettingsFragment target;

    /**
     * These views hold click listeners and are kept only so that unbind can remove those
     * listeners.
     */
    private View logoutView;
    private View noLoginImageView;
    private View noLoginTextView;
    private View aboutView;
    private View ignoredTimesView;
    private View shareStatisticsView;


    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.ViewNoLogin = Utils.findRequiredViewAsType(source, R.id.settings_no_login, "field 'ViewNoLogin'", LinearLayout.class);
        target.VievUserLogin = Utils.findRequiredViewAsType(source, R.id.settings_user_login, "field 'VievUserLogin'", LinearLayout.class);
        target.LBLUserName = Utils.findRequiredViewAsType(source, R.id.settings_user_login_user_name, "field 'LBLUserName'", TextView.class);
        target.LBLUserEmail = Utils.findRequiredViewAsType(source, R.id.settings_user_login_user_email, "field 'LBLUserEmail'", TextView.class);
        // The logout view is both a field and a click target, so it is found once and then cast to
        // TextView for the field.
        logoutView = Utils.findRequiredView(source, R.id.settings_user_logout, "field 'BTNLogout' and method 'btnLogout'");
        target.BTNLogout = Utils.castView(logoutView, R.id.settings_user_logout, "field 'BTNLogout'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls btnLogout only once.
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnLogout();
            }
        });

        // The no-login image and text are separate views, and both are routed to btnAccountAction,
        // each with its own listener.
        View view = Utils.findRequiredView(source, R.id.settings_no_login_image, "method 'btnAccountAction'");
        noLoginImageView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAccountAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.settings_no_login_text, "method 'btnAccountAction'");
        noLoginTextView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAccountAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_about, "method 'btnAboutAction'");
        aboutView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAboutAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ignored_times, "method 'btnIgnoredTimesAction'");
        this.ignoredTimesView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnIgnoredTimesAction();
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_share_statistics, "method 'btnShareStatistics'");
        this.shareStatisticsView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnShareStatistics();
            }
        });


    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views of the old layout.
        target.ViewNoLogin = null;

        target.VievUserLogin = null;

        target.LBLUserName = null;

        target.LBLUserEmail = null;

        target.BTNLogout = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the fragment.
        logoutView.setOnClickListener(null);
        logoutView = null;

        noLoginImageView.setOnClickListener(null);
        noLoginImageView = null;

        noLoginTextView.setOnClickListener(null);
        noLoginTextView = null;

        aboutView.setOnClickListener(null);
        aboutView = null;

        ignoredTimesView.setOnClickListener(null);
        ignoredTimesView = null;

        shareStatisticsView.setOnClickListener(null);
        shareStatisticsView = null;

    }
}
