/*
 * Connects Google Sign-In to the SDK. onStart builds a client that requests an ID token for the
 * app's web client ID and the user's email, and every other method depends on that client. Sign-in
 * launches the client's intent with request code RC_GOOGLE_SIGN_IN. The account arrives in
 * onActivityResult, which dispatches it as an event or reports a failure. Sign-out dispatches a
 * logout event and then signs out. Provider switch and bind first revoke access, and only in the
 * revoke completion listener do they relaunch sign-in or hand off to ServerAuthManager.
 */
package com.yd.thunderzsdk.platform.login2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;
import com.yd.thunderzsdk.ServerAuthManager;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.PlatformHooks;

public class GoogleLoginPlatform implements PlatformHooks {
    /**
     * Null until onStart. onLoginRequest and onStop call it directly, while onUpdateProvider and
     * onBindRequest do nothing when it is null.
     */
    private GoogleSignInClient googleClient;

    @Override
    public void onStart() {
        // The client ID is read from the string resource named "default_web_client_id", looked up
        // by name at run time on the current activity.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SDKHelper.currentActivity.getString(SDKHelper.getResourceId(
                        SDKHelper.currentActivity,
                        "string", "default_web_client_id")))
                .requestEmail()
                .build();
        googleClient = GoogleSignIn.getClient(SDKHelper.currentActivity, gso);
        SDKLog.d("GoogleLoginPlatform::Init");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored, so the host can forward all of its
        // activity results here.
        if (requestCode == SDKConst.RC_GOOGLE_SIGN_IN) {

            try {
                // The loading indicator goes on here and is turned off only in the failure path;
                // on success it stays on for the event's listener.
                UiHelper.showLoading(true);
                // getResult(ApiException.class) rethrows the task's ApiException, so a cancelled
                // or failed sign-in lands in the catch below.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                Bundle b = new Bundle();
                b.putParcelable("GoogleSignInAccount", account);
                EventManager.dispatch("FIREBASE_GOOGLE_LOGIN_AUTH", b);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                UiHelper.showLoading(false);
                SDKLog.w("Google sign in failed: " + e.getLocalizedMessage(), e);
                UiHelper.showToast("login_failed");
                // Reports failure with codes -1 and -101 and an empty message.
                SDKPlatform.getSDKPlatformInterface().onLoginFailed(-1, -101, "");
            }

        }
    }

    @Override
    public void onLoginRequest(String info) {
        SDKLog.d("GoogleLoginPlatform::SignIn");


        Intent signInIntent = googleClient.getSignInIntent();
        // The result returns through the activity's onActivityResult, which must call this class's
        // onActivityResult for the account to be processed.
        SDKHelper.currentActivity.startActivityForResult(signInIntent, SDKConst.RC_GOOGLE_SIGN_IN);

    }

    @Override
    public void onStop() {
        SDKLog.d("GoogleLoginPlatform::SignOut");
        // The logout event is dispatched before signOut starts, and the completion listener only
        // logs.
        EventManager.dispatch("FIREBASE_LOGOUT", null);
        googleClient.signOut()
                .addOnCompleteListener(SDKHelper.currentActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        SDKLog.d("GoogleLoginPlatform::SignOutonComplete");
                    }
                });
    }

    @Override
    public void onUpdateProvider(String info) {
        SDKLog.d("GoogleLoginPlatform::SwitchSignIn");
        if (googleClient != null) {
            // Sign-in is relaunched inside the completion listener, so it only starts after revoke
            // finishes, whether or not revoke succeeded.
            googleClient.revokeAccess()
                    .addOnCompleteListener(SDKHelper.currentActivity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Intent signInIntent = googleClient.getSignInIntent();
                            SDKHelper.currentActivity.startActivityForResult(signInIntent, SDKConst.RC_GOOGLE_SIGN_IN);
                        }
                    });
        }

    }

    @Override
    public void onBindRequest(String info) {
        if (googleClient != null) {
            // Loading shows during the revoke. After revoke completes, with any outcome, it is
            // hidden and a Google login via Firebase starts with an empty info string. The info
            // argument is not used.
            UiHelper.showLoading(true);
            googleClient.revokeAccess().addOnCompleteListener(SDKHelper.currentActivity,
                    new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    UiHelper.showLoading(false);
                    ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Google,
                            SDKConst.LOGIN_BACKEND.Firebase, "");
                }
            });
        }
    }
}
