// Stand-in for Flurry ads' listener.
package com.flurry.android;

public interface FlurryAdListener {
    void spaceDidFailToReceiveAd(String adSpace);

    void spaceDidReceiveAd(String adSpace);

    void onRenderFailed(String adSpace);

    void onRendered(String adSpace);

    void onAdClicked(String adSpace);

    void onVideoCompleted(String adSpace);

    boolean shouldDisplayAd(String adSpace, FlurryAdType adType);

    void onAdClosed(String adSpace);

    void onAdOpened(String adSpace);

    void onApplicationExit(String adSpace);
}
