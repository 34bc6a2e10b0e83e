package com.raldenia.extentions.foreground.resolver;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Devices below API 21: the package of the running process that is in the foreground.
 */
public class LegacyPackageResolver implements ForegroundPackageResolver {

    private ActivityManager activityManager;

    public LegacyPackageResolver(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public String getForegroundPackage(Context context) {
        if (activityManager == null) return null;

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) return null;

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // A process name may carry a ":suffix", so the first package it runs is preferred.
                return process.pkgList != null && process.pkgList.length > 0
                        ? process.pkgList[0]
                        : process.processName;
            }
        }
        return null;
    }
}
