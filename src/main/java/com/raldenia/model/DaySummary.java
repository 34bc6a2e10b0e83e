package com.raldenia.model;

import com.raldenia.TimeFormatter;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Realm record aggregating one day's screen events and sessions.
 */
public class DaySummary extends RealmObject {

    @PrimaryKey
    private long id;
    private long date;
    private int screenCount;
    private int sessionCount;
    private RealmList<ScreenEvent> screenEvents;
    private RealmList<Session> sessions;

    public DaySummary() {}

    public DaySummary(long date) {
        setDate(date);
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSessions(RealmList<Session> sessions) {
        this.sessions = sessions;
    }

    public long getDate() {
        return date;
    }

    public void setScreenCount(int screenCount) {
        this.screenCount = screenCount;
    }

    public void setDayId(long dayId) {
        this.id = dayId;
    }

    public long getDayId() {
        return id;
    }

    /**
     * Creates the list on first use. sessionCount is not updated here and must be set through
     * setSessionCount.
     */
    public void addSession(Session session) {
        if (getSessions() == null) {
            setSessions(new RealmList<Session>());
        }
        getSessions().add(session);
    }

    public void addScreenEvent(ScreenEvent screenEvent) {
        if (getScreenEvents() == null) {
            screenEvents = new RealmList<ScreenEvent>();
        }

        getScreenEvents().add(screenEvent);
        // Keeps screenCount equal to the list size after every addition.
        setScreenCount(getScreenEvents().size());
    }

    public RealmList<ScreenEvent> getScreenEvents() {
        return screenEvents;
    }

    public RealmList<Session> getSessions() {
        return sessions;
    }

    /**
     * Counts distinct categories by appending each new name to a comma-joined string. A name
     * counts as new only if it is not one of the names in that string. For example, "a", "b", "a"
     * gives 2.
     */
    public int getUniqueCategoryCount() {
        if (getSessions() == null) {
            return 0;
        }
        if (getSessions().size() == 0) {
            return 0;
        }

        int unique = 0;
        if (getSessions() != null && getSessions().size() > 0) {
            String seenCategories = getSessions().get(0).getCategory();
            unique = 1;
            for (Session session : getSessions()) {
                if (!session.getCategory().equals(seenCategories) && !("," + seenCategories + ",").contains("," + session.getCategory() + ",")) {
                    unique++;
                    seenCategories += "," + session.getCategory();
                }
            }
        }
        return unique;
    }

    /**
     * Precondition: at least one screen event must exist. A null or empty list throws.
     */
    public ScreenEvent getLastScreenEvent() {
        return getScreenEvents().get(getScreenEvents().size() - 1);
    }

    /**
     * Sum of all session durations; returns 0 when there is no list.
     */
    public long getTotalDuration() {
        if (getSessions() == null) return 0;
        long duration = 0;
        for (Session session : getSessions()) {
            duration += session.getDuration();
        }
        return duration;
    }

    /**
     * Finds session with most duration.
     * If there is no session returns null
     * @return {@link Session}
     */
    public Session getMostUsedSession() {
        // A copy of the first session seen for each category absorbs the durations of later ones
        // through addDuration. The returned session's duration is therefore the category total,
        // and the stored sessions stay as they are.
        if (getSessions() == null) return null;
        Map<String, Session> categoriesMap = new HashMap<>(); // key category:: value session
        Session biggestSession = null;
        for (Session session : getSessions()) {
            if (categoriesMap.containsKey(session.getCategory())) {
                categoriesMap.get(session.getCategory()).addDuration(session.getDuration());
            } else {
                Session copy = new Session();
                copy.setName(session.getName());
                copy.setCategory(session.getCategory());
                copy.setDuration(session.getDuration());
                categoriesMap.put(session.getCategory(), copy);
            }
        }

        // available categories created now find the biggest session
        if (categoriesMap.size() > 0) {
            // Seeds with an arbitrary entry, since HashMap order is unspecified. The strict
            // comparison means ties keep whichever was met first. For example, A: 30+20=50 and B:
            // 40 returns A's copy, holding 50.
            biggestSession = categoriesMap.get(categoriesMap.keySet().iterator().next());
            for (String key : categoriesMap.keySet()) {
                Session session = categoriesMap.get(key);
                if (session.getDuration() > biggestSession.getDuration()) {
                    biggestSession = session;
                }
            }
        }
        return biggestSession;
    }


    public int getScreenCount() {
        return screenCount;
    }

    public String getFormattedDate() {
        // Abbreviated weekday name in Turkish, evaluated in GMT+3.
        return TimeFormatter.formatDateWithPattern("E", new Date(getDate()));
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
