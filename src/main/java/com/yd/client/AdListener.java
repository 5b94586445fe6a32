package com.yd.client;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;
import com.unity3d.player.UnityPlayer;

// Forwards Flurry ad callbacks to the Unity "FlurryManager" object
class AdListener implements FlurryAdListener {
		
	/**
	 * Private constructor plus eager static field keeps a single listener, so FlurryAds always
	 * holds the same object across repeated initialize calls.
	 */
	private AdListener() {}
	private static AdListener instance = new AdListener();
		
	public static AdListener getInstance() {
		return instance;
	}
		
	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		// upon space failure callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceDidFailToReceiveAd", adSpace);
	}
		
	@Override
	public void spaceDidReceiveAd(String adSpace) {
		// on space received callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceDidReceiveAd", adSpace);
	}
		
	@Override
	public void onRenderFailed(String adSpace) {
		// upon ad rendered failed callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceDidFailToRender", adSpace);
	}
		
	@Override
	public void onRendered(String adSpace) {
		// ad successfully rendered callback 
	}
		
	@Override
	public void onAdClicked(String adSpace) {
		// upon ad clicked callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceDidReceiveClick", adSpace);
	}
		
	@Override
	public void onVideoCompleted(String adSpace) {
		// upon video finished callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "videoDidFinish", adSpace);
	}
		
	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		// always allow the ad to be displayed
		return true;
	}
		
	@Override
	public void onAdClosed(String adSpace) {
		// upon ad closed callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceDidDismiss", adSpace);
	}
		
	@Override
	public void onAdOpened(String adSpace) {
		// ad opened successfully
	}
		
	@Override
	public void onApplicationExit(String adSpace) {
		// upon app exiting callback MonoBehavior to send message to game lifecycle
		UnityPlayer.UnitySendMessage("FlurryManager", "spaceWillLeaveApplication", adSpace);
	}
}
