/*
 * Robolectric tests of the home tab's header, day list and dialogs, built on days stored through
 * Days.record. Each test starts from an empty store, records days, then starts MainActivity. Its
 * first shown fragment is HomeTabRootFragment, whose text views are read by id.
 */
package com.raldenia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldenia.R;
import com.raldenia.RaldeniaApp;
import com.raldenia.ui.main.homaTab.HomeTabRootFragment;
import com.raldenia.ui.pickUpDetail.PickUpDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        Days.reset();
    }

    private static String text(HomeTabRootFragment home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheLatestDayAndTheListItsSevenLatestDays() {
        // Day i gets i + 1 pick-ups and one Alfa session of 10·i minutes, so the eight days differ
        // in both.
        for (int i = 0; i < 8; i++) Days.record(i, i + 1, "com.a", "Alfa", 10 * i);
        // Day 8 is the latest: 4 pick-ups and 100 + 95 + 5 = 200 minutes, shown as 3sa 20dk,
        // across two apps because com.a appears twice.
        Days.record(8, 4, "com.a", "Alfa", 100, "com.b", "Beta", 95, "com.a", "Alfa", 5);
        MainActivity activity = Days.start();
        HomeTabRootFragment home = (HomeTabRootFragment) Days.shown(activity);

        assertEquals("EKRAN AÇMA\n4 Defa", text(home, R.id.home_page_pickup_count));
        assertEquals("UYGULAMA SAYISI\n2 Uyg.", text(home, R.id.home_page_opened_app_count));
        assertEquals("3sa 20dk\nbugün telefonunda", text(home, R.id.home_page_total_time));
        RecyclerView list = home.pickUpRecyclerView;
        // Nine days are stored but the list holds seven, the latest ones.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.empty.getVisibility());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(666, ((ProgressBar) row.findViewById(R.id.row_screen_open_progress)).getProgress());
        // Row 0 is the latest day: clicking it starts PickUpDetailActivity with day 8's id under
        // screenDaoId.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickUpDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Days.START + 8 * Days.DAY, intent.getLongExtra("screenDaoId", 0));
    }

    @Test
    public void withoutDaysTheHeaderShowsDashesAndTheEmptyTextUntilADayIsRecorded() {
        // Built through a controller rather than Days.start, so the same activity can be paused
        // and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Days.idle();
        HomeTabRootFragment home = (HomeTabRootFragment) Days.shown(controller.get());
        assertEquals("EKRAN AÇMA\n----- Defa", text(home, R.id.home_page_pickup_count));
        assertTrue(text(home, R.id.home_page_total_time).startsWith("------"));
        assertEquals(View.VISIBLE, home.empty.getVisibility());

        Days.record(0, 1, "com.a", "Alfa", 10);
        // Pausing and resuming makes the fragment read the store again and pick up the day
        // recorded after start.
        controller.pause().resume();
        Days.idle();
        assertEquals(1, home.pickUpRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, home.empty.getVisibility());
    }

    /**
     * The rank dialog reads currentRank, averageUsage in seconds and totalUserCount from
     * preferences stored before start; 5400 s shows as 1 sa 30 dk.
     */
    @Test
    public void todayAndRankOpenTheirDialogs() {
        ((RaldeniaApp) RuntimeEnvironment.getApplication()).getAppComponent().getPreferences().edit()
                .putLong("currentRank", 3).putLong("averageUsage", 5400).putLong("totalUserCount", 120).commit();
        // One day with 119 minutes of use, for which the today dialog is expected to show the
        // given text.
        Days.record(0, 2, "com.a", "Alfa", 119);
        HomeTabRootFragment home = (HomeTabRootFragment) Days.shown(Days.start());

        Days.click(home, R.id.howIamToday);
        assertEquals("bugün harikaydın! :)", dialogText());
        // averageUsageText is clicked directly rather than through Days.click, so idle is called
        // by hand.
        home.averageUsageText.performClick();
        Days.idle();
        assertTrue(dialogText().contains("120 kişi içinde"));
        assertTrue(dialogText().contains("3. sıradasınız"));
        assertTrue(dialogText().contains("1 sa 30 dk"));
    }

    private static String dialogText() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing; its message is the content TextView of the
        // custom view.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.getCustomView().findViewById(R.id.content)).getText().toString();
    }
}
