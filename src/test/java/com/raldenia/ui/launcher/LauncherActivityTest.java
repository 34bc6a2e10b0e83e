/*
 * Covers LauncherActivity's start-up. With usage access granted it loads the blacklist and rank,
 * starts ScreenStateService and forwards to LoginActivity, or to MainActivity when a userId is
 * stored. An update offer from the server, set by startServer's version numbers, either blocks
 * forwarding or can be skipped, and missing usage access is asked for through settings until given
 * or refused. The last test posts usage through the service itself to check the rank the launcher
 * stores.
 */
package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.BlackListItem;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

public class LauncherActivityTest extends ScreenTestBase {

    @Test
    public void withNoUserRefreshesBlacklistAndRankThenOpensLogin() {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();

        // Version 2 and the two items match the blacklist the base class gives the server.
        assertEquals(2, prefs.getInt("blackListVersion", 0));
        assertEquals(2, RealmManager.getInstance().findAll(BlackListItem.class, RealmManager.getInstance().getRealm()).size());
        // A rank is fetched and stored even with no user logged in.
        assertEquals(1, prefs.getLong("currentRank", 0));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenStateService.class.getName(), service.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next(launcher));
        // After forwarding, the launcher finishes itself.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withStoredUserOpensMain() {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        prefs.edit().putInt("userId", 7).apply();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();

        assertEquals(MainActivity.class.getName(), next(launcher));
    }

    @Test
    public void forcedUpdateOnlyOffersTheStore() throws Exception {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Minimum 9 is above the app's version 5, so the update is forced.
        startServer(9, 9);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        // While the update dialog is open, the launcher does not forward.
        assertNull(next(launcher));

        button(DialogAction.POSITIVE);
        assertEquals("market://details?id=com.raldenia", shadowOf(launcher).getNextStartedActivity().getDataString());
        // Opening the store still does not let the launcher forward.
        assertNull(next(launcher));
    }

    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Latest 9 is above 5 but minimum 1 is not, so the dialog can be dismissed.
        startServer(9, 1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();

        button(DialogAction.NEGATIVE);
        assertEquals(LoginActivity.class.getName(), next(launcher));
    }

    @Test
    public void usageAccessIsAskedForUntilGiven() {
        grantUsageAccess(AppOpsManager.MODE_IGNORED);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        button(DialogAction.POSITIVE);
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());

        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Returning from settings with access now allowed makes the launcher check again and
        // forward.
        shadowOf(launcher).receiveResult(request.intent, 0, null);
        idle();
        assertEquals(LoginActivity.class.getName(), next(launcher));

        grantUsageAccess(AppOpsManager.MODE_IGNORED);
        LauncherActivity refused = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        button(DialogAction.NEGATIVE);
        // Refusing on a fresh launcher ends it.
        assertTrue(refused.isFinishing());
    }

    /** The tracking classes read Robolectric's clock, so the recorded session lasts exactly 120 s. */
    @Test
    @Config(instrumentedPackages = {"com.raldenia.service", "com.raldenia.model", "com.raldenia.extentions"})
    public void rankComesFromTheUsageTheServicePostsAndOtherUsersUsage() throws InterruptedException {
        registerUser("a@example.com", "p");
        registerUser("b@example.com", "p");
        // User a is the logged-in user; b's 60 s of usage goes straight through the repository.
        prefs.edit().putInt("userId", login("a@example.com")).apply();
        HashMap<String, Object> other = new HashMap<>();
        other.put("UserId", login("b@example.com"));
        other.put("Duration", 60_000);
        // ignoreElements().blockingAwait() waits until the post completes.
        app.getAppComponent().getRepository().addAppUsage(other).ignoreElements().blockingAwait();

        ServiceController<ScreenStateService> service = Robolectric.buildService(ScreenStateService.class).create();
        long now = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // The foreground event is stamped at the start time, and the clock moves to +1 s before
        // the watcher's poll, so the session starts at +1 s.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.app", now, UsageEvents.Event.MOVE_TO_FOREGROUND);
        SystemClock.setCurrentTimeMillis(now + 1_000);
        Thread.sleep(1_300);
        idle();
        // Screen off at +121 s closes the session at 120 000 ms, which the service posts for user
        // a.
        SystemClock.setCurrentTimeMillis(now + 121_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The service is destroyed before the launcher starts.
        service.destroy();

        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        // With a's 120 s and b's 60 s, the stored rank is 2 and the average is (120 + 60) / 2 =
        // 90.
        assertEquals(2, prefs.getLong("currentRank", 0));
        assertEquals(90, prefs.getLong("averageUsage", 0));
    }

    private int login(String email) {
        HashMap<String, Object> account = new HashMap<>();
        account.put("EMail", email);
        account.put("PassWord", "p");
        // blockingFirst waits for the login response; the id is the one the server assigned at
        // registration.
        return app.getAppComponent().getRepository().login(account).blockingFirst().getUserDto().getId();
    }

    private static void button(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        idle();
    }
}
