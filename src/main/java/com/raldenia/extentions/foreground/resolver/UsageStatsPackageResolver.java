package com.raldenia.extentions.foreground.resolver;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

/**
 * API 21 and above: the package of the latest move-to-foreground usage event. Needs usage access.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageStatsPackageResolver implements ForegroundPackageResolver {

    /**
     * Only events of this recent window are read. Without a newer event the tick gives null.
     */
    private static final long QUERY_WINDOW_MILLIS = 60 * 1000;

    private UsageStatsManager usageStatsManager;

    public UsageStatsPackageResolver(Context context) {
        // "usagestats" is Context.USAGE_STATS_SERVICE, which the SDK names only from API 22.
        usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
    }

    @Override
    public String getForegroundPackage(Context context) {
        if (usageStatsManager == null) return null;

        long now = System.currentTimeMillis();
        UsageEvents usageEvents = usageStatsManager.queryEvents(now - QUERY_WINDOW_MILLIS, now);
        if (usageEvents == null) return null;

        String foreground = null;
        UsageEvents.Event event = new UsageEvents.Event();
        // Events come in time order, so the last move-to-foreground one is the current app.
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }
}
