package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.BlackListItem;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LauncherActivityTest extends ScreenTestBase {

    @Test
    public void withNoUserRefreshesBlacklistAndRankThenOpensLogin() {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();

        assertEquals(2, prefs.getInt("blackListVersion", 0));
        assertEquals(2, RealmManager.get2().findAll(BlackListItem.class, RealmManager.get2().getRealm()).size());
        assertEquals(1, prefs.getLong("currentRank", 0));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenStateService.class.getName(), service.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next(launcher));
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
        startServer(9, 9);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        assertNull(next(launcher));

        button(DialogAction.POSITIVE);
        assertEquals("market://details?id=com.raldenia", shadowOf(launcher).getNextStartedActivity().getDataString());
        assertNull(next(launcher));
    }

    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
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
        shadowOf(launcher).receiveResult(request.intent, 0, null);
        idle();
        assertEquals(LoginActivity.class.getName(), next(launcher));

        grantUsageAccess(AppOpsManager.MODE_IGNORED);
        LauncherActivity refused = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        button(DialogAction.NEGATIVE);
        assertTrue(refused.isFinishing());
    }

    private static void button(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        idle();
    }
}
