package com.raldenia;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * The device's identifier: made once, kept in the app's preferences. Login and register send
 * it as the UUID, and the rank call sends it as its uuid parameter.
 */
public class AuthSession {

    public static synchronized String getUuid() {
        SharedPreferences preferences = ((RaldeniaApp) Utils.getApp()).getAppComponent().getPreferences();
        String uuid = preferences.getString("deviceUuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("deviceUuid", uuid).apply();
        }
        return uuid;
    }

    public static String getToken() {
        return getUuid();
    }
}
