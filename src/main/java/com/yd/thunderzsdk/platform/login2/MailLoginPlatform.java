/*
 * Handles email/password sign-in and binding an email to the current account over HTTP. Both paths
 * take JSON with "email" and "pwd" keys and check the email format. They keep the raw text in
 * credentials and POST a JSON packet. Sign-in goes to loginUrl/mail and binding goes to
 * linkUrl/mail. On code 200, sign-in fills SDKHelper.userInfo from the response and dispatches
 * SDK_PLATFORM_SUCCESS. Binding succeeds only when the returned guid matches the current one, and
 * then it calls onBindSuccess. Either path saves credentials as "last_login_email" for later
 * logins with no info.
 */
package com.yd.thunderzsdk.platform.login2;

import android.content.Intent;
import android.os.Bundle;

import com.yd.thunderzsdk.PreferenceHelper;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;
import com.yd.thunderzsdk.ServerAuthManager;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.config.ServerConfig;
import com.yd.thunderzsdk.event.BaseEvent;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.PlatformHooks;
import com.yd.thunderzsdk.request.HttpRequestTask;

import org.json.JSONObject;

public class MailLoginPlatform implements PlatformHooks {
    /**
     * Raw JSON text of the latest request. Both HTTP callbacks read it when the response arrives,
     * so a newer request made before an older one finishes changes what the older one saves.
     */
    private String credentials = "";
    public MailLoginPlatform() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onLoginRequest(String info) {
        SDKLog.d("Mail SignIn");

        try {
            // Null or empty info falls back to the stored "last_login_email" JSON, which defaults
            // to an empty string.
            if (info == null || info.isEmpty()) {
                info = (String) PreferenceHelper.getInstance().get("last_login_email", "");
            }
            // Stored before parsing, so malformed text is kept here too. It only reaches
            // preferences after a code 200 response.
            credentials = info;
            // Malformed JSON or a missing key throws into the catch. For example, info "" with
            // nothing stored makes new JSONObject("") throw, which leads to the mail_format_error
            // toast and onLoginFailed(-1, -201, "").
            JSONObject json = new JSONObject(info);
            String email = json.getString("email");
            String pwd = json.getString("pwd");
            signInWithEmail(email, pwd);
        } catch (Exception e) {
            e.printStackTrace();
            SDKLog.e("Mail SignIn error ", e);
            UiHelper.showLoading(false);
            UiHelper.showToast("mail_format_error");

            SDKPlatform.getSDKPlatformInterface().onLoginFailed(-1, -201, "");
        }


    }

    @Override
    public void onStop() {
    }

    @Override
    public void onUpdateProvider(String info) {
        SDKLog.d("Mail SwitchSignIn");
        // Runs as a fresh login; nothing is signed out first.
        onLoginRequest(info);
    }

    @Override
    public void onBindRequest(String info) {
        String email = "";
        String password = "";
        try
        {

            // Parse failures here go to onFailedCallback(-2, -204) rather than onLoginFailed, and
            // the current backend, if any, is told mail login state is false.
            JSONObject json = new JSONObject(info);
            email = json.getString("email");
            password = json.getString("pwd");

        } catch (Exception e) {
            e.printStackTrace();
            SDKPlatform.getSDKPlatformInterface().onFailedCallback(-2,-204,"");
            UiHelper.showToast("mail_format_error");
            if(ServerAuthManager.getInstance().currentBackend!=null)
            {
                ServerAuthManager.getInstance().currentBackend.onLoginState("mail",false);
            }
            return;
        }

        // Same format check as sign-in, with the same reporting as a parse failure.
        if(!SDKHelper.isValidEmail(email))
        {
            SDKPlatform.getSDKPlatformInterface().onFailedCallback(-2,-204,"");
            UiHelper.showToast("mail_format_error");
            if(ServerAuthManager.getInstance().currentBackend!=null)
            {
                ServerAuthManager.getInstance().currentBackend.onLoginState("mail",false);
            }
            return;
        }

        // Binding posts to linkUrl, a different base from the loginUrl used by signInWithEmail.
        String urlPost = String.format("%s/%s", ServerConfig.linkUrl, "mail");
        JSONObject logInPacket = new JSONObject();

        try {
            logInPacket.put("deviceid", SDKHelper.deviceId);
            // The current account's guid from an earlier login. The response's guid must equal it
            // for the bind to count.
            logInPacket.put("puid", SDKHelper.userInfo.guid);
            logInPacket.put("email", email);
            logInPacket.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
            SDKPlatform.getSDKPlatformInterface().onFailedCallback(-2,-204,"");
            UiHelper.showToast("mail_format_error");
            if(ServerAuthManager.getInstance().currentBackend!=null)
            {
                ServerAuthManager.getInstance().currentBackend.onLoginState("mail",false);
            }
        }
        // Set only after validation passes, so a rejected bind leaves the previous credentials in
        // place.
        credentials = info;
        UiHelper.showLoading(true);
        // Set before the response arrives, so it stays "mail" even if the bind fails.
        SDKHelper.userStore.loginType = "mail";

        new HttpRequestTask(new BaseEvent<MailLoginPlatform>(this) {
            @Override
            public void onExcute(Bundle b) {
                UiHelper.showLoading(false);
                // A bundle with no "result" key only hides the loading indicator; no toast or
                // state callback follows.
                if (b.containsKey("result")) {
                    String content = b.getString("result");
                    if (content.length() > 0) {
                        try {
                            JSONObject json = new JSONObject(content);
                            int code = json.getInt("code");
                            if(code == 200)
                            {
                                String puid = json.getString("guid");
                                // Code 200 alone is not success. A guid that differs from the
                                // current one is logged and treated as bind_failed.
                                if(SDKHelper.userInfo.guid.equals(puid))
                                {
                                    SDKLog.d("email link success");
                                    UiHelper.showToast("bind_success");
                                    // Saved before the parsing below, so later onLoginRequest
                                    // calls with empty info sign in with these credentials.
                                    PreferenceHelper.getInstance().put("last_login_email",credentials);
                                    JSONObject cre = new JSONObject(credentials);

                                    String email = cre.getString("email");
                                    String pwd = cre.getString("pwd");

                                    String logintype = json.getString("loginType");

                                    // A "provider" value in the response is forwarded as "info" in
                                    // a FIREBASE_UPDATE_PROVIDER event.
                                    if (json.has("provider")) {
                                        String provider = json.getString("provider");
                                        Bundle b_provider = new Bundle();
                                        b_provider.putString("info", provider);
                                        EventManager.dispatch("FIREBASE_UPDATE_PROVIDER", b_provider);
                                    }
                                    // The user store keeps the email as guid and the password as
                                    // token, the same layout signInWithEmail uses.
                                    SDKHelper.userStore.guid = email;
                                    SDKHelper.userStore.token = pwd;
                                    SDKHelper.userStore.loginType = "mail";
                                    SDKHelper.saveLoginHistory(puid,logintype,email);

                                    if(ServerAuthManager.getInstance().currentBackend!=null)
                                    {
                                        ServerAuthManager.getInstance().currentBackend.onLoginState("mail",true);
                                    }
                                    // The bind payload is {"nickname": email, "history": ...}. A
                                    // failed put is only printed and the payload is still sent.
                                    JSONObject info = new JSONObject();
                                    try {
                                        info.put("nickname", email);
                                        info.put("history", SDKHelper.getLoginHistory());
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SDKPlatform.getSDKPlatformInterface().onBindSuccess(logintype, info.toString());

                                }
                                else
                                {
                                    SDKLog.d("email bind failed. cur guid:" + SDKHelper.userInfo.guid + " new bind guid:"+puid);
                                    UiHelper.showToast("bind_failed");
                                    if(ServerAuthManager.getInstance().currentBackend!=null) {
                                        ServerAuthManager.getInstance().currentBackend.onLoginState("mail", false);
                                    }
                                }
                            }
                            else
                            {
                                SDKLog.d("email bind failed. code:"+code);
                                String message = json.getString("message");
                                // Matches substrings of the server message: EMAIL_EXISTS gives
                                // mail_exit, WEAK_PASSWORD gives password_weak, and anything else
                                // gives bind_failed. A missing "message" key throws into the catch
                                // below.
                                if(message.contains("EMAIL_EXISTS")) {
                                    UiHelper.showToast("mail_exit");
                                }
                                else if(message.contains("WEAK_PASSWORD")) {
                                    UiHelper.showToast("password_weak");
                                }
                                else
                                {
                                    UiHelper.showToast("bind_failed");
                                }
                                if(ServerAuthManager.getInstance().currentBackend!=null) {
                                    ServerAuthManager.getInstance().currentBackend.onLoginState("mail", false);
                                }
                            }

                        } catch (Exception e) {
                            SDKLog.e("email bind failed",e);
                            UiHelper.showToast("bind_failed");
                            if(ServerAuthManager.getInstance().currentBackend!=null) {
                                ServerAuthManager.getInstance().currentBackend.onLoginState("mail", false);
                            }
                        }
                    } else {
                        SDKLog.d("email bind failed");
                        UiHelper.showToast("bind_failed");
                        if(ServerAuthManager.getInstance().currentBackend!=null) {
                            ServerAuthManager.getInstance().currentBackend.onLoginState("mail", false);
                        }
                    }
                }
            }
        }).execute(urlPost, logInPacket.toString());
    }
    private void signInWithEmail(String email,String password) {
        SDKLog.d("Mail SignIn: email: " + email);

        // An invalid email ends here with onLoginFailed(-1, -204, "") and no request.
        if(SDKHelper.isValidEmail(email)==false) {
            UiHelper.showLoading(false);
            UiHelper.showToast("mail_format_error");
            SDKPlatform.getSDKPlatformInterface().onLoginFailed(-1, -204, "");
            return;
        }


        String urlPost = String.format("%s/%s", ServerConfig.loginUrl, "mail");
        JSONObject logInPacket = new JSONObject();

        try {
            logInPacket.put("deviceid", SDKHelper.deviceId);
            // login_type is always "mail" for this endpoint.
            logInPacket.put("login_type", "mail");
            logInPacket.put("email", email);
            logInPacket.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
            UiHelper.showLoading(false);
            // A packet build failure is reported through onFailedCallback(-1, -204) with no toast.
            SDKPlatform.getSDKPlatformInterface().onFailedCallback(-1, -204, "");
            return;
        }
        // Filled before the response, so the store holds the attempted email and password even
        // when the server rejects them.
        SDKHelper.userStore.loginType = "mail";
        SDKHelper.userStore.guid = email;
        SDKHelper.userStore.token = password;
        SDKHelper.userStore.nickname = email;
        SDKLog.d("Mail post url: " + urlPost);
        new HttpRequestTask(new BaseEvent<MailLoginPlatform>(this) {
            @Override
            public void onExcute(Bundle b) {
                UiHelper.showLoading(false);
                // A bundle with no "result" key only hides loading and reports nothing.
                if (b.containsKey("result")) {
                    String content = b.getString("result");
                    if (content.length() > 0) {
                        try {
                            JSONObject json = new JSONObject(content);
                            int code = json.getInt("code");
                            if(code == 200) {
                                // Credentials are written before the fields below are read. If
                                // guid, token or loginType is missing, the JSONException still
                                // reports -202 while the preference is already saved.
                                PreferenceHelper.getInstance().put("last_login_email", credentials);
                                SDKHelper.userInfo.guid = json.getString("guid");
                                SDKHelper.userInfo.token = json.getString("token");
                                SDKHelper.userInfo.logintype = json.getString("loginType");

                                if (json.has("provider")) {
                                    String provider = json.getString("provider");
                                    Bundle b_provider = new Bundle();
                                    b_provider.putString("info", provider);
                                    EventManager.dispatch("FIREBASE_UPDATE_PROVIDER", b_provider);
                                }
                                // History is keyed by the server's guid and login type, with the
                                // email from userStore.guid as the third value.
                                SDKHelper.saveLoginHistory(SDKHelper.userInfo.guid, SDKHelper.userInfo.logintype, SDKHelper.userStore.guid);
                                // Success is signalled by this event, not by a direct interface
                                // callback.
                                EventManager.dispatch("SDK_PLATFORM_SUCCESS", null);
                                return;
                            }

                            String message = json.getString("message");
                            if(message.contains("EMAIL_NOT_FOUND")) {
                                UiHelper.showToast("username_not_exist");
                            }
                            else if(message.contains("INVALID_PASSWORD")) {
                                UiHelper.showToast("pwd_invalid");
                            }
                            else
                            {
                                UiHelper.showToast("login_failed");
                            }
                            // The third argument is the server code as text. For example, code 400
                            // with a message containing INVALID_PASSWORD gives the pwd_invalid
                            // toast and onLoginFailed(-101, -201, "400").
                            SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -201, String.valueOf(code));
                            return;
                        } catch (Exception e) {
                            // Unparseable JSON or a missing "code" or "message" key ends here with
                            // -202. An empty result string ends below with -203.
                            UiHelper.showToast("login_failed");
                            SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -202, "");
                            return;
                        }
                    } else {
                        UiHelper.showToast("login_failed");
                        SDKPlatform.getSDKPlatformInterface().onLoginFailed(-101, -203, "");
                        return;
                    }
                }
            }
        }).execute(urlPost, logInPacket.toString());
    }
}
