/*
 * Drives ScreenStateService end to end: screen broadcasts and usage events fed through
 * Robolectric's UsageStatsManager shadow become ScreenEvents and per-app Sessions, stored in Realm
 * as one DaySummary per day. Each test moves a shared clock with setTime and advance, which keep
 * the field now and SystemClock in step, so every asserted timestamp can be worked out from at().
 * setUp creates the service against an empty Realm and a BackendServer on a free port, and
 * tearDown destroys both.
 */
package com.raldenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.raldenia.RaldeniaApp;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.model.BlackListItem;
import com.raldenia.model.DaySummary;
import com.raldenia.model.ScreenEvent;
import com.raldenia.model.Session;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;

/**
 * The tracking classes are instrumented so that their System.currentTimeMillis() follows
 * Robolectric's clock (Retrofit refuses the API interface once it is instrumented). The usage the
 * service posts goes to a stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.raldenia.service", "com.raldenia.model", "com.raldenia.extentions"})
public class ScreenStateServiceTest {

    private Application app;
    private ShadowUsageStatsManager usageStats;
    private ServiceController<ScreenStateService> service;
    // A new server for each test instance; setUp starts it and tearDown stops it.
    private BackendServer server = new BackendServer(5, 1, 1, Collections.emptyList());
    // Test clock in milliseconds; only setTime writes it, so it always equals the time last given
    // to SystemClock.
    private long now;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server take any free port, and baseUrl is published before the service
        // is created.
        server.start(0);
        System.setProperty("raldenia.baseUrl", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Resetting Realm makes each test start with no DaySummary, so lastDay() and the findAll
        // counts reflect only this test.
        RealmManager.getInstance().reset(app);
        usageStats = shadowOf(app.getSystemService(UsageStatsManager.class));
        service = Robolectric.buildService(ScreenStateService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    @Test
    public void recordsPickUpsAndAppSessionsIntoOneDay() {
        // Timeline from 10:00: screen on at +0, app one seen at +1 s, app two moved at +61 s and
        // seen at +62 s, screen off at +92 s, then a second 5 s pick-up.
        setTime(at(3, 10, 0));
        long dayStart = at(3, 0, 0);
        screen(Intent.ACTION_SCREEN_ON);
        foreground("com.app.one", 1_000);
        advance(60_000);
        foreground("com.app.two", 1_000);
        advance(30_000);
        screen(Intent.ACTION_SCREEN_OFF);

        advance(600_000);
        screen(Intent.ACTION_SCREEN_ON);
        advance(5_000);
        screen(Intent.ACTION_SCREEN_OFF);

        DaySummary day = lastDay();
        assertEquals(1, RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm()).size());
        assertEquals(dayStart, day.getDayId());
        assertEquals(2, day.getScreenCount());
        assertEquals(2, day.getSessionCount());

        ScreenEvent first = day.getScreenEvents().get(0);
        assertEquals(at(3, 10, 0), first.getScreenOnTime());
        // The pick-up spans screen on to screen off, 92 000 ms, including the first second before
        // the watcher saw app one.
        assertEquals(92_000, first.getTotalTime());
        assertEquals(ScreenEvent.STATE_SCREEN_OFF, first.getState());
        assertEquals(5_000, day.getLastScreenEvent().getTotalTime());

        Session one = day.getSessions().get(0);
        Session two = day.getSessions().get(1);
        assertEquals("com.app.one", one.getCategory());
        // 61 000 ms ending at +62 000 puts the session's start at +1 000, when the watcher polled,
        // not at the event's +0 stamp; it ends when app two is seen.
        assertEquals(61_000, one.getDuration());
        assertEquals(at(3, 10, 0) + 62_000, one.getEndTime());
        assertEquals("com.app.two", two.getCategory());
        assertEquals(30_000, two.getDuration());
        // 61 000 + 30 000 = 91 000; the first 1 000 ms belong to no session, and the second
        // pick-up adds none because no new usage event arrives.
        assertEquals(91_000, day.getTotalDuration());
        // Screen off closes the open session, so none stays active.
        assertFalse(two.isActive());
    }

    @Test
    public void blacklistedAppRecordsNoSession() {
        // The blacklist entry is stored before any event reaches the service.
        RealmManager.getInstance().saveAll(Collections.singletonList(new BlackListItem("com.black")),
                RealmManager.getInstance().getRealm());
        setTime(at(3, 10, 0));
        screen(Intent.ACTION_SCREEN_ON);
        foreground("com.black", 1_000);
        screen(Intent.ACTION_SCREEN_OFF);

        DaySummary day = lastDay();
        assertEquals(1, day.getScreenCount());
        // The pick-up is still counted; only the blacklisted app's session is dropped.
        assertTrue(day.getSessions().isEmpty());
    }

    @Test
    public void nothingIsRecordedInsideTheScreenFreeWindow() {
        ((RaldeniaApp) app).getAppComponent().getPreferences().edit()
                .putBoolean("screenFreeEnable", true)
                .putInt("fromHour", 9).putInt("fromMinutes", 30)
                .putInt("toHour", 10).putInt("toMinutes", 15)
                .apply();
        // 10:14 lies inside the 9:30 to 10:15 window, so neither broadcast creates a DaySummary.
        setTime(at(3, 10, 14));
        screen(Intent.ACTION_SCREEN_ON);
        screen(Intent.ACTION_SCREEN_OFF);
        assertNull(lastDay());

        // The end minute is outside the window.
        advance(60_000);
        // At 10:15 the screen-on is recorded and opens the day's first pick-up.
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(1, lastDay().getScreenCount());
    }

    @Test
    public void aPickUpOverMidnightEndsOnItsDayWithItsSessionsAndTheNextScreenOnOpensANewDay() {
        // Screen on at 23:58, app one seen at +1 s, app two moved at +180 s (00:01 the next day)
        // and seen at +181 s, screen off at +240 s.
        setTime(at(3, 23, 58));
        screen(Intent.ACTION_SCREEN_ON);
        foreground("com.app.one", 1_000);
        advance(179_000);
        foreground("com.app.two", 1_000);
        advance(59_000);
        screen(Intent.ACTION_SCREEN_OFF);

        DaySummary day = lastDay();
        // Although it ends after midnight, the pick-up and both its sessions stay on the day it
        // started.
        assertEquals(at(3, 0, 0), day.getDayId());
        assertEquals(240_000, day.getLastScreenEvent().getTotalTime());
        assertEquals(ScreenEvent.STATE_SCREEN_OFF, day.getLastScreenEvent().getState());
        assertEquals(2, day.getSessionCount());
        // Session two runs from +181 s, when it was seen, to the +240 s screen off: 59 000 ms, all
        // after midnight.
        assertEquals(59_000, day.getSessions().get(1).getDuration());

        advance(60_000);
        // The first screen-on after midnight creates a second DaySummary keyed to the new day's
        // midnight.
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(2, RealmManager.getInstance().findAll(DaySummary.class, RealmManager.getInstance().getRealm()).size());
        assertEquals(at(4, 0, 0), lastDay().getDayId());
        assertEquals(1, lastDay().getScreenCount());
    }

    private static long at(int day, int hour, int minute) {
        // clear() zeroes seconds and milliseconds, so the result is the exact minute in the
        // default time zone; days 3 and 4 are consecutive days of one fixed month.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2030, Calendar.JUNE, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private void setTime(long time) {
        now = time;
        // With the tracking packages instrumented, this also moves the System.currentTimeMillis
        // the service reads.
        SystemClock.setCurrentTimeMillis(time);
    }

    private void advance(long millis) {
        setTime(now + millis);
    }

    private void screen(String action) {
        // Idling the main looper runs the service's receiver before the test moves on.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app moves to the foreground now; the clock then moves on by the given millis and the
     * watcher, polling each second on its own thread, is given time to see it.
     */
    private void foreground(String packageName, long millis) {
        // The event is stamped with the current time before the clock advances, so the watcher's
        // next poll finds it at or before its own time.
        usageStats.addEvent(packageName, now, UsageEvents.Event.MOVE_TO_FOREGROUND);
        advance(millis);
        try {
            // This is a real-time wait, not Robolectric time: 1.3 s exceeds one poll period of the
            // watcher thread.
            Thread.sleep(1_300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Runs whatever the watcher posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DaySummary lastDay() {
        // Returns null when no DaySummary is stored, which the screen-free test relies on.
        return RealmManager.getInstance().findLast(DaySummary.class, RealmManager.getInstance().getRealm());
    }
}
