/*
 * Performs a guest login with no network call. onStart copies the device ID. onLoginRequest sets
 * the user store to loginType "guest", the device ID as guid and the "guest" string resource as
 * nickname, then dispatches BACKEND_LOGIN_TOKEN_SUCCESS. A provider switch repeats the login, and
 * the other hooks do nothing.
 */
package com.yd.thunderzsdk.platform.login2;

import android.content.Intent;
import android.os.Bundle;

import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.PlatformHooks;

public class GuestLoginPlatform implements PlatformHooks {
    /**
     * Remains empty until onStart, so a login before onStart stores an empty guid.
     */
    private String deviceId = "";

    @Override
    public void onStart() {
        deviceId = SDKHelper.deviceId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onLoginRequest(String info) {
        SDKHelper.userStore.loginType = "guest";
        Bundle b = new Bundle();
        // The bundle carries a fixed token value, not one derived from the device.
        b.putString("token", "password");
        SDKHelper.userStore.guid = deviceId;
        SDKHelper.userStore.nickname = SDKHelper.getStringResource(SDKHelper.currentActivity,"guest");
        EventManager.dispatch("BACKEND_LOGIN_TOKEN_SUCCESS", b);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onUpdateProvider(String info) {
        onLoginRequest(info);
    }

    @Override
    public void onBindRequest(String info) {

    }
}
