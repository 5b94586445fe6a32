// Stand-in for Facebook's LoginManager (sign-in service): the login screen is the host's, started
// for result with this stand-in's action and request code. RESULT_OK with a token extra logs in
// (with the optional name and email extras as its profile), a cancel cancels, anything else is an
// error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN_STANDIN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final int REQUEST_LOGIN = 6401;

    private static LoginManager instance;

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        callbackManager.expect(REQUEST_LOGIN, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                if (resultCode == Activity.RESULT_OK && token != null) {
                    currentToken = new AccessToken(token, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL));
                    callback.onSuccess(new LoginResult(currentToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("login failed: result " + resultCode));
                }
            }
        });
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_LOGIN);
    }

    /**
     * Clears only this manager's token; Facebook's logOut also clears the app-wide current token
     * and profile.
     */
    public void logOut() {
        currentToken = null;
    }
}
