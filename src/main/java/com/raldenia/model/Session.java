/*
 * A tracked usage record that Realm can persist, made up of a name, a category, an accumulated
 * duration and the day it belongs to. DaySummary groups these by category, adding their durations
 * together through addDuration.
 */
package com.raldenia.model;

import io.realm.RealmObject;

public class Session extends RealmObject {

    private long id;
    private String name;
    private long duration;
    private long dayId;
    private boolean active;
    private String category;
    private long endTime;

    private int sortOrder;

    /**
     * The id is the construction time in milliseconds, so two sessions created in the same
     * millisecond get the same id.
     */
    public Session() {
        setActive(false);
        setId(System.currentTimeMillis());
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Private, and read only by toString.
     */
    private long getDayId() {
        return dayId;
    }

    public void setDayId(long dayId) {
        this.dayId = dayId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Adds to the stored duration instead of replacing it. DaySummary uses it to add up the
     * sessions of one category.
     */
    public void addDuration(long duration) {
        this.duration += duration;
    }

    /**
     * Adds the end time to the duration, so the result is only as meaningful as the units both
     * fields use.
     */
    public long getTotalDuration() {
        return getEndTime() + getDuration();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" id  ----> ").append(getId());
        builder.append(" name ---> ").append(getName());
        builder.append(" duration ---> ").append(getDuration());
        builder.append(" dayId ---> ").append(getDayId());
        return builder.toString();
    }
}
