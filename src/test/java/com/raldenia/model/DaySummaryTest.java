/*
 * Checks DaySummary's totals on its own: sessions with the same category merge into one per
 * category whose duration is their sum. Screen events are counted as pick-ups whether or not their
 * time span is valid.
 */
package com.raldenia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DaySummaryTest {

    private static Session session(String category, long duration) {
        Session session = new Session();
        session.setCategory(category);
        session.setDuration(duration);
        return session;
    }

    @Test
    public void sessionsAddUpPerApp() {
        DaySummary day = new DaySummary(0);
        assertNull(day.getMostUsedSession());
        assertEquals(0, day.getUniqueCategoryCount());
        day.addSession(session("a", 30));
        day.addSession(session("b", 40));
        // A second "a" session joins the first instead of adding a category: 30 + 20 gives the 50
        // asserted below, and the total is 30 + 40 + 20 = 90.
        day.addSession(session("a", 20));
        assertEquals(90, day.getTotalDuration());
        assertEquals(2, day.getUniqueCategoryCount());
        Session most = day.getMostUsedSession();
        assertEquals("a", most.getCategory());
        assertEquals(50, most.getDuration());
        // Reading the most used session and the total a second time must not change either of
        // them.
        assertEquals(50, day.getMostUsedSession().getDuration());
        assertEquals(90, day.getTotalDuration());
    }

    @Test
    public void screenEventsCountPickUps() {
        DaySummary day = new DaySummary(0);
        ScreenEvent first = new ScreenEvent();
        first.setScreenOnTime(1_000);
        first.recordScreenOff(61_000);
        day.addScreenEvent(first);
        ScreenEvent second = new ScreenEvent();
        // This event never got a screen-on time and its off time is negative. The day still counts
        // it as a pick-up, but its total time is expected to be 0, not negative.
        second.recordScreenOff(-5);
        day.addScreenEvent(second);
        assertEquals(2, day.getScreenCount());
        assertEquals(60_000, first.getTotalTime());
        assertEquals(0, day.getLastScreenEvent().getTotalTime());
    }
}
