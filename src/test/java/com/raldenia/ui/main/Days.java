/*
 * Test helper shared by the UI tests. reset clears the Realm store, and record builds one
 * DaySummary with screen events and sessions and saves it. start, tab, click and shown drive
 * MainActivity under Robolectric. Tests call reset, then record the days they need, then start,
 * because the activity reads the stored days as it is set up. Each method that triggers UI work
 * ends with idle, so posted main-looper tasks run before assertions.
 */
package com.raldenia.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.raldenia.R;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.DaySummary;
import com.raldenia.model.ScreenEvent;
import com.raldenia.model.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Records days into RealmManager the way the tracking service does, and drives MainActivity. */
public final class Days {

    /**
     * Milliseconds in a day; record places day i exactly i of these after START.
     */
    public static final long DAY = 86_400_000L;
    /** 1 December 2026, 00:00 in GMT+3. */
    public static final long START = 1_796_072_400_000L;
    public static final long MINUTE = 60_000L;

    public static void reset() {
        RealmManager.getInstance().reset(RuntimeEnvironment.getApplication());
    }

    /**
     * Records day i after START: pickUps pick-ups a minute long each hour from 08:00, and one
     * session for each package, label and minutes triple in apps.
     */
    public static DaySummary record(int i, int pickUps, Object... apps) {
        // i is an int but DAY is a long, so the product is computed in long; i = 3 gives START +
        // 259,200,000.
        long dayId = START + i * DAY;
        DaySummary day = new DaySummary();
        day.setDayId(dayId);
        // The date sits twelve hours into the day, so it falls on the same day as dayId.
        day.setDate(dayId + 12 * 60 * MINUTE);
        for (int p = 0; p < pickUps; p++) {
            ScreenEvent event = new ScreenEvent();
            // Pick-up p turns the screen on at 08:00 plus p hours, so p = 2 is at 10:00, and turns
            // it off one minute later.
            event.setScreenOnTime(dayId + (8 + p) * 60 * MINUTE);
            event.recordScreenOff(event.getScreenOnTime() + MINUTE);
            event.setState(ScreenEvent.STATE_SCREEN_OFF);
            day.addScreenEvent(event);
        }
        for (int a = 0; a < apps.length; a += 3) {
            Session session = new Session();
            session.setCategory((String) apps[a]);
            session.setName((String) apps[a + 1]);
            session.setDuration((Integer) apps[a + 2] * MINUTE);
            // Sessions end at 20:00 plus a milliseconds (0, 3, 6, ...), so the sessions of one day
            // have distinct end times.
            session.setEndTime(dayId + 20 * 60 * MINUTE + a);
            session.setDayId(dayId);
            day.addSession(session);
        }
        // One session per triple; an apps array of length 9 gives 3.
        day.setSessionCount(apps.length / 3);
        RealmManager.getInstance().saveAll(Collections.singletonList(day), RealmManager.getInstance().getRealm());
        return day;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void tab(MainActivity activity, int index) {
        ((ViewGroup) activity.tabBar).getChildAt(index).performClick();
        idle();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    public static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }
}
