/*
 * Fetches the server endpoints once per process and keeps them in static fields. loadConfig either
 * runs its callback at once when loginUrl is set, or shows the loading view, parks the callback
 * and starts a request to a check URL built from string resources. The reply's sso_url and pay_url
 * fill URL templates taken from resources; the loading view is then hidden and the parked callback
 * runs with a null Bundle.
 */
package com.yd.thunderzsdk.config;

import android.os.Bundle;

import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.request.HttpRequestTask;
import com.yd.thunderzsdk.event.BaseEvent;

import org.json.JSONObject;

public class ServerConfig {
    /**
     * An empty value means the config is not loaded yet; loadConfig tests loginUrl for this.
     */
    public static String loginUrl="";
    public static String registerUrl="";
    public static String linkUrl="";
    public static String payUrl="";
    public static String paySandboxUrl="";
    public static String ssoUrl="";

    /**
     * Holds one waiting caller at most and is cleared after it runs.
     */
    public static BaseEvent<Bundle> pendingCallback;
    public static void fetchConfig() {
        // Resources "a" for sdk_url and "k" for the sign key give the URL "a/check/k".
        String urlRequest = String.format("%s/check/%s",
                SDKHelper.getStringResource(null, "sdk_url"),
                SDKHelper.getStringResource(null, "calletia_sdk_signkey"));
        // The body carries publickey and gamecode; a failed put is only printed, and whatever was
        // added is still sent.
        JSONObject data =new JSONObject();
        try {
            data.put("publickey", SDKHelper.getStringResource(null, "calletia_sdk_publickey"));
            data.put("gamecode", SDKHelper.getStringResource(null, "calletia_sdk_gamecode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequestTask request = new HttpRequestTask(new BaseEvent<ServerConfig>(null) {
            @Override
            public void onExcute(Bundle data){
                SDKLog.d("op respond.");
                // A reply without a result key is ignored, leaving the loading view and pending
                // callback as they are.
                if (data.containsKey("result")) {
                    String str = data.getString("result");
                    if (str.length() > 0) {
                        try {
                            JSONObject jObject = new JSONObject(str);
                            ssoUrl = jObject.getString("sso_url");
                            // Each template's %s takes ssoUrl, so a template "%s/login" with
                            // sso_url "s" yields "s/login".
                            loginUrl = String.format(SDKHelper.getStringResource(null, "login_url"), ssoUrl);
                            registerUrl = String.format(SDKHelper.getStringResource(null, "register_url"), ssoUrl);
                            linkUrl = String.format(SDKHelper.getStringResource(null, "link_url"), ssoUrl);
                            // A missing key throws before later fields are set: a reply lacking
                            // pay_url still fills loginUrl, registerUrl and linkUrl but leaves
                            // payUrl and paySandboxUrl as before.
                            payUrl = String.format(SDKHelper.getStringResource(null, "pay_url"), jObject.getString("pay_url"));
                            paySandboxUrl = SDKHelper.getStringResource(null, "pay_sandbox_url");
                        } catch (Exception e) {
                            SDKLog.e("request Op Info",e);
                        }
                    } else {
                        SDKLog.e("request Op Info Failed");
                    }

                    // The loading view is hidden and the waiting caller is resumed once the reply
                    // is read; where it was empty or lacked a URL, a login then fails on that URL.
                    UiHelper.showLoading(false);
                    if(pendingCallback != null) {
                        pendingCallback.onExcute(null);
                        pendingCallback = null;
                    }
                }
            }
        },10);

        request.execute(urlRequest, data.toString());
    }
    /**
     * The callback always receives null, never a Bundle.
     */
    public static void loadConfig(BaseEvent<Bundle> callback) {
        // While the config is unloaded, it is asked for again and only the last caller is kept; an
        // earlier pending callback is replaced.
        if(loginUrl.isEmpty()){
            UiHelper.showLoading(true);
            pendingCallback=callback;
            fetchConfig();
        }else{
            callback.onExcute(null);
        }
    }
}
