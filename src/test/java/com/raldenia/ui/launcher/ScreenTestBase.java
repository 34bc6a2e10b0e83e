/*
 * Shared fixture for the launcher screen tests: each test gets the RaldeniaApp, its preferences,
 * an empty Realm and a fresh BackendServer whose URL is published in the raldenia.baseUrl system
 * property. Helpers type into TextInputLayouts and read their errors, click views, idle the main
 * looper and pop the next started activity. Tests then read as user steps followed by assertions.
 */
package com.raldenia.ui.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.raldenia.RaldeniaApp;
import com.raldenia.data.realm.RealmManager;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app against an in-process stand-in server; Rx work runs at once on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected RaldeniaApp app;
    protected SharedPreferences prefs;
    protected BackendServer server;

    @Before
    public void setUp() throws IOException {
        app = (RaldeniaApp) RuntimeEnvironment.getApplication();
        prefs = app.getAppComponent().getPreferences();
        // Latest 5 and minimum 1 are not above the app's version, so no update prompt appears.
        startServer(5, 1);
        // Trampoline schedulers run Rx work on the calling thread, so results are in place when a
        // click returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RealmManager.getInstance().reset(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting the handlers keeps the trampolines from leaking into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The app's version is 5: latest above it asks for an update, minimum above it forces one. */
    protected void startServer(int latest, int minimum) throws IOException {
        // A test that calls this again replaces the server from setUp, which would otherwise stay
        // listening.
        if (server != null) server.stop();
        // The 2 and the two packages are the blacklist version and items that the launcher and
        // tutorial tests expect after loading.
        server = new BackendServer(latest, minimum, 2, Arrays.asList("com.example.game", "com.example.feed"));
        server.start(0);
        System.setProperty("raldenia.baseUrl", server.baseUrl());
    }

    protected void grantUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Only the GET_USAGE_STATS op for this app's uid and package is set; tests switch it
        // between allowed and ignored.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    protected void registerUser(String email, String password) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("Name", "Ada");
        user.put("Surname", "Yılmaz");
        user.put("EMail", email);
        user.put("PassWord", password);
        // blockingFirst waits for the server's answer, so the user exists before the test goes on;
        // the fixed name and surname are what the login tests read back.
        app.getAppComponent().getRepository().register(user).blockingFirst();
    }

    protected static void type(Activity activity, int inputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(inputLayoutId)).getEditText().setText(text);
    }

    protected static CharSequence error(Activity activity, int inputLayoutId) {
        // Returns null when the layout shows no error.
        return ((TextInputLayout) activity.findViewById(inputLayoutId)).getError();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static void idle() {
        // Runs main-looper work due within the next 2 s, including short delayed posts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The class name of the next activity the given one started. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call removes the returned Intent from the queue; null means no activity was started
        // since the last call.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
