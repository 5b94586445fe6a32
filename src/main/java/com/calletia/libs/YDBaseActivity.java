package com.calletia.libs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;

/**
 * Base for the Unity host activity. Subclasses set sdkName, override the yd/SDK hooks, and talk
 * back to Unity through mPluginGameObject.
 */
public abstract class YDBaseActivity extends UnityPlayerActivity {
    public final String LOG_TAG = "YDLOG";
    protected final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    public Activity activity;

    protected Boolean isSDKInit = false;
    protected String sdkName = "defaultSDKName";
    protected String mPluginGameObject;
    protected YDUserInfo userInfo = new YDUserInfo();
    Bundle tsavedInstanceState;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "onCreate");
        ydOnCreate();
        Log.i(LOG_TAG, "onCreate finished");
    }

    /**
     * Order matters: activity must be set before ydCreateInit and the init hooks, which may read
     * it.
     */
    protected void ydOnCreate() {
        Log.i(LOG_TAG, "ydOnCreate");
        activity = this;

        ydCreateInit();

        // If the permission step throws, init still runs so the SDK is never left uninitialized by
        // a failed request.
        try {
            reuqestInitWithPermission();
        } catch (Exception e) {
            Log.i(LOG_TAG, e.toString());
            onInitSDKWapper();
        }
    }

    protected void ydCreateInit() {
        Log.i(LOG_TAG, "ydCreateInit");
    }

    protected void reuqestInitWithPermission() {
    }

    protected void onInitSDK() {
        Log.i(LOG_TAG, "onInitSDK");
    }

    abstract public void loginRequest();

    /**
     * mPluginGameObject is only set here, so every UnitySendMessage before this call targets a
     * null object name. The reply carries sdkName, not a status code.
     */
    public void YDSDKInit(String methodName, String lang) {
        ydSwitchSDKLang(lang);
        mPluginGameObject = methodName;
        onSDKInitResult(sdkName);
    }

    public void onSDKInitResult(String result){
        UnityPlayer.UnitySendMessage(mPluginGameObject, "onInitResult", result);
    }

    public void ydSendToGame(String method, String jsonStr) {
        UnityPlayer.UnitySendMessage(mPluginGameObject, method, jsonStr);
    }

    /**
     * Guarded by isSDKInit, so a second call from the permission path and the exception path runs
     * onInitSDK only once. The flag is set after onInitSDK, so if that throws, a later call
     * retries.
     */
    protected void onInitSDKWapper() {
        if (isSDKInit){
            return;
        }
        Log.i(LOG_TAG, "onInitSDKWapper Start Build: " + Build.VERSION.SDK_INT);

        onInitSDK();
        isSDKInit = true;
        Log.i(LOG_TAG, "onInitSDKWapper Finished");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(LOG_TAG, "onActivityResult: requestCode = " + requestCode + " resultCode = " + resultCode);
    }

    ///////////////////////////////////////////////////////
    ///////////////// YDSDK WAPPER FUNCIONS ///////////////
    ///////////////////////////////////////////////////////

    public void ydSwitchSDKLang(String lang) {
    }

    public void getInvitableFriends(String msg) {
    }

    public void getFriends() {
    }

    /**
     * Clipboard access is posted to the UI thread because Unity calls in from its own thread.
     */
    public void CopyStringToClipboard(final String playerIdStr)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("playerId", playerIdStr);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    public void onShowPayByOrderId(String orderId) throws JSONException {

    }

    public void purchaseProductRequest(final String productInfoJsonStr) throws JSONException
    {
    }

    public void onsdkReuqestSelfPay(String info) {
        UnityPlayer.UnitySendMessage(mPluginGameObject, "sdkReuqestSelfPay", info);
    }

    public void YDSDK_BindAccount(String accountType) {
    }

    public void YDSDK_ShowCustomService() {
    }

    public void ydFBShare(String gameName, String linkUrl, String comment, String imagePath) {
        Log.i(LOG_TAG, "ydFBShare: *** " + gameName);
    }

    public void ydFBLogout() {
        
    }

    public boolean ydIsLoginFB() {
        return false;
    }

    public String ydFBUID() {
        return "";
    }

    public void CreateNewAccount(String info)
    {
    }

    public void RoleInfoUpdate(
            String ServerId,
            String ServerName,
            String UserId,
            String UserName,
            String UserLv,
            String Vip
    ) {

    }

    public void SDKUserCenter(String parameter)
    {
    }

    public void ydLogout() {

    }


    public void ydSwitchUser() {
    }

    public void ydServerLoginSuccess(String jsonInfo) {
    }

}
