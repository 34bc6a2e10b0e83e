/*
 * Turns millisecond durations and dates into Turkish display text, either as plain strings or as
 * StyledText with bold, enlarged numbers and smaller unit labels. Dates are always formatted in
 * the Turkish locale at a fixed GMT+3 offset, not in the device time zone. Most duration helpers
 * treat a negative input as special and return an empty or fixed result instead of a value.
 */
package com.raldenia;

import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.raldenia.text.StyledText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    private static String DATE_PATTERN = "yyyy.MM.dd" +
            " HH:mm";


    /**
     * Returns only the largest non-zero unit, truncated, so 90 minutes gives "1 sa" and 59 seconds
     * gives "59 sn". Under one second gives "şu an", and a negative time gives an empty string.
     */
    public static String formatElapsed(long time) {
        if (time >= 0) {
            long days = TimeUnit.MILLISECONDS.toDays(time);
            long hours = TimeUnit.MILLISECONDS.toHours(time);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
            if (days != 0) return days + " gün";
            if (hours != 0) return hours + " sa";
            if (minutes != 0) return minutes + " dk";
            if (seconds != 0) return seconds + " sn";
        }
        return time >= 0 ? "şu an" : "";
    }

    /**
     * A new formatter is built on every call, so calls never share a SimpleDateFormat between
     * threads.
     */
    public static String formatDateWithPattern(String pattern, Date date) {
        SimpleDateFormat sdfDate = new SimpleDateFormat(pattern, new Locale("tr", "TR"));
        TimeZone timeZone = TimeZone.getTimeZone("GMT+3");
        sdfDate.setTimeZone(timeZone);
        return sdfDate.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_PATTERN, new Locale("tr", "TR"));

        TimeZone timeZone = TimeZone.getTimeZone("GMT+3");
        sdfDate.setTimeZone(timeZone);
        return sdfDate.format(date);
    }

    /**
     * The sign is dropped, so -125 minutes formats the same as 125: 125 splits into 2 and 5,
     * giving "2 sa 5 dk". Exactly 120 gives "2 sa " with a trailing space, and anything under a
     * minute gives "0 dk".
     */
    public static String formatHoursMinutes(long time) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        if (minutes < 0) {
            minutes = -1 * minutes;
        }
        int hours = (int) (minutes / 60);
        int remainingMinutes = (int) (minutes % 60);
        if (hours > 0 && remainingMinutes > 0) {
            return hours + " sa " + remainingMinutes + " dk";
        }

        if (hours > 0) return hours + " sa ";
        if (remainingMinutes > 0) return remainingMinutes + " dk";
        return "0 dk";
    }

    /**
     * Returns {hours, minutes within the hour}. For example, 5,400,000 ms gives {1, 30}, and a
     * negative time gives {0, 0}.
     */
    public static long[] toHoursAndMinutes(long time) {
        long hours = 0;
        long minutes = 0;
        if (time >= 0) {
            hours = TimeUnit.MILLISECONDS.toHours(time);
            minutes = TimeUnit.MILLISECONDS.toMinutes(time - hours * DateUtils.HOUR_IN_MILLIS);
        }
        return new long[]{hours, minutes};
    }

    /**
     * For 5,400,000 ms this gives "1sa 30dk", with the numbers bold at double size and the labels
     * at 1.3 times size. A negative input gives an empty StyledText.
     */
    public static StyledText buildHoursMinutesSpans(long milliseconds) {
        StyledText builder = new StyledText();
        if (milliseconds >= 0) {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds - hours * DateUtils.HOUR_IN_MILLIS);
            return new StyledText(hours + "", new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2f))
                    .appendSpans("sa", new RelativeSizeSpan(1.3f), new StyleSpan(Typeface.NORMAL))
                    .appendSpans(" " + minutes, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2f))
                    .appendSpans("dk", new RelativeSizeSpan(1.3f), new StyleSpan(Typeface.NORMAL));
        }
        return builder;
    }

    public static StyledText buildHoursMinutesSecondsSpans(long milliseconds) {
        StyledText builder = new StyledText();
        if (milliseconds >= 0) {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds - hours * DateUtils.HOUR_IN_MILLIS);
            // Seconds are what remains after whole hours and minutes are taken off, so 3,725,000
            // ms gives 1, 2 and 5.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds - hours * DateUtils.HOUR_IN_MILLIS - minutes * DateUtils.MINUTE_IN_MILLIS);
            return new StyledText(hours + "", new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2f))
                    .appendSpans("sa", new RelativeSizeSpan(1f), new StyleSpan(Typeface.NORMAL))
                    .appendSpans(" " + minutes, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2f))
                    .appendSpans("dk", new RelativeSizeSpan(1f), new StyleSpan(Typeface.NORMAL))
                    .appendSpans(" " + seconds, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2f))
                    .appendSpans("sn", new RelativeSizeSpan(1f), new StyleSpan(Typeface.NORMAL));
        }
        return builder;
    }

    /**
     * Rebuilding hours times 60 plus leftover minutes gives the same total as converting straight
     * to minutes. A negative input returns 1, not 0.
     */
    public static long toTotalMinutes(long milliseconds) {
        if (milliseconds >= 0) {
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds - hours * DateUtils.HOUR_IN_MILLIS);
            return hours * 60 + minutes;
        }
        return 1;
    }

    /**
     * @return 3 for at least 180 minutes, 2 for at least 90 minutes, otherwise 1
     */
    public static int getDurationCategory(long durationInMilliseconds ) {
        // Minutes are truncated, so 179 minutes and 59 seconds counts as 179 and gives category 2.
        long durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds);
        if (durationInMinutes >= 180) return 3;
        if (durationInMinutes >= 90) return 2;
        return 1;
    }
}
