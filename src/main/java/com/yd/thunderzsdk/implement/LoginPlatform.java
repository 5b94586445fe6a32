/*
 * Contract for a login backend: setup, email login, sign-out, current-user lookup, and notices
 * about login state and bind requests.
 */
package com.yd.thunderzsdk.implement;

import com.yd.thunderzsdk.db.UserInfo2;

public interface LoginPlatform {

	public void init();

	public void loginWithMail(String mail,String passwd,String deviceid);

	public void signOut();

	public UserInfo2 getLoginUser();

	public void onLoginState(String loginType,boolean relogin);
	public void onBindRequest(String loginType);
}
