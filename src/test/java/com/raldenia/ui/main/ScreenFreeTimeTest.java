/*
 * Robolectric test of the settings screen that sets a daily window in which usage is not tracked.
 * The pick helper opens a time row's TimePickerDialog, sets a time and confirms it. The test then
 * checks the toasts, the stored preferences and the shown text.
 */
package com.raldenia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.raldenia.R;
import com.raldenia.RaldeniaApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenFreeTimeTest {

    private ScreenFreeTimeFragment fragment;

    /**
     * row is the view id of the from or to row; its click must open a TimePickerDialog as the
     * latest dialog.
     */
    private void pick(int row, int hour, int minute) {
        Days.click(fragment, row);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Days.idle();
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theWindowNeedsAStartAndAnEndNotBeforeIt() {
        SharedPreferences preferences = ((RaldeniaApp) RuntimeEnvironment.getApplication()).getAppComponent().getPreferences();
        MainActivity activity = Days.start();
        Days.tab(activity, 2);
        Days.click(Days.shown(activity), R.id.btn_ignored_times);
        fragment = (ScreenFreeTimeFragment) Days.shown(activity);
        // The parent of the from row holds the time rows, which stay hidden while the switch is
        // off.
        View rows = (View) fragment.getView().findViewById(R.id.screen_free_time_from).getParent();
        assertEquals(View.GONE, rows.getVisibility());

        fragment.getView().findViewById(R.id.scheduled_switch).performClick();
        assertTrue(preferences.getBoolean("screenFreeEnable", false));
        assertEquals(View.VISIBLE, rows.getVisibility());

        // An end time with no start set is refused with a toast.
        pick(R.id.screen_free_time_to, 23, 30);
        assertEquals("Lütfen önce başlangıç saatini ayarlayınız", ShadowToast.getTextOfLatestToast());
        pick(R.id.screen_free_time_from, 22, 0);
        // 21:59 is before the 22:00 start, so it is refused and toHour stays unstored.
        pick(R.id.screen_free_time_to, 21, 59);
        assertEquals("Bitiş zamanı başlangıç zamanında önce olamaz", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.contains("toHour"));
        // A valid end stores both ends, such as fromHour 22 and toMinutes 30, and the summary
        // names the window.
        pick(R.id.screen_free_time_to, 23, 30);
        assertEquals(22, preferences.getInt("fromHour", -1));
        assertEquals(30, preferences.getInt("toMinutes", -1));
        assertEquals("Uygulama kullanımınız 22:00 ve 23:30 arasında takip edilmeyecektir.", text(R.id.scheduled_text));

        // Turning the switch off clears the stored times, resets the shown start to 00:00 and
        // hides the summary.
        fragment.getView().findViewById(R.id.scheduled_switch).performClick();
        assertFalse(preferences.getBoolean("screenFreeEnable", true));
        assertFalse(preferences.contains("fromHour"));
        assertEquals("00:00", text(R.id.from_time));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.scheduled_text).getVisibility());
    }
}
