/*
 * Public static entry points the game calls, mostly forwarding to SDKManager. Of the lifecycle
 * hooks, only onCreate does any work: it runs SDKManager.init, which everything else depends on.
 * The other hooks and exit are empty. login waits for ServerConfig.loadConfig before starting.
 * Share turns the caller's platform string into a ShareConst value.
 */
package com.yd.thunderzsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yd.thunderzsdk.config.ServerConfig;
import com.yd.thunderzsdk.db.SDKPlatformUser;
import com.yd.thunderzsdk.event.BaseEvent;
import com.yd.thunderzsdk.implement.SDKPlatformInterface;

public class SDKPlatform {
    /**
     * platform must be an exact enum name such as "Facebook" or "Instagram". The lowercase login
     * strings like "facebook" make valueOf throw. That exception is caught and logged, so the
     * share just does not happen.
     */
    public static void Share(String platform, String link, String filepath)
    {
        SDKLog.d("type: " + platform + "link url: " + link + " pic path: " + filepath);

        try {
            ShareManager.getInstance().share(ShareConst.SHARE_PLATFORM.valueOf(platform), link, filepath);
        } catch (Exception exp)
        {
            SDKLog.e("", exp);
        }
    }
    public static void onCreate(Activity activity) {
        SDKManager.init(activity);
    }

    public static void onStart(Activity activity)
    {
    }

    public static void onPause(Activity activity)
    {
    }
    public static void onStop(Activity activity)
    {
    }
    public static void onRestart(Activity activity) {

    }
    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {

    }

    public static void exit()
    {
    }

    public static void switchLogin(String platform, String data)
    {
        SDKManager.switchLogin(platform, data);
    }

    public static void logout()
    {
        SDKManager.logout();
    }

    /**
     * The arguments ride in the event's owner Bundle, and the callback reads them back with
     * getOwner(). SDKManager.login runs only once loadConfig calls back.
     */
    public static void login(String platform, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        bundle.putString("ext", data);
        ServerConfig.loadConfig(new BaseEvent<Bundle>(bundle) {
            @Override
            public void onExcute(Bundle data) {
                String platform = getOwner().getString("platform");
                String ext = getOwner().getString("ext");

                SDKManager.login(platform, ext);
            }

        });
    }

    /**
     * The host activity must forward its onActivityResult here, or sign-in and share results never
     * reach the SDK.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        SDKManager.handleActivityResult(requestCode, resultCode, data);
    }

    public static void setSDKPlatformInterface(SDKPlatformInterface iface)
    {
        SDKManager.setPlatformInterface(iface);
    }
    public static SDKPlatformInterface getSDKPlatformInterface()
    {
        return SDKManager.platformInterface;
    }

    public static SDKPlatformUser getUserInfo() {
        return SDKHelper.userInfo;
    }

    /**
     * startPay reads userInfo.guid, so the call is skipped when userInfo is null.
     */
    public static void toPay(String message)
    {
        if (SDKHelper.userInfo != null)
            SDKManager.startPay(message);
    }

    /**
     * After the fields are set, a non-empty bindInfo is passed to the game through onBindInit.
     * bindInfo must be non-null because equals is called on it.
     */
    public static void setPlatformUserInfo(String id, String name, String imgUrl, String loginType, String invitedCode)
    {
        if (SDKHelper.userInfo != null) {
            SDKHelper.userInfo.setUserInfo(id, name, imgUrl, loginType, invitedCode);

            if (!SDKHelper.userInfo.bindInfo.equals("")) {
                SDKPlatform.getSDKPlatformInterface().onBindInit(SDKHelper.userInfo.bindInfo);
            }
        }

    }

    /**
     * Forwards the new account's user, mail and password to the Firebase backend's authorize.
     */
    public static void registerCustomAccount(String user, String mail, String password)
    {
        ServerAuthManager.getInstance().authorize(SDKConst.LOGIN_BACKEND.Firebase, user, mail, password);
    }

    public static void cleanLoginUser() {SDKManager.resetUser();}

    public static void bindAccount(String platform, String ext) {
        SDKManager.bindAccount(platform, ext);
    }
}
