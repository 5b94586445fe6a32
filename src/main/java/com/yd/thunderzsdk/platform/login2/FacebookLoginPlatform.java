/*
 * Connects Facebook login to the SDK's event bus. onStart creates callbackManager and registers a
 * callback on the shared LoginManager. onLoginRequest opens the login screen, and that result only
 * reaches the callback after the host activity's result passes through onActivityResult. On
 * success the access token is dispatched as an event. Cancel or error hides the loading indicator
 * and shows a toast. Sign-out, provider switch and bind are handled by LoginManager logout or by
 * ServerAuthManager.
 */
package com.yd.thunderzsdk.platform.login2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.ServerAuthManager;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.PlatformHooks;

import java.util.ArrayList;
import java.util.List;

public class FacebookLoginPlatform implements PlatformHooks {
    /**
     * Filled with the two read permissions in onStart and passed to every login request.
     */
    private List<String> permissions;
    public FacebookLoginPlatform() {
        permissions = new ArrayList<>();
    }
    @Override
    public void onStart() {
        // onActivityResult forwards to this manager, so onStart must run before any result comes
        // back.
        callbackManager = CallbackManager.Factory.create();
        permissions.add("public_profile");
        permissions.add("email");

        // Registered on the LoginManager singleton; it fires only when onActivityResult hands the
        // activity result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        SDKLog.d("facebook:onSuccess:" + loginResult);
                        // The token travels as a Parcelable under "AccessToken" to whoever handles
                        // FIREBASE_FACEBOOK_LOGIN_AUTH; the loading indicator is left as it is
                        // here.
                        Bundle b = new Bundle();
                        AccessToken accessToken = loginResult.getAccessToken();
                        b.putParcelable("AccessToken", accessToken);
                        EventManager.dispatch("FIREBASE_FACEBOOK_LOGIN_AUTH", b);
                    }

                    @Override
                    public void onCancel() {
                        SDKLog.d("facebook:onCancel");
                        // Hides the loading indicator so the UI is not left waiting after the user
                        // backs out.
                        UiHelper.showLoading(false);
                        Toast.makeText(SDKHelper.currentActivity, "facebook:onCancel", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        SDKLog.e("facebook:onError", error);
                        UiHelper.showLoading(false);
                        Toast.makeText(SDKHelper.currentActivity, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        SDKLog.d("FacebookLoginPlatform::Init");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Any exception here, including a null callbackManager when onStart has not run, is
            // logged and shown as a toast instead of being thrown to the activity.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            SDKLog.e("", e);
            Toast.makeText(SDKHelper.currentActivity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by onStart and read by onActivityResult.
     */
    public CallbackManager callbackManager;

    @Override
    public void onLoginRequest(String info) {
        // Uses SDKHelper.currentActivity as the host, so that activity must pass its results to
        // onActivityResult for the callback to run.
        LoginManager.getInstance().logInWithReadPermissions(SDKHelper.currentActivity, permissions);
        SDKLog.d("FacebookLoginPlatform::SignIn");
    }

    @Override
    public void onStop() {
        // The logout event goes out before the Facebook session is cleared.
        EventManager.dispatch("FIREBASE_LOGOUT", null);
        LoginManager.getInstance().logOut();
        SDKLog.d("FacebookLoginPlatform::SignOut");
    }

    @Override
    public void onUpdateProvider(String info) {
        SDKLog.d("FacebookLoginPlatform::SwitchSignIn");
        // Logging out first means the new login starts with no current Facebook session.
        LoginManager.getInstance().logOut();
        onLoginRequest(info);
    }

    @Override
    public void onBindRequest(String info) {
        // The caller's info string is passed through unchanged, with Firebase as the backend.
        ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Facebook,
                SDKConst.LOGIN_BACKEND.Firebase, info);
    }
}
