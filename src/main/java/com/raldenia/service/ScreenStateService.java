package com.raldenia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.raldenia.AuthSession;
import com.raldenia.RaldeniaApp;
import com.raldenia.data.realm.RealmManager;
import com.raldenia.extentions.foreground.ForegroundWatcher;
import com.raldenia.model.BlackListItem;
import com.raldenia.model.DaySummary;
import com.raldenia.model.ScreenEvent;
import com.raldenia.model.Session;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Records pick-ups (screen-on events) and foreground-app sessions into one DaySummary per calendar
 * day while it runs, and posts each pick-up's screen time to the backend. Started by
 * LauncherActivity and TutorialActivity.
 */
public class ScreenStateService extends Service {

    private SharedPreferences preferences;

    private ForegroundWatcher foregroundWatcher;

    /**
     * Package of the active session, so repeated reports of the same app open no new session.
     */
    private String currentPackage;

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = ((RaldeniaApp) getApplication()).getAppComponent().getPreferences();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        if (foregroundWatcher != null) {
            foregroundWatcher.stop();
            foregroundWatcher = null;
        }
        super.onDestroy();
    }

    private void onScreenOn() {
        long now = System.currentTimeMillis();
        if (isScreenFreeTime(now)) return;

        setScreenStatus(true);

        DaySummary daySummary = getDaySummary(RealmManager.getInstance().findLast(DaySummary.class, RealmManager.getInstance().getRealm()), now);
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setId(now);
        screenEvent.setState(ScreenEvent.STATE_SCREEN_ON);
        screenEvent.setScreenOnTime(now);
        daySummary.addScreenEvent(screenEvent);
        save(daySummary);

        // A watcher of an earlier pick-up may still be polling, so it is replaced, not doubled.
        if (foregroundWatcher != null) {
            foregroundWatcher.stop();
        }
        foregroundWatcher = new ForegroundWatcher(this)
                .setExcludedApps(RealmManager.getInstance().findAll(BlackListItem.class, RealmManager.getInstance().getRealm()))
                .setListener(this::onAppChanged);
        foregroundWatcher.start(this);
    }

    /**
     * The watcher stops itself at its next poll once "screenStatus" is false.
     */
    private void onScreenOff() {
        setScreenStatus(false);
        currentPackage = null;

        DaySummary daySummary = RealmManager.getInstance().findLast(DaySummary.class, RealmManager.getInstance().getRealm());
        if (daySummary == null) return;

        long now = System.currentTimeMillis();
        closeActiveSession(daySummary, now);
        // Only a pick-up still on is closed; one begun before midnight is closed on its own day.
        // A day is only made by a screen-on, so it holds a pick-up.
        ScreenEvent screenEvent = daySummary.getLastScreenEvent();
        if (screenEvent.getState() == ScreenEvent.STATE_SCREEN_ON) {
            screenEvent.recordScreenOff(now);
            screenEvent.setState(ScreenEvent.STATE_SCREEN_OFF);
            postUsage(daySummary, screenEvent);
        }
        save(daySummary);
    }

    /**
     * Posts the pick-up's screen time: the durations of the app sessions begun in it, so time in
     * blacklisted apps, which opens no session, is not posted. A pick-up with none posts nothing.
     * A failed post is only logged.
     */
    private void postUsage(DaySummary daySummary, ScreenEvent pickUp) {
        long screenTime = 0;
        for (Session session : daySummary.getSessions()) {
            if (session.getId() >= pickUp.getScreenOnTime()) screenTime += session.getDuration();
        }
        if (screenTime == 0) return;

        HashMap<String, Object> usage = new HashMap<>();
        int userId = preferences.getInt("userId", 0);
        if (userId != 0) usage.put("UserId", userId);
        usage.put("UUID", AuthSession.getUuid());
        usage.put("Duration", screenTime);
        ((RaldeniaApp) getApplication()).getAppComponent().getRepository().addAppUsage(usage)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, e -> Log.e("ScreenStateService", "Usage post failed", e));
    }

    /**
     * Closes the active session and opens one for the new foreground app.
     */
    private void onAppChanged(String packageName) {
        // A poll posted before the screen went off may still arrive.
        if (!preferences.getBoolean("screenStatus", false) || packageName.equals(currentPackage)) return;

        long now = System.currentTimeMillis();
        if (isScreenFreeTime(now)) return;
        currentPackage = packageName;

        // Only a screen-on starts a day: the session belongs to the day of the pick-up that is on.
        DaySummary daySummary = RealmManager.getInstance().findLast(DaySummary.class, RealmManager.getInstance().getRealm());
        if (daySummary == null) return;
        closeActiveSession(daySummary, now);

        Session session = new Session();
        session.setActive(true);
        session.setCategory(packageName);
        session.setName(getAppLabel(packageName));
        session.setDayId(daySummary.getDayId());
        session.setSortOrder(daySummary.getSessionCount());
        daySummary.addSession(session);
        daySummary.setSessionCount(daySummary.getSessions().size());
        save(daySummary);
    }

    /**
     * A session's id is its start time, so its duration runs from there to now.
     */
    private void closeActiveSession(DaySummary daySummary, long now) {
        for (Session session : daySummary.getSessions()) {
            if (session.isActive()) {
                session.addDuration(now - session.getId());
                session.setEndTime(now);
                session.setActive(false);
                return;
            }
        }
    }

    /**
     * Returns lastDay when it is the day of now, else a new DaySummary whose id is the day's start.
     */
    private DaySummary getDaySummary(DaySummary lastDay, long now) {
        long dayStart = getDayStart(now);
        if (lastDay != null && lastDay.getDayId() == dayStart) {
            return lastDay;
        }
        DaySummary daySummary = new DaySummary(now);
        daySummary.setDayId(dayStart);
        return daySummary;
    }

    private long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The window set in ScreenFreeTimeFragment. It cannot cross midnight there, and its end minute
     * is not part of it. While a time is unset there is no window.
     */
    private boolean isScreenFreeTime(long now) {
        if (!preferences.getBoolean("screenFreeEnable", false)) return false;

        int fromHour = preferences.getInt("fromHour", -1);
        int fromMinutes = preferences.getInt("fromMinutes", -1);
        int toHour = preferences.getInt("toHour", -1);
        int toMinutes = preferences.getInt("toMinutes", -1);
        if (fromHour == -1 || fromMinutes == -1 || toHour == -1 || toMinutes == -1) return false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return minuteOfDay >= fromHour * 60 + fromMinutes && minuteOfDay < toHour * 60 + toMinutes;
    }

    private String getAppLabel(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private void setScreenStatus(boolean screenOn) {
        preferences.edit().putBoolean("screenStatus", screenOn).apply();
    }

    private void save(DaySummary daySummary) {
        RealmManager.getInstance().saveAll(Collections.singletonList(daySummary), RealmManager.getInstance().getRealm());
    }
}
