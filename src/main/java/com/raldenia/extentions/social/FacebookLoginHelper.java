/*
 * The constructor registers one callback with the shared LoginManager. login starts the flow, and
 * the activity must forward its results to onActivityResult, or the CallbackManager never delivers
 * them to that callback. Cancel and error go straight to the listener. Success reaches it only
 * after a second, asynchronous Graph request returns.
 */
package com.raldenia.extentions.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login for one activity: login() opens the login screen with the given read
 * permissions, and the activity passes its results to onActivityResult. After a successful
 * login the user's profile is fetched and handed to the listener with the access token.
 */
public class FacebookLoginHelper {

    private final Activity activity;
    private final String[] permissions;
    private final CallbackManager callbackManager;

    public FacebookLoginHelper(Activity activity, SocialLoginListener listener, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Graph response argument is not passed on: the listener gets only the profile
                // object, the login result and the token text.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> listener.onFacebookSuccess(object, loginResult,
                                loginResult.getAccessToken().getToken()));
                Bundle parameters = new Bundle();
                // Without a fields parameter, the Graph me request returns only a default set of
                // fields, so these five, including email and picture, are asked for by name.
                parameters.putString("fields", "id,first_name,last_name,email,picture");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                listener.onFacebookCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFacebookError(error);
            }
        });
    }

    public void login() {
        // The permissions given to the constructor are passed as a list, and with none given the
        // list is empty.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
