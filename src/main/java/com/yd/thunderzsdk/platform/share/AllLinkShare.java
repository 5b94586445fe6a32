package com.yd.thunderzsdk.platform.share;

import android.app.Activity;
import android.content.Intent;

import com.yd.thunderzsdk.implement.ActivityHooks;

/**
 * Sends the link as plain text through the system share chooser. The image is not used.
 */
public class AllLinkShare implements ActivityHooks {

    /**
     * Set only by onActivityReady, so onSocialCallback needs that call first: until then activity
     * is null.
     */
    Activity activity;

    /**
     * Left empty because the chooser is started without a request code, so no result comes back
     * for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityReady(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocialCallback(String message, String image) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        // A null title leaves the chooser's wording to the system.
        activity.startActivity(Intent.createChooser(share, null));
    }
}
