/*
 * Robolectric tests of MainActivity's tab bar and back stack. Tab indexes 0, 1 and 2 show the
 * home, statistics and settings fragments in main_container, and About is pushed from settings.
 * The second test checks the state after the activity is re-created with About pushed.
 */
package com.raldenia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.raldenia.R;
import com.raldenia.ui.main.homaTab.HomeTabRootFragment;
import com.raldenia.ui.main.statistics.StatisticFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Days.reset();
    }

    @Test
    public void tabsSwitchAndBackPopsAPushedScreenBeforeLeaving() {
        MainActivity activity = Days.start();
        assertTrue(Days.shown(activity) instanceof HomeTabRootFragment);
        Days.tab(activity, 1);
        assertTrue(Days.shown(activity) instanceof StatisticFragment);
        Days.tab(activity, 2);
        assertTrue(Days.shown(activity) instanceof SettingsFragment);
        // Switching tabs is expected to log an AppUsageStatistics event under the
        // FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("AppUsageStatistics")));

        Days.click(Days.shown(activity), R.id.btn_about);
        assertTrue(Days.shown(activity) instanceof AboutFragment);
        // The first back press pops About and keeps the activity; only the next one finishes it.
        activity.onBackPressed();
        Days.idle();
        assertTrue(Days.shown(activity) instanceof SettingsFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reCreatedWithAboutPushedShowsOneScreenAndBackPopsAsBefore() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Days.tab(controller.get(), 2);
        Days.click(Days.shown(controller.get()), R.id.btn_about);
        // recreate rebuilds the activity from its saved state while About is still pushed.
        MainActivity activity = controller.recreate().get();
        Days.idle();
        // The container must hold exactly one view, and the home tab shows rather than the
        // restored About.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.main_container)).getChildCount());
        assertTrue(Days.shown(activity) instanceof HomeTabRootFragment);
        Days.tab(activity, 2);
        Days.click(Days.shown(activity), R.id.btn_about);
        // Pushing About again after re-creation must still pop back to settings without leaving.
        activity.onBackPressed();
        Days.idle();
        assertTrue(Days.shown(activity) instanceof SettingsFragment);
        assertFalse(activity.isFinishing());
    }
}
