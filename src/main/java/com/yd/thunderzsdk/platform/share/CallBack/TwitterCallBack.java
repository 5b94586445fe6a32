/*
 * Receives a broadcast and turns it into a Twitter share result for the SDK platform interface:
 * the tweet composer's UPLOAD_SUCCESS action reports Success, and any other action reports Fail.
 */
package com.yd.thunderzsdk.platform.share.CallBack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yd.thunderzsdk.SDKConst;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;

public class TwitterCallBack extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every action other than this exact string falls to the else branch, so each extra action
        // the receiver is registered for is reported as a failure; the last argument is always 0.
        if("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            SDKLog.d("Twitter 分享成功");
            SDKPlatform.getSDKPlatformInterface().onSocialRequestCallback(SDKConst.SHARE_PLATFORM.Share_Twitter.ordinal(), SDKConst.SOCIAL_ACTION.Share.ordinal(), SDKConst.SHARE_RESULT.Success.ordinal(),0);
        } else {
            SDKLog.d("Twitter 分享失败");
            SDKPlatform.getSDKPlatformInterface().onSocialRequestCallback(SDKConst.SHARE_PLATFORM.Share_Twitter.ordinal(), SDKConst.SOCIAL_ACTION.Share.ordinal(), SDKConst.SHARE_RESULT.Fail.ordinal(),0);
        }
    }
}
