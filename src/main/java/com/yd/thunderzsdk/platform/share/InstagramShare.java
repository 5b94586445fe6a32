/*
 * Sends a text message to Instagram's direct-share screen when the Instagram app is installed, and
 * shows a toast otherwise. onActivityReady must store the activity before onSocialCallback uses
 * it. The share is launched with the request code that onActivityResult checks, but the result is
 * not passed on to the SDK.
 */
package com.yd.thunderzsdk.platform.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.implement.ActivityHooks;

public class InstagramShare implements ActivityHooks {

    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged.
        if (requestCode == SDKConst.RC_INSTAGRAM_SHARE) {
            SDKLog.d("RC_INSTAGRAM_SHARE callback result");
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocialCallback(String message, String image) {
        try {
            // throws when Instagram is not installed
            activity.getPackageManager().getPackageInfo("com.instagram.android",PackageManager.GET_ACTIVITIES);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // An explicit component skips the system chooser and opens Instagram's direct share
            // handler directly.
            ComponentName comp = new ComponentName("com.instagram.android", "com.instagram.direct.share.handler.DirectShareHandlerActivity");
            share.putExtra(Intent.EXTRA_TEXT,message);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.setComponent(comp);
//用户设备上安装的应用中有com.instagram.android这个应用，则直接启动
            activity.startActivityForResult(share, SDKConst.RC_INSTAGRAM_SHARE);

        } catch (Exception e) {
            // Any exception in the try block ends here with the same toast, including a failed
            // launch, not only a missing package.
            UiHelper.showToast("share_instagram_unpack");
        }
    }
}
