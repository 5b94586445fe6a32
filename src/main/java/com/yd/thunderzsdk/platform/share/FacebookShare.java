/*
 * Shows the Facebook share dialog for a link and reports its outcome to the SDK platform interface
 * as Success, Canel or Fail. onActivityReady must run first: it borrows the CallbackManager held
 * by the Facebook login platform and registers the dialog's callback with it. onActivityResult
 * forwards activity results to that same manager, which passes them on to the callback registered
 * here. The share itself starts in onSocialCallback, which treats the message as a URL.
 */
package com.yd.thunderzsdk.platform.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;
import com.yd.thunderzsdk.ServerAuthManager;
import com.yd.thunderzsdk.implement.ActivityHooks;
import com.yd.thunderzsdk.implement.PlatformHooks;
import com.yd.thunderzsdk.platform.login2.FacebookLoginPlatform;

import java.lang.ref.WeakReference;

public class FacebookShare implements ActivityHooks {

    /**
     * A weak reference, so get() returns the manager only while something else, such as the login
     * platform's own field, still holds it strongly.
     */
    WeakReference<CallbackManager> callbackManager;
    ShareDialog shareDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKLog.d("fb onActivityResult: requestCode = " + requestCode + " resultCode = " + resultCode );
        callbackManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityReady(Activity activity) {
        PlatformHooks plat = ServerAuthManager.getInstance().getPlatformLogin(SDKConst.LOGIN_PLATFORM.Facebook);
        // The cast requires the platform registered for Facebook login to be a
        // FacebookLoginPlatform; any other type throws ClassCastException.
        callbackManager = new WeakReference<CallbackManager>(((FacebookLoginPlatform)plat).callbackManager);

        shareDialog = new ShareDialog(activity);
        // Registering on the manager that onActivityResult feeds is what lets the dialog's result
        // reach these three callbacks.
        shareDialog.registerCallback(callbackManager.get(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                SDKLog.d("fb onSuccess");
                SDKPlatform.getSDKPlatformInterface().onSocialRequestCallback(SDKConst.SHARE_PLATFORM.Share_Facebook.ordinal(), SDKConst.SOCIAL_ACTION.Share.ordinal(), SDKConst.SHARE_RESULT.Success.ordinal(), 0);
            }

            @Override
            public void onCancel() {
                SDKLog.d("fb onCancel");
                SDKPlatform.getSDKPlatformInterface().onSocialRequestCallback(SDKConst.SHARE_PLATFORM.Share_Facebook.ordinal(), SDKConst.SOCIAL_ACTION.Share.ordinal(), SDKConst.SHARE_RESULT.Canel.ordinal(), 0);
            }

            @Override
            public void onError(FacebookException error) {
                SDKLog.d("fb onError");
                SDKPlatform.getSDKPlatformInterface().onSocialRequestCallback(SDKConst.SHARE_PLATFORM.Share_Facebook.ordinal(), SDKConst.SOCIAL_ACTION.Share.ordinal(), SDKConst.SHARE_RESULT.Fail.ordinal(), 0);

            }
        });
    }

    @Override
    public void onSocialCallback(String message, String image) {
        // When the dialog cannot show link content, nothing is shown and no result is reported.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(message))
                        .build();
            // AUTOMATIC lets the Facebook SDK choose how the dialog is presented.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }
}
