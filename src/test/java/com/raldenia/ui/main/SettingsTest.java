/*
 * Robolectric tests of the settings tab: logout and the sharing of recorded days. setUp clears the
 * store and takes the app's SharedPreferences. The logout test stores a logged-in user there
 * before MainActivity starts.
 */
package com.raldenia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.raldenia.R;
import com.raldenia.RaldeniaApp;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() {
        Days.reset();
        preferences = ((RaldeniaApp) RuntimeEnvironment.getApplication()).getAppComponent().getPreferences();
    }

    /**
     * Opens tab 2 and returns what main_container shows there.
     */
    private static SettingsFragment settings(MainActivity activity) {
        Days.tab(activity, 2);
        return (SettingsFragment) Days.shown(activity);
    }

    @Test
    public void logoutClearsTheUserAndTheDaysAndShowsLogin() {
        preferences.edit().putInt("userId", 7).putString("userName", "Ayşe").putString("userSurName", "Kaya")
                .putString("userEmail", "ayse@example.com").commit();
        Days.record(0, 2, "com.a", "Alfa", 10);
        MainActivity activity = Days.start();
        SettingsFragment settings = settings(activity);
        // With a userId stored, the logged-in view shows, with name and surname joined by a space.
        assertEquals(View.VISIBLE, settings.VievUserLogin.getVisibility());
        assertEquals(View.GONE, settings.ViewNoLogin.getVisibility());
        assertEquals("Ayşe Kaya", settings.LBLUserName.getText().toString());

        Days.click(settings, R.id.settings_user_logout);
        // The logout button only asks; pressing the alert's positive button performs the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Days.idle();
        // Logout leaves userId 0 and an empty e-mail, deletes every stored DaySummary and swaps to
        // the no-login view.
        assertEquals(0, preferences.getInt("userId", -1));
        assertEquals("", preferences.getString("userEmail", null));
        assertEquals(0, RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm()).size());
        assertEquals(View.VISIBLE, settings.ViewNoLogin.getVisibility());
        assertEquals(View.GONE, settings.BTNLogout.getVisibility());

        // Tapping the no-login text starts LoginActivity.
        Days.click(settings, R.id.settings_no_login_text);
        assertEquals("com.raldenia.ui.launcher.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsOneLineADay() {
        // Day 0 has 95 minutes and 3 pick-ups; day 1 has 10 minutes and 40 pick-ups.
        Days.record(0, 3, "com.a", "Alfa", 95);
        Days.record(1, 40, "com.a", "Alfa", 10);
        MainActivity activity = Days.start();
        Days.click(settings(activity), R.id.btn_share_statistics);

        // The share is a SEND intent whose text has one line per day, oldest first, with the
        // session minutes and the pick-up count.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("01/Ara/2026 95 dakika ve 3 pickups \n02/Ara/2026 10 dakika ve 40 pickups \n",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
