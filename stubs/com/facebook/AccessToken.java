/*
 * Stand-in for the Facebook SDK's access token: it keeps the profile that the replaced login screen
 * answered with, which GraphRequest's "me" request then reads.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private final String token;
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
