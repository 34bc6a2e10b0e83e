package com.raldenia;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * The device's identifier: made once, kept in the default preferences. Login and register send
 * it as the UUID, and the rank call sends it as its uuid parameter.
 */
public class AuthSession {

    public static synchronized String getUuid() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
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
