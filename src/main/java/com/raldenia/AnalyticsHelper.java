/*
 * Keeps one shared Firebase Analytics instance, set by init, and reports the current screen
 * through it. Any failure while reporting, including a call before init, is caught and dropped.
 */
package com.raldenia;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    private static FirebaseAnalytics firebaseAnalytics;

    public static void trackScreen(Activity activity, String screenName) {
        try {
            firebaseAnalytics.setCurrentScreen(activity, screenName, activity.getClass().getSimpleName());
        } catch (Exception e){}
    }

    public static void init(Context context){
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

}
