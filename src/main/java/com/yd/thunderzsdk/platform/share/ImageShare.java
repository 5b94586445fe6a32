/*
 * Shares one image file through the system chooser. onSocialCallback starts the chooser from the
 * activity that onActivityReady stored, so onActivityReady must run first. The chooser is started
 * for a result under RC_IMAGE_SHARE, and onActivityResult only logs when that request code comes
 * back.
 */
package com.yd.thunderzsdk.platform.share;

import android.app.Activity;
import android.content.Intent;

import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.implement.ActivityHooks;

/**
 * Sends the image file at the given path through the system share chooser. The message is not
 * used.
 */
public class ImageShare implements ActivityHooks {

    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SDKConst.RC_IMAGE_SHARE) {
            SDKLog.d("RC_IMAGE_SHARE callback result");
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocialCallback(String message, String image) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, SDKHelper.parseUri(image));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(share, null), SDKConst.RC_IMAGE_SHARE);
    }
}
