/*
 * Walks TutorialActivity to its last page with usage access off and presses the permission button,
 * which opens the usage-access settings. On return with access granted, the test expects the
 * blacklist to be loaded, ScreenStateService to be started and LoginActivity to be opened.
 */
package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.raldenia.R;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.BlackListItem;
import com.raldenia.service.ScreenStateService;
import com.raldenia.ui.launcher.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class TutorialActivityTest extends ScreenTestBase {

    @Test
    public void lastPageAsksForAccessThenLoadsTheBlacklistAndOpensLogin() {
        grantUsageAccess(AppOpsManager.MODE_IGNORED);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        // With three pages, index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        click(tutorial, R.id.check_permission);
        ShadowActivity.IntentForResult request = shadowOf(tutorial).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.getAction());

        grantUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Result code 0 is passed back; what changed is that access is now allowed.
        shadowOf(tutorial).receiveResult(request.intent, 0, null);
        idle();

        // The two items are the blacklist the base class gives the server.
        assertEquals(2, RealmManager.getInstance().findAll(BlackListItem.class, RealmManager.getInstance().getRealm()).size());
        assertEquals(ScreenStateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next(tutorial));
    }
}
