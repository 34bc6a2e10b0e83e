/*
 * Stand-in for the Facebook SDK's LoginManager, its login screen replaced: whoever plays the user
 * answers the login intent with RESULT_OK and the EXTRA_* extras, or with RESULT_CANCELED.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PICTURE_URL = "picture_url";

    /** CallbackManagerImpl.RequestCodeOffset.Login's request code. */
    private static final int LOGIN_REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("The login returned no access token."));
            } else {
                // The profile comes from the result extras rather than from Facebook, so a later
                // "me" request returns only what the login screen supplied.
                callback.onSuccess(new LoginResult(new AccessToken(token, profile(data))));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Starts whatever activity handles ACTION_LOGIN and checks no permission, where the SDK
        // opens its own login activity or dialog.
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), LOGIN_REQUEST_CODE);
    }

    /** The profile as the Graph API gives it: id, first_name, last_name, email, picture.data.url. */
    private static JSONObject profile(Intent data) {
        try {
            JSONObject profile = new JSONObject()
                    .put("id", data.getStringExtra(EXTRA_USER_ID))
                    .put("first_name", data.getStringExtra(EXTRA_FIRST_NAME))
                    .put("last_name", data.getStringExtra(EXTRA_LAST_NAME))
                    .put("email", data.getStringExtra(EXTRA_EMAIL));
            String picture = data.getStringExtra(EXTRA_PICTURE_URL);
            if (picture != null) {
                profile.put("picture", new JSONObject().put("data", new JSONObject().put("url", picture)));
            }
            return profile;
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
