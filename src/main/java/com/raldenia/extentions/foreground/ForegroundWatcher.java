package com.raldenia.extentions.foreground;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.raldenia.RaldeniaApp;
import com.raldenia.extentions.foreground.resolver.ForegroundPackageResolver;
import com.raldenia.extentions.foreground.resolver.LegacyPackageResolver;
import com.raldenia.extentions.foreground.resolver.UsageStatsPackageResolver;
import com.raldenia.model.BlackListItem;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Polls the package of the app currently in the foreground at a regular interval
 * while the screen status preference is enabled, and reports it to a listener
 * via the callback method onAppChanged.<br/><br/>
 * Tip: Use the AppChangeListener interface.
 */
public class ForegroundWatcher {

    private ForegroundPackageResolver packageResolver;

    private SharedPreferences preferences;

    /**
     * Apps to be excluded (will not trigger a callback)
     */
    private Set<BlackListItem> excludedApps;

    /**
     * A listener who will be given a callback
     */
    private AppChangeListener listener;

    /**
     * Polling interval in milliseconds for checking the current foreground app.
     */
    private int pollIntervalMillis = 1000;

    /**
     * A convenience handler for ensuring that all callbacks are onto the main thread
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ScheduledExecutorService scheduler;
    private Runnable pollTask;

    /**
     * The resolver is chosen once, by API level. API 21 and above use the usage-stats resolver;
     * older devices use the legacy resolver.
     */
    public ForegroundWatcher(Context context) {
        packageResolver = UsageAccess.isLollipopOrLater()
                ? new UsageStatsPackageResolver(context)
                : new LegacyPackageResolver(context);
    }

    /**
     * Matching depends on BlackListItem's equals and hashCode, because excludedApps is a Set.
     */
    private boolean isExcluded(BlackListItem item) {
        return excludedApps != null && excludedApps.size() != 0 && excludedApps.contains(item);
    }

    /**
     * Posts the packageName to the listener on the main thread, or stops the
     * watcher if the handler is no longer available.
     *
     * @param listener    The listener to send the package name to.
     * @param packageName The packageName to notify.
     */
    private void notifyListener(AppChangeListener listener, final String packageName) {
        // mainHandler becomes null only after stop(). Once that happens, no further callbacks are
        // posted.
        if (mainHandler == null) {
            stop();
            return;
        }
        // The callback always runs on the main thread, never on the scheduler thread.
        mainHandler.post(() -> listener.onAppChanged(packageName));
    }

    /**
     * Each run schedules a fresh task, not a repeating one. The delay counts from the end of a
     * run, so the real period is the interval plus the time the check takes.
     */
    private Runnable createPollTask(Context context) {
        return () -> {
            try {
                // The preference is re-read on every run. Turning "screenStatus" off therefore
                // ends polling at the next run, within about one second at the default 1000 ms. A
                // missing preference counts as off.
                preferences = ((RaldeniaApp) context.getApplicationContext())
                        .getAppComponent()
                        .getPreferences();

                if (preferences.getBoolean("screenStatus", false)) {
                    checkForeground(context);

                    scheduler.schedule(createPollTask(context), pollIntervalMillis, TimeUnit.MILLISECONDS);
                } else {
                    stop();
                }
            } catch (Exception ex) {
            }
        };
    }

    private void checkForeground(Context context) {
        String foreground = resolvePackage(context);
        // A null package means the foreground app could not be determined. That tick is skipped
        // without notifying the listener.
        if (foreground == null) {
            return;
        }
        if (!isExcluded(new BlackListItem(foreground))) {
            if (listener != null) {
                notifyListener(listener, foreground);
            }
        }

    }

    private String resolvePackage(Context context) {
        return packageResolver.getForegroundPackage(context);
    }

    /**
     * Sets the polling interval.
     *
     * @param interval Millis
     */
    public ForegroundWatcher setPollInterval(int interval) {
        // Only affects runs scheduled after this call. A run that is already queued keeps its old
        // delay.
        pollIntervalMillis = interval;
        return this;
    }

    /**
     * Sets the listener for the current foreground app.
     *
     * @param listener For the callback of the method onAppChanged(String packageName)
     */
    public ForegroundWatcher setListener(AppChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the apps to be excluded from triggering a callback.
     *
     * @param apps A list of apps to never trigger a callback.
     */
    public ForegroundWatcher setExcludedApps(List<BlackListItem> apps) {
        // Replaces, not merges, any previous list. Duplicates collapse into one entry and
        // insertion order is kept. A null list throws NullPointerException.
        if (excludedApps == null)
            excludedApps = new LinkedHashSet<>();
        excludedApps.clear();

        excludedApps.addAll(apps);
        return this;
    }

    /**
     * Clears the scheduler, the pending task, the listener and the main handler. A watcher that
     * has been stopped will post no more callbacks.
     */
    public void stop() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        pollTask = null;
        listener = null;
        mainHandler = null;
    }

    /**
     * Starts the polling task.
     */
    public void start(Context context) {
        try {
            preferences = ((RaldeniaApp) context.getApplicationContext())
                    .getAppComponent()
                    .getPreferences();

            if (preferences.getBoolean("screenStatus", false)) {
                // The task holds the application context, so it does not keep an Activity alive.
                pollTask = createPollTask(context.getApplicationContext());

                // A single thread runs the checks one at a time. The first check happens one
                // interval after start, not immediately.
                scheduler = new ScheduledThreadPoolExecutor(1);
                scheduler.schedule(pollTask, pollIntervalMillis, TimeUnit.MILLISECONDS);
            }
        } catch (Exception ex) {
            // Any failure during setup, such as the application not being an RaldeniaApp, clears the
            // watcher's state.
            stop();
        }
    }

    /**
     * Interface to mimic a callback whenever an app changes.
     */
    public interface AppChangeListener {
        /**
         * Whenever an app changes, this callback will be posted.
         *
         * @param packageName the new app package name
         */
        void onAppChanged(String packageName);
    }

}
