// Stand-in for Facebook's share dialog: the dialog is the host's, started for result with the link
// under this stand-in's action and request code; RESULT_OK shares, a cancel cancels, anything
// else is an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE_STANDIN";
    public static final String EXTRA_LINK = "link";
    public static final int REQUEST_SHARE = 6402;

    /**
     * Only AUTOMATIC exists in this stub; Facebook's Mode also offers NATIVE, WEB and FEED.
     */
    public enum Mode {
        AUTOMATIC,
    }

    private final Activity activity;
    private CallbackManager callbackManager;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * This stub answers true for any content type, unlike Facebook, which answers whether a dialog
     * can present that content.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void show(ShareLinkContent content, Mode mode) {
        callbackManager.expect(REQUEST_SHARE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("share failed: result " + resultCode));
                }
            }
        });
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putExtra(EXTRA_LINK, String.valueOf(content.getContentUrl())), REQUEST_SHARE);
    }
}
