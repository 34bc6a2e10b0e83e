/*
 * One screen-on period that Realm can persist: when the screen came on, when it went off, and the
 * elapsed time between them. recordScreenOff closes the period and stores the difference. toString
 * prints the event as a readable log line that depends on the on or off state.
 */
package com.raldenia.model;

import com.raldenia.TimeFormatter;
import io.realm.RealmObject;

import java.util.Date;

public class ScreenEvent extends RealmObject {

    public static final int STATE_SCREEN_ON = 1;
    public static final int STATE_SCREEN_OFF = 0;

    /**
     * Nothing in this class reads the id. Only setId writes it, so its meaning is left to callers.
     */
    private long id;
    private long screenOnTime;
    private long screenOffTime;
    private long totalTime;
    //screen is on or off
    private int state;

    public long getTotalTime()
    {
        // A negative total, for example when off comes before on or the on time was never set,
        // reads as 0.
        if (totalTime < 0) {
            return 0;
        }
        return totalTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getScreenOnTime() {
        return screenOnTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getScreenOffTime() {
        return screenOffTime;
    }

    public void setScreenOnTime(long screenOnTime) {
        this.screenOnTime = screenOnTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Expects setScreenOnTime to have been called first. Otherwise the on time is 0, and the total
     * becomes the raw off timestamp.
     */
    public void recordScreenOff(long time) {
        screenOffTime = time;
        setTotalTime(getScreenOffTime() - getScreenOnTime()); // screen turned off, record total time
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Screen status");
        if (getState() == STATE_SCREEN_ON) {
            builder.append(" --> ").append("screen on").append(" --> ")
                    .append(TimeFormatter.formatDate(new Date(getScreenOnTime())))
                    .append("\n");
        }

        // An off event prints both its on and off times, while an on event prints only its on
        // time.
        if (getState() == STATE_SCREEN_OFF) {
            builder.append(" --> ").append("screen on").append(" --> ")
                    .append(TimeFormatter.formatDate(new Date(getScreenOnTime())))
                    .append("\n")

                    .append(" --> ").append("screen off").append(" --> ")
                    .append(TimeFormatter.formatDate(new Date(getScreenOffTime())))
                    .append("\n");
        }

        // Zero or negative totals are left out, since getTotalTime clamps them to 0.
        if (getTotalTime() > 0) {
            builder.append(" --> ").append("total time").append(" --> ")
                    .append(getTotalTime())
                    .append("\n");
        }


        return builder.toString();
    }
}
