package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's access token. It keeps the profile that the replaced login
 * screen answered with, which GraphRequest's "me" request then reads.
 */
public class AccessToken {

    private final String token;
    private final String userId;
    final JSONObject profile;

    public AccessToken(String token, String userId, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
