package com.calletia.lotank;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.calletia.libs.YDBaseActivity;
import com.calletia.libs.YDHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;
import com.yd.thunderzsdk.UIRunnable;
import com.yd.thunderzsdk.db.SDKPlatformUser;
import com.yd.thunderzsdk.implement.SDKPlatformInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity-facing activity that forwards game requests to SDKPlatform and relays SDK callbacks as
 * JSON through ydSendToGame.
 */
public class YDUnityActivity extends YDBaseActivity {
    /**
     * Set in ydCreateInit; debugLog fails with NullPointerException if called before the activity
     * is created.
     */
    public static YDUnityActivity instance;

    Locale oldLocale;
    MySDKPlatformInterface mySDKPlatformInterface = new MySDKPlatformInterface();
	
	public YDMsgHandler myHandler = null;

    public String payOrderId = "";
    public ArrayList<String> billPayInfos = new ArrayList<String>();

    final int LoginActiveId = 1;
    final int pruchaseActiveId = 2;
    final int testActiveId = 3;
    final String gameChannelId = "2000100001";

    String mCkey = "";

    public String lastPurchaseJson = "";

    private String[] permissionsNeededList = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public String inviteMsg = "";

    /**
     * Holds the activity weakly so queued messages do not keep it alive; if it is already
     * collected, mOuter.get() is null and the calls below throw.
     */
    public static class YDMsgHandler extends Handler {
        private WeakReference<YDUnityActivity> mOuter;
        public YDMsgHandler(YDUnityActivity activity) {
            mOuter = new WeakReference<YDUnityActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final YDUnityActivity activity = mOuter.get();
            switch(msg.what){
                case 1000:
                    activity.showOGMenu(true);
                    break;
                // Message 102 expects a "msg" string; anything other than "enable" hides the menu,
                // and a missing value throws on equals.
                case 102:
                    String order = msg.getData().getString("msg");
                    if (order.equals("enable"))
                    {
                        activity.showOGMenu(true);
                    }
                    else
                    {
                        activity.showOGMenu(false);
                    }
                    break;
            }
        }
    }

    @Override
    protected void ydCreateInit() {
        super.ydCreateInit();

        sdkName = "calletia";

        instance = this;
    }

    @Override
    protected void onInitSDK() {
        super.onInitSDK();

        SDKPlatform.setSDKPlatformInterface(mySDKPlatformInterface);
        SDKPlatform.onCreate(this);

        YDHelper.getFBKeyHash(this);

    }

    /**
     * Every SDK lifecycle forward is skipped until onInitSDKWapper has run, since
     * SDKPlatform.onCreate has not been called yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isSDKInit){
            return;
        }
        SDKPlatform.onResume(activity);
        JPushInterface.onResume(activity);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (!isSDKInit){
            return;
        }
        SDKPlatform.onPause(this);
        JPushInterface.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSDKInit) {
            SDKPlatform.onDestroy(this);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (!isSDKInit) {
            return;
        }
        SDKPlatform.onStart(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isSDKInit) {
            return;
        }
        SDKPlatform.onRestart(this);
    }
    /**
     * Unlike the other callbacks, onStop forwards to SDKPlatform even when isSDKInit is false.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SDKPlatform.onStop(this);
    }

    @Override
    public void loginRequest() {
        // UIRunnable carries its Bundle into run(params); null here because login takes no
        // arguments.
        UIRunnable task = new UIRunnable(null) {
            public void run(Bundle params) {
                SDKPlatform.login("", "");
            }
        };
        runOnUiThread(task);
    }

    public void loginSwitch(String _platform, String _ptName) {

        final Bundle params = new Bundle();
        params.putString("platform",_platform);
        params.putString("ext",_ptName);

        UIRunnable task = new UIRunnable(params) {
            public void run(Bundle params) {
                String _platform = params.getString("platform");
                String _ptName = params.getString("ext");

                SDKPlatform.switchLogin(_platform,_ptName);
            }
        };
        runOnUiThread(task);
    }

    public void exit() {
        SDKPlatform.exit();
    }

    public static void debugLog(final String debugText){
        instance.showLog(debugText);
    }

    public void sendMsgHandle(String what, String msg)
    {
    }

    public void showLog(String log) {
    }

    public void onShowPayByOrderId(final String info) throws JSONException
    {
        lastPurchaseJson = info;
        YDUnityActivity.this.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                SDKPlatform.toPay(info);
            }});
    }

    @Override
    protected void reuqestInitWithPermission(){
        onInitSDKWapper();
    }

    public void requestExternalStorage()
    {
        Log.i(LOG_TAG, "***** requestExternalStorage");
        try {
            // On API 23+ the locale is reset to the default and the permission is asked for; the
            // game gets ExternalStorageSuccess in onRequestPermissionsResult once it is granted,
            // and the game's locale is put back there.
            if (Build.VERSION.SDK_INT >= 23) {
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                oldLocale = configuration.locale;
                configuration.locale = Locale.getDefault();
                String defalutLang = configuration.locale.toString();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());

                Log.i(LOG_TAG, "***** reuqestInitWithPermission langKey: " + defalutLang);
                requestPermissions(permissionsNeededList, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            else {
                ydSendToGame("ExternalStorageSuccess", "");
            }
        } catch(Exception exc){
            Log.i(LOG_TAG, exc.toString());
            ydSendToGame("ExternalStorageSuccess", "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ydSendToGame("ExternalStorageSuccess", "");
        } else {
            YDHelper.showNotice(this, getString(YDHelper.getRId(activity, "string", "permission_writeexternalstorage")));
        }
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = oldLocale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKPlatform.onActivityResult(requestCode, resultCode, data);
    }

    public void ydTrackEvent(String revenueInfo) {
        Log.i(LOG_TAG, "ydTrackEvent: " + revenueInfo);
    }

    public void ydTrackRevenue(String revenueInfo) {
    }

    public void ydSwitchSDKLang(String lang) {
        Log.i(LOG_TAG, "ydSwitchSDKLang: " + lang);
    }

    public void YDSDK_CustomReigster(final String userName, final String password, final String displayName) {
        Log.i(LOG_TAG, "YDSDK_Reigster: email " + userName);
        final Bundle params = new Bundle();
        params.putString("email",userName);
        params.putString("password", password);
        params.putString("nickName", displayName);
        UIRunnable task = new UIRunnable(params) {
            public void run(Bundle params)
            {
                String account = params.getString("email");
                String password = params.getString("password");
                String nick = params.getString("nickName");

                SDKPlatform.registerCustomAccount(account, password, nick);
            }
        };

        runOnUiThread(task);
    }

    public void YDSDK_BindAccount(final String ptName, final String extFlags) {
        Log.i(LOG_TAG, "ydBindAccount: " + ptName);

        final Bundle params = new Bundle();
        params.putString("platform", ptName);
        params.putString("ext", extFlags);

        UIRunnable task = new UIRunnable(params) {
            public void run(Bundle params)
            {
                String platformName = params.getString("platform");
                String extFlags = params.getString("ext");

                SDKPlatform.bindAccount(platformName, extFlags);
            }
        };

        runOnUiThread(task);
    }

    @Override
    public void CreateNewAccount(String UserId) {
    }

    public void platformShare(final String platformName, final String linkUrl, final String imagePath) {
        final Bundle params = new Bundle();
        params.putString("type",platformName);
        params.putString("linkurl",linkUrl);
        params.putString("imagePath",imagePath);
        UIRunnable task = new UIRunnable(params) {
            public void run(Bundle params)
            {
                String platformName = params.getString("type");
                String linkUrl = params.getString("linkurl");
                String imagePath = params.getString("imagePath");

                SDKPlatform.Share(platformName, linkUrl, imagePath);
            }
        };
        runOnUiThread(task);
    }

    public void getInvitableFriends(String msg) {
        inviteMsg = msg;
    }

    public void ydFBShare(String message, String content, String link, String imagePath) {
        Log.i(LOG_TAG, "ydFBShare: *** " + message);

    }

    public void ydLogout() {
        SDKPlatform.logout();
    }

    public void showOGMenu(final boolean showed){
    }

    /**
     * An empty string shows a toast and changes nothing. Any missing key throws JSONException
     * after the earlier fields are already assigned, so userInfo can be partly updated and
     * SDKPlatform is not told.
     */
    public void ydServerLoginSuccess(String jsonInfo) {
        if (jsonInfo.isEmpty()) {
            YDHelper.showNotice(this, "invalid login information.");
        }
        else {
            Log.i(LOG_TAG, "ydServerLoginSuccess");

            JSONObject serverInfo = null;

            try {
                serverInfo = new JSONObject(jsonInfo);
                userInfo.serverID = serverInfo.getString("ServerId");
                userInfo.serverName = serverInfo.getString("ServerName");
                userInfo.serverType = serverInfo.getString("ServerType");
                userInfo.roleID = serverInfo.getString("UserId");
                userInfo.roleName = serverInfo.getString("UserName");
                userInfo.roleLevel = serverInfo.getString("UserLv");
                SDKPlatform.setPlatformUserInfo(
                        serverInfo.getString("ServerId"),
                        serverInfo.getString("ServerName"),
                        serverInfo.getString("ServerType"),
                        serverInfo.getString("UserName"),
                        serverInfo.getString("UserId")
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void ydSwitchUser() {
    }

    public void SDKUserCenter(String showTabName) {
    }

    public void YDSDK_ShowCustomService() {
    }

    public void ydFBLogout() {
    }

    public boolean ydIsLoginFB() {
        return false;
    }

    public String ydFBUID() {
        return "";
    }

    private class MySDKPlatformInterface implements SDKPlatformInterface {
        @Override
        public void onFailedCallback(int stage, int errorCode, String result) {

        }

        /**
         * The failure reaches Unity as a JSON envelope whose "msg" is itself a JSON string, so the
         * game must parse twice.
         */
        @Override
        public void onLoginFailed(int stage, int errorCode, String result) {
            try {
                JSONObject jUnity = new JSONObject();
                jUnity.put("method", "onLoginFailed");

                JSONObject jMsgInfo = new JSONObject();
                jMsgInfo.put("failedID", stage);
                jMsgInfo.put("code", errorCode);
                jMsgInfo.put("ext", result);

                jUnity.put("msg", jMsgInfo.toString());

                ydSendToGame("sdkMessengerBroadcost", jUnity.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSocialFriendCallback(int code, int service, int friend, String data) {

        }

        /**
         * Only reacts to the share action (0); a result of 0 means success, and any other value
         * sends an empty string as failure.
         */
        @Override
        public void onSocialRequestCallback(int platform, int action, int result, int user) {
            if (action == 0)
            {
                if (result == 0)
                {
                    //分享成功
                    ydSendToGame("sdkShareRespond", "success");
                }
                else
                {
                    //分享失败
                    ydSendToGame("sdkShareRespond", "");
                }
            }
        }

        /**
         * The login result is sent to the game under onLoginResult. A null user sends nothing, and
         * email is always empty.
         */
        @Override
        public void onReloadGame(SDKPlatformUser sdkPlatformUser) {
            if (null == sdkPlatformUser)
            {
                return;
            }

            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("userId", sdkPlatformUser.guid);
                jsonObj.put("loginToken", sdkPlatformUser.token);
                jsonObj.put("ptName", sdkName);
                jsonObj.put("loginPtName", sdkName);
                jsonObj.put("loginType", sdkPlatformUser.logintype);
                jsonObj.put("loginHistory", sdkPlatformUser.loginHistory);
                jsonObj.put("email", "");
                ydSendToGame("onLoginResult", jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPaySuccess(String orderid) {
            ydSendToGame("onPayResult", orderid);
        }

        /**
         * Same double-encoded envelope as onLoginFailed, with method "SdkBindSucess".
         */
        @Override
        public void onBindSuccess(String ptName, String ext)
        {
            SDKLog.d("onBindSuccess: platform = " + ptName + " ext = " + ext);

            try {
                JSONObject jUnity = new JSONObject();
                jUnity.put("method", "SdkBindSucess");

                JSONObject jMsgInfo = new JSONObject();
                jMsgInfo.put("platform", ptName);
                jMsgInfo.put("ext", ext);

                jUnity.put("msg", jMsgInfo.toString());

                ydSendToGame("sdkMessengerBroadcost", jUnity.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBindInit(String bindInfo) {
            SDKLog.d("onBindInit: " + bindInfo);

            try {
                JSONObject jUnity = new JSONObject();
                jUnity.put("method", "SdkBindInit");

                jUnity.put("msg", bindInfo);

                ydSendToGame("sdkMessengerBroadcost", jUnity.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
