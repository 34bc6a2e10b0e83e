/*
 * Pins TimeFormatter's texts using durations built from TimeUnit, so each expected string traces
 * back to exact minute counts.
 */
package com.raldenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    private static long minutes(long m) {
        return TimeUnit.MINUTES.toMillis(m);
    }

    @Test
    public void elapsedShowsTheLargestUnitOnly() {
        // 90 minutes shows only 1 of the hour unit, with the remaining 30 minutes dropped. 999 ms,
        // under one second, gets its own text, and a negative value gives an empty string.
        assertEquals("1 sa", TimeFormatter.formatElapsed(minutes(90)));
        assertEquals("2 gün", TimeFormatter.formatElapsed(TimeUnit.DAYS.toMillis(2) + minutes(5)));
        assertEquals("şu an", TimeFormatter.formatElapsed(999));
        assertEquals("", TimeFormatter.formatElapsed(-1));
    }

    @Test
    public void hoursAndMinutes() {
        assertEquals("2 sa 5 dk", TimeFormatter.formatHoursMinutes(minutes(125)));
        // 60 minutes leaves no minutes, so the hour part stands alone with its trailing space
        // kept. 59 seconds rounds down to 0 minutes.
        assertEquals("1 sa ", TimeFormatter.formatHoursMinutes(minutes(60)));
        assertEquals("0 dk", TimeFormatter.formatHoursMinutes(59_000));
        assertArrayEquals(new long[]{1, 5}, TimeFormatter.toHoursAndMinutes(minutes(65)));
        assertEquals(90, TimeFormatter.toTotalMinutes(minutes(90) + 30_000));
        // 3,725,000 ms is 1 hour (3,600,000), 2 minutes (120,000) and 5 seconds (5,000).
        assertEquals("1sa 2dk 5sn", TimeFormatter.buildHoursMinutesSecondsSpans(3_725_000).toString());
    }

    @Test
    public void durationCategoriesBreakAtNinetyAndOneEightyMinutes() {
        assertEquals(1, TimeFormatter.getDurationCategory(minutes(89)));
        // One millisecond under 180 minutes is still category 2, so 180 minutes itself is the
        // first value in category 3.
        assertEquals(2, TimeFormatter.getDurationCategory(minutes(180) - 1));
        assertEquals(3, TimeFormatter.getDurationCategory(minutes(180)));
    }

    @Test
    public void datesAreTurkishInGmtPlusThree() {
        // 2024-01-01 22:30 UTC is already Tuesday 01:30 in GMT+3.
        Date date = new Date(1704148200000L);
        assertEquals("2024.01.02 01:30", TimeFormatter.formatDate(date));
        assertEquals("Sal", TimeFormatter.formatDateWithPattern("E", date));
    }
}
