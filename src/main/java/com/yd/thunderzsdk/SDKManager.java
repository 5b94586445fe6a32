/*
 * Coordinates SDK startup, login, payment and sharing behind the SDKPlatform entry points. init
 * must run first. It stores the activity, requests server config, loads or creates the device id,
 * registers login backends and platforms with ServerAuthManager, and registers share platforms
 * with ShareManager. Login calls map a platform string to a LOGIN_PLATFORM value and always use
 * the Firebase backend. verifyLogin posts the platform credentials to the login server, copies the
 * returned identity into SDKHelper.userInfo, saves history and dispatches SDK_PLATFORM_SUCCESS,
 * which onLoginSuccess handles by notifying the game. Payments post the order to the pay server.
 * Activity results are forwarded to the active login platform and to the share manager.
 */
package com.yd.thunderzsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yd.thunderzsdk.config.ServerConfig;
import com.yd.thunderzsdk.db.SDKPlatformUser;
import com.yd.thunderzsdk.db.UserInfo2;
import com.yd.thunderzsdk.event.BaseEvent;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.request.HttpRequestTask;
import com.yd.thunderzsdk.implement.SDKPlatformInterface;
import com.yd.thunderzsdk.platform.login.EmptyLoginPlatform;
import com.yd.thunderzsdk.platform.login.FirebasePlatform;
import com.yd.thunderzsdk.platform.login2.FacebookLoginPlatform;
import com.yd.thunderzsdk.platform.login2.GoogleLoginPlatform;
import com.yd.thunderzsdk.platform.login2.GuestLoginPlatform;
import com.yd.thunderzsdk.platform.login2.MailLoginPlatform;
import com.yd.thunderzsdk.platform.share.AllLinkShare;
import com.yd.thunderzsdk.platform.share.FacebookShare;
import com.yd.thunderzsdk.platform.share.ImageShare;
import com.yd.thunderzsdk.platform.share.InstagramShare;
import com.yd.thunderzsdk.platform.share.TwitterShare;

import java.util.UUID;

import org.json.JSONObject;

class SDKManager {
    /**
     * Game callback object, set through setPlatformInterface. startPay, onLoginSuccess and
     * verifyLogin call it without a null check, so it must be set before any login or payment
     * completes.
     */
    public static SDKPlatformInterface platformInterface;

    /**
     * The id persists under the "deviceid" preference, so the UUID made on first run is reused on
     * later launches.
     */
    static void initDeviceId()
    {
        PreferenceHelper prefHelper = PreferenceHelper.getInstance();
        String deviceId = prefHelper.get("deviceid", "").toString();

        // 如果本地没有记录，则生成唯一标识
        if (deviceId == "")
        {
            deviceId = UUID.randomUUID().toString();
            prefHelper.put("deviceid", deviceId);
        }

        SDKLog.d("Dev Device ID: " + deviceId);

        SDKHelper.deviceId = deviceId;
    }

    /**
     * The active login platform, if one is set, and the share manager both receive every result.
     * Each one tells its own results apart by request code, such as RC_GOOGLE_SIGN_IN or
     * RC_FACEBOOK_SHARE.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SDKLog.d("onActivityResult: requestCode = " + requestCode + " resultCode = " + resultCode);

        if (ServerAuthManager.getInstance().currentPlatform != null)
            ServerAuthManager.getInstance().currentPlatform.onActivityResult(requestCode, resultCode, data);

        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters. currentActivity must be stored before initShare attaches it and before any
     * resource helper runs. The device id must exist before login or payment requests post it.
     */
    public static void init(Activity activity)
    {
        SDKHelper.currentActivity = activity;

        ServerConfig.fetchConfig();

        initDeviceId();
        initLogin();
        initShare();

        SDKLog.d("SDKManager::OnCreate");
    }

    public static void setPlatformInterface(SDKPlatformInterface platformInterface) {
        SDKManager.platformInterface = platformInterface;
    }

    /**
     * orderData must be JSON with a boolean "sandbox". If the JSON does not parse or the flag is
     * missing, the error is logged and no request is sent. When the flag is true, the URL is the
     * pay_sandbox_url string resource plus "/google"; otherwise it is ServerConfig.payUrl plus
     * "/google". The body carries the order plus puid (the user's guid) and deviceid.
     */
    public static void startPay(String orderData) {
        SDKLog.d("toPay:called");

        String google_url = "google";
        String postData = "";

        boolean useSandbox = false;
        try {
            JSONObject orderObj = new JSONObject(orderData);
            orderObj.put("puid", SDKHelper.userInfo.guid);
            orderObj.put("deviceid", SDKHelper.deviceId);

            postData = orderObj.toString();
            useSandbox = orderObj.getBoolean("sandbox");

        } catch (Exception exp) {
            exp.printStackTrace();
            return;
        }

        String uri = useSandbox ?
                SDKHelper.getStringResource(null, "pay_sandbox_url") :
                ServerConfig.payUrl;

        String url = String.format("%s/%s", uri, google_url);

        // The loading indicator is shown before the request and hidden in the callback. An empty
        // result only hides it, and the game gets no callback.
        UiHelper.showLoading(true);

        new HttpRequestTask(new BaseEvent<SDKManager>(null) {
            @Override
            public void onExcute(Bundle data) {
                String result = data.getString("result", "");

                UiHelper.showLoading(false);

                if (result.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        // Only code 200 counts as success; the reply's "ext" string is handed to
                        // onPaySuccess. Any other code, a missing field or a parse error shows
                        // pay_verification_failed.
                        if (code == 200) {
                            UiHelper.showToast("pay_getreward_success");

                            String paykey = obj.getString("ext");
                            SDKPlatform.getSDKPlatformInterface().onPaySuccess(paykey);
                        } else {
                            UiHelper.showToast("pay_verification_failed");
                        }

                    } catch (Exception exp) {
                        UiHelper.showToast("pay_verification_failed");
                    }
                }
            }
        }).execute(url, postData);
    }

    /**
     * Falls back from an empty or null platform to the stored last_login_type, then to guest. For
     * example, login(null, ...) after an earlier Google login logs in with "google" again. Strings
     * that match none of the four constants do nothing.
     */
    public static void login(String platform, String data) {
        SDKLog.d("call login: platform: " + platform + " ext: " + data);

        if (platform == null || platform.length() == 0) {
            PreferenceHelper prefHelper = PreferenceHelper.getInstance();

            platform = (String)prefHelper.get("last_login_type", "");

            SDKLog.d("use last login platform: " + platform);
        }

        if (platform.isEmpty()) {
            platform = SDKConst.LOGIN_PLATFORM_GUEST;
        }

        SDKLog.d("login request: " + platform);

        if (platform.equals(SDKConst.LOGIN_PLATFORM_GOOGLE)) {
            ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Google, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_FACEBOOK)) {
            ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Facebook, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_MAIL)) {
            ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Mail, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_GUEST)) {
            ServerAuthManager.getInstance().login(SDKConst.LOGIN_PLATFORM.Guest, SDKConst.LOGIN_BACKEND.Firebase, data);
        }
    }

    /**
     * Registers both backends and all four login platforms, then initializes with Firebase. The
     * SDK_PLATFORM_SUCCESS listener links verifyLogin's success dispatch to onLoginSuccess.
     */
    static void initLogin() {

        SDKLog.d("SDKManager::InitLogin");

        ServerAuthManager.getInstance().registerBackend(SDKConst.LOGIN_BACKEND.Firebase, new FirebasePlatform());
        ServerAuthManager.getInstance().registerBackend(SDKConst.LOGIN_BACKEND.Custom, new EmptyLoginPlatform());

        ServerAuthManager.getInstance().registerPlatform(SDKConst.LOGIN_PLATFORM.Facebook, new FacebookLoginPlatform());
        ServerAuthManager.getInstance().registerPlatform(SDKConst.LOGIN_PLATFORM.Google, new GoogleLoginPlatform());
        ServerAuthManager.getInstance().registerPlatform(SDKConst.LOGIN_PLATFORM.Guest, new GuestLoginPlatform());
        ServerAuthManager.getInstance().registerPlatform(SDKConst.LOGIN_PLATFORM.Mail, new MailLoginPlatform());

        ServerAuthManager.getInstance().init(SDKConst.LOGIN_BACKEND.Firebase);

        EventManager.register("SDK_PLATFORM_SUCCESS", new BaseEvent<SDKManager>(null) {
            @Override
            public void onExcute(Bundle data) {
                SDKManager.onLoginSuccess();
            }
        });
    }

    /**
     * Unlike login, an empty platform does not fall back to the last login type; it shows
     * switch_login_failed and stops. Unknown platform strings do nothing.
     */
    public static void switchLogin(String platform, String data) {
        if (platform == null || platform.length() == 0 || platform.isEmpty()) {
            UiHelper.showToast("switch_login_failed");
            return;
        }

        SDKLog.d("switch login request: " + platform);

        if (platform.equals(SDKConst.LOGIN_PLATFORM_GOOGLE)) {
            ServerAuthManager.getInstance().switchLogin(SDKConst.LOGIN_PLATFORM.Google, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_FACEBOOK)) {
            ServerAuthManager.getInstance().switchLogin(SDKConst.LOGIN_PLATFORM.Facebook, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_MAIL)) {
            ServerAuthManager.getInstance().switchLogin(SDKConst.LOGIN_PLATFORM.Mail, SDKConst.LOGIN_BACKEND.Firebase, data);
        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_GUEST)) {
            ServerAuthManager.getInstance().switchLogin(SDKConst.LOGIN_PLATFORM.Guest, SDKConst.LOGIN_BACKEND.Firebase, data);
        }
    }

    /**
     * attachActivity reads SDKHelper.currentActivity, so this must run after init has stored it.
     */
    static void initShare() {
        SDKLog.d("SDKManager::InitShare");

        ShareManager.getInstance().registerPlatform(ShareConst.SHARE_PLATFORM.Facebook, new FacebookShare());
        ShareManager.getInstance().registerPlatform(ShareConst.SHARE_PLATFORM.Twitter, new TwitterShare());
        ShareManager.getInstance().registerPlatform(ShareConst.SHARE_PLATFORM.Instagram, new InstagramShare());
        ShareManager.getInstance().registerPlatform(ShareConst.SHARE_PLATFORM.Image, new ImageShare());
        ShareManager.getInstance().registerPlatform(ShareConst.SHARE_PLATFORM.AllLink, new AllLinkShare());

        ShareManager.getInstance().attachActivity(SDKHelper.currentActivity);
    }

    /**
     * Each recognised platform is routed to ServerAuthManager.logoutPlatform with the Firebase
     * backend. "guest" and unknown strings are ignored. platform must be non-null.
     */
    public static void bindAccount(String platform, String data) {
        if (platform.equals(SDKConst.LOGIN_PLATFORM_MAIL)) {
            ServerAuthManager.getInstance().logoutPlatform(SDKConst.LOGIN_PLATFORM.Mail, SDKConst.LOGIN_BACKEND.Firebase, data);

        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_GOOGLE)) {
            ServerAuthManager.getInstance().logoutPlatform(SDKConst.LOGIN_PLATFORM.Google, SDKConst.LOGIN_BACKEND.Firebase, data);

        } else if (platform.equals(SDKConst.LOGIN_PLATFORM_FACEBOOK)) {
            ServerAuthManager.getInstance().logoutPlatform(SDKConst.LOGIN_PLATFORM.Facebook, SDKConst.LOGIN_BACKEND.Firebase, data);
        }
    }

    /**
     * Nothing happens while SDKPlatform.getUserInfo() returns null. Otherwise the auth manager
     * logs out first, and then the local user objects are replaced.
     */
    public static void logout() {
        SDKLog.d("logout request");
        if (SDKPlatform.getUserInfo() == null)
        {
            SDKLog.d("miss platform user info");
            return;
        }

        ServerAuthManager.getInstance().logout();

        resetUser();
    }

    /**
     * Fresh empty objects rather than null, so later reads such as SDKHelper.userInfo.guid still
     * have an object to read.
     */
    public static void resetUser() {
        SDKHelper.userStore = new UserInfo2();
        SDKHelper.userInfo = new SDKPlatformUser();
    }

    /**
     * last_login_type is saved from the server-confirmed type, so the next login with an empty
     * platform reuses it. The login history is refreshed into userInfo before onReloadGame, so the
     * game receives it with the user.
     */
    public static void onLoginSuccess() {

        PreferenceHelper prefHelper = PreferenceHelper.getInstance();
        prefHelper.put("last_login_type", SDKHelper.userInfo.logintype);

        EventManager.dispatch("FIREBASE_LOAD_AUTH", null);

        SDKHelper.userInfo.loginHistory = SDKHelper.getLoginHistory();

        SDKPlatform.getSDKPlatformInterface().onReloadGame(SDKHelper.userInfo);

        UiHelper.showToast("login_success");
    }

    /**
     * The URL is loginUrl + "/" + loginType, for example ".../google". The body takes deviceid,
     * login_type, guid and token from ServerAuthManager's user info, which holds the platform-side
     * credentials, not from SDKHelper.userInfo.
     */
    public static void verifyLogin() {
        String login_url = ServerConfig.loginUrl;

        UiHelper.showLoading(true);

        String platform = ServerAuthManager.getInstance().getUserInfo().loginType;
        String url = String.format("%s/%s", login_url, platform);

        JSONObject postObject = new JSONObject();
        try {
            postObject.put("deviceid", SDKHelper.deviceId);
            postObject.put("login_type", ServerAuthManager.getInstance().getUserInfo().loginType);
            postObject.put("guid", ServerAuthManager.getInstance().getUserInfo().guid);
            postObject.put("token", ServerAuthManager.getInstance().getUserInfo().token);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        String postBody = postObject.toString();

        new HttpRequestTask(new BaseEvent<SDKManager>(null) {

            @Override
            public void onExcute(Bundle data) {
                UiHelper.showLoading(false);

                // A reply without "result" only hides the loading indicator; neither success nor
                // failure is reported. Failure codes all use -101, with -201 for a non-200 code
                // (the code is passed as text), -202 for a parse error or missing field, and -203
                // for an empty result.
                if (data.containsKey("result")) {
                    // then we need verify result
                    String result = data.getString("result");

                    if (result.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("code");

                            if (code == 200) {
                                SDKHelper.userInfo.guid = obj.getString("guid");
                                SDKHelper.userInfo.token = obj.getString("token");
                                SDKHelper.userInfo.logintype = obj.getString("loginType");

                                // The optional provider string is forwarded under "info" for
                                // FIREBASE_UPDATE_PROVIDER listeners.
                                if (obj.has("provider")) {
                                    Bundle info = new Bundle();
                                    info.putString("info", obj.getString("provider"));

                                    EventManager.dispatch("FIREBASE_UPDATE_PROVIDER", info);
                                }

                                // History is saved with the server's guid and login type and
                                // userStore.nickname. Dispatching afterwards means onLoginSuccess
                                // reads history that already includes this login.
                                SDKHelper.saveLoginHistory(SDKHelper.userInfo.guid, SDKHelper.userInfo.logintype, SDKHelper.userStore.nickname);

                                EventManager.dispatch("SDK_PLATFORM_SUCCESS", null);
                            } else { // verify failed

                                SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -201, String.valueOf(code));
                                UiHelper.showToast("login_failed");
                            }
                        } catch (Exception exp) {
                            SDKLog.e("", exp);
                            SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -202, "");
                            UiHelper.showToast("login_failed");
                        }
                    } else {
                        SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -203, "");
                        UiHelper.showToast("login_failed");
                    }
                }
            }
        }).execute(url, postBody);
    }
}
