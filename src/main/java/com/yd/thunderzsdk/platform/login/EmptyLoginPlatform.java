/*
 * A LoginPlatform whose methods all do nothing except getLoginUser. That method returns the shared
 * SDKHelper.userStore, the same object FirebasePlatform returns, so the current user is read from
 * one place with either implementation.
 */
package com.yd.thunderzsdk.platform.login;

import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.db.UserInfo2;
import com.yd.thunderzsdk.implement.LoginPlatform;

public class EmptyLoginPlatform implements LoginPlatform {
    @Override
    public void init() {

    }

    @Override
    public void loginWithMail(String mail, String passwd, String deviceid) {

    }

    @Override
    public void signOut() {

    }

    @Override
    public UserInfo2 getLoginUser() {
        return SDKHelper.userStore;
    }

    @Override
    public void onLoginState(String loginType, boolean relogin) {

    }

    @Override
    public void onBindRequest(String loginType) {

    }
}
