/*
 * Checks that starting the application under Robolectric leaves its repository, preferences and
 * database ready, and that RealmManager.with on the app returns the same manager that getInstance
 * gives.
 */
package com.raldenia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.raldenia.data.realm.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RaldeniaAppTest {

    @Test
    public void onCreateBuildsTheGraphAndTheDatabase() {
        RaldeniaApp app = (RaldeniaApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent().getRepository());
        assertNotNull(app.getAppComponent().getPreferences());
        // assertSame, not assertEquals: with must not produce a second manager.
        assertSame(RealmManager.getInstance(), RealmManager.with(app));
        assertNotNull(RealmManager.getInstance().getRealm());
    }
}
