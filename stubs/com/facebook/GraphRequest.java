/*
 * Stand-in for the Facebook SDK's Graph API request, for the "me" request only: it answers, on the
 * main thread, with the fields asked for ("fields" parameter) of the token's profile.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Answers on the main looper from the token's stored profile and makes no network call,
        // while the SDK sends the request to the Graph API.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(fields(), new GraphResponse()));
    }

    private JSONObject fields() {
        String fields = parameters.getString("fields");
        if (fields == null) return accessToken.profile;
        JSONObject object = new JSONObject();
        try {
            for (String name : fields.split(",")) {
                Object value = accessToken.profile.opt(name.trim());
                if (value != null) object.put(name.trim(), value);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return object;
    }
}
