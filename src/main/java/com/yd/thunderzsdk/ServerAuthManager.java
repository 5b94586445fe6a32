/*
 * Keeps two registries, login platforms (PlatformHooks) and login backends (LoginPlatform), keyed
 * by SDKConst enums, and routes login, switch, bind and logout through a chosen pair. Login and
 * switch record that pair in currentBackend and currentPlatform, show the loading view and hand
 * the request to the platform. init registers handlers for two events: BACKEND_LOGIN_AUTH_SUCCESS
 * copies guid, mail and nickname into SDKHelper.userStore, and BACKEND_LOGIN_TOKEN_SUCCESS stores
 * the token and ends in SDKManager.verifyLogin. Backends and platforms must be registered before
 * init or any login call looks them up.
 */
package com.yd.thunderzsdk;

import android.os.Bundle;

import com.yd.thunderzsdk.db.UserInfo2;
import com.yd.thunderzsdk.event.BaseEvent;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.LoginPlatform;
import com.yd.thunderzsdk.implement.PlatformHooks;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ServerAuthManager {

    static ServerAuthManager instance = null;
    /**
     * Set only by login and switchLogin; getUserInfo and logout read it.
     */
    public LoginPlatform currentBackend;
    public PlatformHooks currentPlatform;
    private Map<SDKConst.LOGIN_PLATFORM, PlatformHooks> platformLogins = new HashMap<>();
    private Map<SDKConst.LOGIN_BACKEND, LoginPlatform> backendLogins = new HashMap<>();

    public static ServerAuthManager getInstance() {
        if (instance == null) instance = new ServerAuthManager();
        return instance;
    }

    /**
     * The given backend key must already be registered, since getBackend returns null for an
     * unknown key. The backend is initialised first, then onStart runs on every registered
     * platform, and only then are the event handlers added.
     */
    public void init(SDKConst.LOGIN_BACKEND currentBackend) {
        SDKLog.d("ServerAuthManager::Init");
        LoginPlatform backend = getBackend(currentBackend);
        backend.init();
        SDKLog.d("ServerAuthManager::loginDictionary count: " + platformLogins.size());
        Collection<PlatformHooks> platforms = platformLogins.values();
        for (PlatformHooks platformHooks : platforms) {
            platformHooks.onStart();
        }

        EventManager.register("BACKEND_LOGIN_AUTH_SUCCESS", new BaseEvent<ServerAuthManager>(this) {
            @Override
            public void onExcute(Bundle data) {
                SDKHelper.userStore.guid = data.getString("guid");
                SDKHelper.userStore.mail = data.getString("mail");
                SDKHelper.userStore.nickname = data.getString("nickname");
            }
        });

        EventManager.register("BACKEND_LOGIN_TOKEN_SUCCESS", new BaseEvent<ServerAuthManager>(this) {
            @Override
            public void onExcute(Bundle data) {
                // With no owner, the SDK failure callback receives -1 and -102 with an empty
                // message instead of a login success.
                ServerAuthManager owner = getOwner();
                if (owner != null) {
                    // The token is written before notifyLoginSuccess so userStore already holds it
                    // when the user is logged and verified.
                    SDKHelper.userStore.token = data.getString("token");
                    owner.notifyLoginSuccess();
                } else {
                    SDKPlatform.getSDKPlatformInterface().onFailedCallback(
                            -1,
                            -102,
                            "");
                }
            }
        });
    }

    /**
     * Registering the same key again replaces the earlier backend; registerPlatform behaves the
     * same way.
     */
    public void registerBackend(SDKConst.LOGIN_BACKEND key, LoginPlatform platform) {
        backendLogins.put(key, platform);
    }

    /**
     * Unlike login, this skips the registry check and leaves currentBackend and currentPlatform
     * unchanged.
     */
    public void authorize(SDKConst.LOGIN_BACKEND backendKey, String mail, String token, String param) {
        LoginPlatform backend = getBackend(backendKey);
        backend.loginWithMail(mail, token, param);
    }

    /**
     * Both keys must be registered; otherwise only an error is logged, nothing changes and no
     * loading view appears. On a match the backend is re-initialised on every call before the
     * platform's onLoginRequest receives param.
     */
    public void login(
            SDKConst.LOGIN_PLATFORM platformKey,
            SDKConst.LOGIN_BACKEND backendKey,
            String param) {
        SDKLog.d("ServerAuthManager::Login " + platformKey.toString() + " backend: " + backendKey.toString());
        if (backendLogins.containsKey(backendKey)) {
            LoginPlatform backend = backendLogins.get(backendKey);
            if (platformLogins.containsKey(platformKey)) {
                UiHelper.showLoading(true);

                PlatformHooks platform = platformLogins.get(platformKey);
                currentBackend = backend;
                currentBackend.init();
                currentPlatform = platform;
                currentPlatform.onLoginRequest(param);
            } else {
                SDKLog.e("Can't find login platform: " + platformKey);
            }
        } else {
            SDKLog.e("Can't find backend: " + backendKey);
        }
    }

    public void registerPlatform(SDKConst.LOGIN_PLATFORM key, PlatformHooks platform) {
        platformLogins.put(key, platform);
    }

    public PlatformHooks getPlatformLogin(SDKConst.LOGIN_PLATFORM key) {
        return platformLogins.get(key);
    }

    /**
     * Null until login or switchLogin has chosen a backend.
     */
    public UserInfo2 getUserInfo() {
        if (currentBackend != null) {
            return currentBackend.getLoginUser();
        }
        return null;
    }

    public LoginPlatform getBackend(SDKConst.LOGIN_BACKEND currentBackend) {
        if (backendLogins.containsKey(currentBackend)) {
            return backendLogins.get(currentBackend);
        }
        return null;
    }

    /**
     * Same lookup and state change as login, but the platform receives onUpdateProvider instead of
     * onLoginRequest.
     */
    public void switchLogin(
            SDKConst.LOGIN_PLATFORM platformKey,
            SDKConst.LOGIN_BACKEND backendKey,
            String param) {
        SDKLog.d("ServerAuthManager::SwitchLogin " + platformKey.toString() + " backend: " + backendKey.toString());
        if (backendLogins.containsKey(backendKey)) {
            LoginPlatform backend = backendLogins.get(backendKey);
            if (platformLogins.containsKey(platformKey)) {
                UiHelper.showLoading(true);
                PlatformHooks platform = platformLogins.get(platformKey);
                currentBackend = backend;
                currentBackend.init();
                currentPlatform = platform;
                currentPlatform.onUpdateProvider(param);
            } else {
                SDKLog.e("Can't find login platform: " + platformKey);
            }
        } else {
            SDKLog.e("Can't find backend: " + backendKey);
        }
    }

    /**
     * Needs a prior login or switchLogin to have set both current fields; the backend signs out
     * before the platform stops.
     */
    public void logout() {
        currentBackend.signOut();
        currentPlatform.onStop();
    }

    /**
     * Passes param to the backend's and then the platform's onBindRequest, without touching the
     * current pair or the loading view.
     */
    public void logoutPlatform(
            SDKConst.LOGIN_PLATFORM platformKey,
            SDKConst.LOGIN_BACKEND backendKey,
            String param) {
        if (backendLogins.containsKey(backendKey)) {
            LoginPlatform backend = backendLogins.get(backendKey);
            if (platformLogins.containsKey(platformKey)) {
                PlatformHooks platform = platformLogins.get(platformKey);
                backend.onBindRequest(param);
                platform.onBindRequest(param);
            } else {
                SDKLog.e("Can't find login platform: " + platformKey);
            }
        } else {
            SDKLog.e("Can't find backend: " + backendKey);
        }
    }

    /**
     * Logs the user store, then hands over to SDKManager.verifyLogin.
     */
    public void notifyLoginSuccess() {
        SDKLog.d("UserInfo: " + SDKHelper.userStore.describe());
        SDKManager.verifyLogin();
    }
}
