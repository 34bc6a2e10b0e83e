package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;

import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.BlackListItem;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
