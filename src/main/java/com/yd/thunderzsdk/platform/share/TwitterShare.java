/*
 * Sets up the Twitter SDK once the activity is ready, then opens the tweet composer with a message
 * and a drawable image. onActivityReady must run first because it stores the activity and sets the
 * configuration that onSocialCallback relies on. Activity results are ignored.
 */
package com.yd.thunderzsdk.platform.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.implement.ActivityHooks;

public class TwitterShare implements ActivityHooks {

    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityReady(Activity activity) {
        this.activity = activity;
        // The key and consumer secret are read from string resources by name, and debug logging is
        // on.
        Twitter.initialize(new TwitterConfig.Builder(this.activity)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(SDKHelper.getStringResource(activity,"twitter_app_key"),
                        SDKHelper.getStringResource(activity,"twitter_consumer_secret")))
                .debug(true)
                .build());
    }

    @Override
    public void onSocialCallback(String message, String image) {
        // image is the name of a drawable resource, turned into a URI the composer can attach.
        Uri imageUri = SDKHelper.getResourceUri("drawable",image);

        // Any exception from building or showing the composer is dropped, so the caller is never
        // told of a failure.
        try {
            new TweetComposer.Builder(this.activity)
                    .text(message)
                    .image(imageUri)
                    .show();
        } catch (Exception e){
        }
    }
}
