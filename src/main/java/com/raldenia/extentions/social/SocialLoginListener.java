package com.raldenia.extentions.social;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

/**
 * Receives the outcome of a social login. On success, object is the user's Graph "me" profile and
 * fbToken the access token's text.
 */
public interface SocialLoginListener {

    void onFacebookSuccess(JSONObject object, LoginResult loginResult, String fbToken);

    void onFacebookCancel();

    void onFacebookError(FacebookException error);
}
