/*
 * Callbacks to the game for login, bind, payment and social results. In FirebasePlatform,
 * onLoginFailed and onFailedCallback carry a stage and an error code; for example, an empty server
 * reply gives stage -101 with code -203.
 */
package com.yd.thunderzsdk.implement;

import com.yd.thunderzsdk.db.SDKPlatformUser;

public interface SDKPlatformInterface {
	public void onLoginFailed(int stage,int errorCode,String result);
	public void onBindInit(String bindInfo);
	public void onBindSuccess(String provider,String result);
	public void onPaySuccess(String orderid);
	public void onFailedCallback(int stage, int errorCode, String result);
	public void onReloadGame(SDKPlatformUser user);
	public void onSocialFriendCallback(int code,int service,int friend,String data);
	public void onSocialRequestCallback(int platform,int action,int result,int user);
}
