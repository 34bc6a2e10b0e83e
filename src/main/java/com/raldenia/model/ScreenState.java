/*
 * Holds the current screen situation in memory: whether it is on or locked, when that last
 * changed, and the ScreenEvent for the current period. It is not a Realm object, so nothing here
 * is persisted.
 */
package com.raldenia.model;

public class ScreenState {

    private boolean screenOn;
    private boolean locked;
    private long lastChangeTime;
    /**
     * Refers to the open ScreenEvent, which is closed later with recordScreenOff.
     */
    private ScreenEvent event;

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public void setEvent(ScreenEvent event) {
        this.event = event;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public ScreenEvent getEvent() {
        return event;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }
}
