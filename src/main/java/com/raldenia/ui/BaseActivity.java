/*
 * Base for the app's screens. onCreate sets the layout from getLayoutId, binds annotated views,
 * then calls the subclass hooks onInit and initViews in that order, and last builds a shared
 * non-cancelable spinner dialog that subclasses show and hide around requests. Back presses go to
 * backListener when it is non-null; otherwise a single remaining back-stack entry ends the screen.
 * The paused flag follows onPause and onResume, and onDestroy clears the request disposables and
 * unbinds views before the superclass teardown.
 */
package com.raldenia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {


    private FragmentManager fragmentManager;

    private BackPressInterceptor backListener;

    protected Unbinder unbinder;

    public ProgressDialog progressDialog;
    /** The screen's requests; cleared at onDestroy, so no reply reaches a destroyed screen. */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;

    /**
     * Turns off the up arrow, title and home icon; does nothing when no action bar has been set.
     */
    private void resetActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Fetches the support fragment manager once and caches it; both onCreate and getBackStackCount
     * go through here.
     */
    private void ensureFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
    }


    /**
     * Runs inside onCreate before progressDialog is created, so an implementation must not show
     * the spinner synchronously from here.
     */
    public abstract void onInit(Bundle savedInstanceState);


    public void showAlert(String message) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("")
                .setMessage(message)
                .show();
    }


    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        resetActionBar();
    }


    @Override
    public void finish() {
        super.finish();
    }

    public abstract int getLayoutId();

    public int getBackStackCount() {
        ensureFragmentManager();
        // Falls back to 0 if no fragment manager could be obtained.
        return fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
    }

    public void initViews() {

    }

    @Override
    public void onBackPressed() {
        if (backListener == null) {
            // With exactly one entry the activity finishes with RESULT_CANCELED instead of popping
            // it; with 0 or 2+ entries the default handling runs.
            if (getBackStackCount() == 1) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            backListener.onBackIntercepted();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        onInit(savedInstanceState);
        ensureFragmentManager();
        initViews();

        // Built after onInit and initViews, so it exists only from the end of onCreate on.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Yükleniyor");

    }


    @Override
    protected void onDestroy() {
        disposables.clear();

        // Non-null only if a subclass assigns it.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public interface BackPressInterceptor {
        void onBackIntercepted();
    }
}
