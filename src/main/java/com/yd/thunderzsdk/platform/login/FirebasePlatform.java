/*
 * Connects Firebase Authentication to the SDK's event bus: init() gets the FirebaseAuth instance,
 * signs out any cached session and registers handlers for four event keys, which route Google and
 * Facebook tokens, provider lists and auth-reload requests into private methods. A token becomes
 * an AuthCredential kept in the credential field; if onBindRequest armed pendingBind, it is linked
 * to the current Firebase user, otherwise it signs in through signInListener, which dispatches
 * BACKEND_LOGIN_AUTH_SUCCESS and then BACKEND_LOGIN_TOKEN_SUCCESS. Mail login goes through an HTTP
 * task instead, and guest or mail sessions are mirrored into Firebase by email/password sign-in.
 * Results reach the game through SDKPlatform's interface callbacks and UiHelper toasts.
 */
package com.yd.thunderzsdk.platform.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.yd.thunderzsdk.PreferenceHelper;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.SDKLog;
import com.yd.thunderzsdk.SDKPlatform;
import com.yd.thunderzsdk.UiHelper;
import com.yd.thunderzsdk.request.HttpRequestTask;
import com.yd.thunderzsdk.config.ServerConfig;
import com.yd.thunderzsdk.db.UserInfo2;
import com.yd.thunderzsdk.event.BaseEvent;
import com.yd.thunderzsdk.event.EventManager;
import com.yd.thunderzsdk.implement.LoginPlatform;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebasePlatform implements LoginPlatform {

    /**
     * Assigned only in init() and then replaced by the instance each auth-state callback receives;
     * null before init(), so signOut() depends on init() having run.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * Guards init() so the initial sign-out and the four EventManager registrations happen at most
     * once per instance; because EventManager appends, a second registration would run every
     * handler twice.
     */
    private boolean initialized=false;
    /**
     * Set by onBindRequest and cleared by init, onLoginState and the next Google or Facebook
     * token. While it is true, the next incoming credential is linked to the signed-in user
     * instead of being used to sign in.
     */
    private boolean pendingBind=false;
    /**
     * The last credential built from a Google or Facebook token. signInListener reads its sign-in
     * method to choose loginType, and the "already in use" dialog signs in with it again.
     */
    private AuthCredential credential=null;

    /**
     * Handler body for FIREBASE_GOOGLE_LOGIN_AUTH. The bundle must hold a GoogleSignInAccount
     * under "GoogleSignInAccount"; only its ID token is used, since the access-token argument is
     * null.
     */
    private void signInWithGoogle(Bundle bundle) {
        GoogleSignInAccount account=(GoogleSignInAccount)bundle.get("GoogleSignInAccount");
        SDKLog.d("firebaseAuthWithGoogle:" + account.getId());
        credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Clearing the flag before linking means one bind request consumes exactly one credential,
        // and later tokens sign in normally.
        if(pendingBind){
            pendingBind=false;
            SDKLog.d("当前已经登陆，进入绑定阶段");
            linkCredential(credential);
        }else {
            SDKLog.d("当前没有登陆，进入登陆阶段");
            // Set before the asynchronous sign-in; signInListener derives loginType again from the
            // credential when it succeeds.
            SDKHelper.userStore.loginType="google";
            // The activity-scoped overload ties the listener to SDKHelper.currentActivity, so the
            // Tasks API drops it if that activity stops before completion.
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(SDKHelper.currentActivity, signInListener);
        }
    }

    /**
     * Shared completion handler for every credential sign-in: Google, Facebook, and the dialog
     * shown when a credential is already in use. On success it first sends guid, mail and
     * nickname, then fetches the ID token and sends it in a second event. On failure it reports
     * stage -1 with code -2.
     */
    private  OnCompleteListener<AuthResult> signInListener= new OnCompleteListener<AuthResult>() {
       @Override
       public void onComplete(@NonNull Task<AuthResult> task) {
           if (task.isSuccessful()) {
               SDKLog.d("signInWithCredential:success");

               FirebaseUser user = firebaseAuth.getCurrentUser();

               // Google credentials have sign-in method "google.com" and Facebook ones
               // "facebook.com", so the substring maps them to the short names; any other method
               // leaves loginType as it was.
               if (credential.getSignInMethod().contains("google"))
                   SDKHelper.userStore.loginType = "google";
               else if (credential.getSignInMethod().contains("facebook"))
                   SDKHelper.userStore.loginType = "facebook";

               UserInfo userInfo=null;
               // Takes the first provider entry whose providerId contains loginType; for example,
               // loginType "google" matches providerId "google.com".
               List<? extends UserInfo> list = user.getProviderData();
               for(int i=0;i<list.size();++i){
                   UserInfo info=list.get(i);
                   if(info!=null && info.getProviderId().contains(SDKHelper.userStore.loginType)){
                       userInfo=info;
                       break;
                   }
               }

               // The nickname is the provider email when loginType is the "google" literal, and
               // the provider display name otherwise.
               Bundle bundle = new Bundle();
               bundle.putString("guid", user.getUid());
               bundle.putString("mail", userInfo.getEmail());
               bundle.putString("nickname", (SDKHelper.userStore.loginType=="google")?userInfo.getEmail():userInfo.getDisplayName());
               EventManager.dispatch("BACKEND_LOGIN_AUTH_SUCCESS", bundle);

               SDKLog.d("lastCredential getSignInMethod = " + credential.getSignInMethod()+" SDKHelper.userStore.loginType = "+SDKHelper.userStore.loginType);

               // forceRefresh true fetches a new ID token from Firebase rather than a cached one.
               // Because the token arrives in a separate later event, listeners see the guid and
               // mail before the token.
               user.getIdToken(true).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                   @Override
                   public void onSuccess(GetTokenResult result) {
                       String token = result.getToken();
                       Bundle bundle = new Bundle();
                       bundle.putString("token", token);
                       EventManager.dispatch("BACKEND_LOGIN_TOKEN_SUCCESS", bundle);
                   }
               }).addOnFailureListener(new OnFailureListener() {
                   @Override
                   public void onFailure(@NonNull Exception e) {
                       // A token failure uses code -102 while a failed sign-in uses -2, so the
                       // game can tell which step broke.
                       UiHelper.showLoading(false);
                       UiHelper.showToast("login_failed");
                       SDKPlatform.getSDKPlatformInterface().onLoginFailed(-1,-102,"");
                   }
               });

           } else {
               SDKLog.w("signInWithCredential:failure", task.getException());
               UiHelper.showLoading(false);
               UiHelper.showToast("login_failed");
               SDKPlatform.getSDKPlatformInterface().onLoginFailed(-1,-2,"");
           }
       }
   };

    /**
     * Adds the credential as another provider of the current Firebase user. With no current user,
     * the bind is abandoned and FIREBASE_LOAD_AUTH is dispatched, which runs
     * loadFirebaseAuth(false) to restore the email/password session; the user has to request the
     * bind again.
     */
    private void linkCredential(AuthCredential credential){
        if(firebaseAuth.getCurrentUser()==null){
            SDKLog.e("Firebase Auth dont init");
            UiHelper.showLoading(false);
            UiHelper.showToast("net_check");
            EventManager.dispatch("FIREBASE_LOAD_AUTH",null);
            return;
        }

        SDKLog.d("cur provider id = "+firebaseAuth.getCurrentUser().getProviderId());
        SDKLog.d("credential provider = "+credential.getProvider());

        // Two checks reject a provider already on the account, one against the user's top-level
        // provider id and one against its full provider list, so linking a Google credential fails
        // early when "google.com" is already present.
        if(credential.getProvider()==firebaseAuth.getCurrentUser().getProviderId()){
            SDKLog.e("Firebase providers 1");
            UiHelper.showLoading(false);
            UiHelper.showToast("bind_failed_same_platform");
            return;
        }else if(firebaseAuth.getCurrentUser().getProviders().contains(credential.getProvider())){
            SDKLog.e("Firebase providers 2");
            UiHelper.showLoading(false);
            UiHelper.showToast("bind_failed_same_platform");
            return;
        }

        SDKLog.e("Firebase link start..");
        firebaseAuth.getCurrentUser()
                .linkWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        SDKLog.d("linkWithCredential onComplete !");

                        // The loading indicator is hidden before branching, so success and failure
                        // both clear it.
                        UiHelper.showLoading(false);
                        if (task.isSuccessful()) {
                            SDKLog.d("Successfully linked !");
                            AuthResult result = task.getResult();
                            UiHelper.showToast("bind_success");
                            // A successful link with no result or no additional user info shows
                            // only the success toast; onBindSuccess is not called.
                            if (result != null) {
                                FirebaseUser firebaseUser = result.getUser();
                                AdditionalUserInfo userInfo = result.getAdditionalUserInfo();
                                if (userInfo != null) {
                                    SDKLog.d("additionalUserInfo.getProviderId() = "+userInfo.getProviderId());
                                    JSONObject jsonObject;
                                    // The profile key depends on the provider: the Google profile
                                    // gives "email", the Facebook one "name". That value is saved
                                    // as the nickname in login history and sent to onBindSuccess
                                    // as {"nickname": ..., "history": ...}.
                                    if (userInfo.getProviderId().contains("google")) {
                                        String nickname = (String) userInfo.getProfile().get("email");
                                        SDKHelper.saveLoginHistory(firebaseUser.getUid(), "google", nickname);
                                        jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("nickname", nickname);
                                            jsonObject.put("history",SDKHelper.getLoginHistory());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        SDKPlatform.getSDKPlatformInterface().onBindSuccess("google", jsonObject.toString());
                                    } else if (userInfo.getProviderId().contains("facebook")) {
                                        String nickname = (String) userInfo.getProfile().get("name");
                                        SDKHelper.saveLoginHistory(firebaseUser.getUid(), "facebook", nickname);
                                        jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("nickname", nickname);
                                            jsonObject.put("history",SDKHelper.getLoginHistory());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        SDKPlatform.getSDKPlatformInterface().onBindSuccess("facebook", jsonObject.toString());
                                    }
                                }
                            }
                        }else{
                            SDKLog.d(" linking failed");
                            try{
                                if(task.getException() instanceof FirebaseAuthException) {
                                    String errorCode = ((FirebaseAuthException) task.getException()).getErrorCode();
                                    SDKLog.e("Error linking " + errorCode);
                                    // Only ERROR_CREDENTIAL_ALREADY_IN_USE is handled specially.
                                    // The credential belongs to another account, so a dialog
                                    // offers to log in with that account through signInListener,
                                    // and the early return skips the bind_failed toast. Every
                                    // other error code falls through to bind_failed.
                                    switch (errorCode) {
                                        case "ERROR_CREDENTIAL_ALREADY_IN_USE": {
                                            SDKHelper.showBindExistDialog(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SDKLog.d("use current user to login");
                                                    UiHelper.showLoading(true);
                                                    // Uses the credential field, which equals the
                                                    // parameter here, since both callers pass the field.
                                                    firebaseAuth.signInWithCredential(FirebasePlatform.this.credential).addOnCompleteListener(SDKHelper.currentActivity, signInListener);
                                                }
                                            });
                                            return;
                                        }
                                    }
                                }else{
                                    SDKLog.e("Error linking "+task.getException().getLocalizedMessage());
                                }
                                UiHelper.showToast("bind_failed");
                            }catch (Exception ex){
                                // Any exception thrown while inspecting the failure still ends in
                                // the bind_failed toast.
                                SDKLog.e("Exception linking "+ex.getLocalizedMessage(),ex);
                                UiHelper.showToast("bind_failed");
                            }
                        }
                    }
                });
    }

    private void loadFirebaseAuth(boolean isReLoginServer) {
        SDKLog.d("FirebasePlatform::LoadFireBaseAuth");
        SDKLog.d("logintype = "+SDKHelper.userInfo.logintype);
        // Skipped when not forced and Firebase's current uid already equals
        // SDKHelper.userInfo.guid; onLoginState passes true to force a new sign-in. The check
        // reads userInfo, while the sign-in below reads userStore.
        if (!isReLoginServer && (firebaseAuth.getCurrentUser() != null && firebaseAuth.getCurrentUser().getUid().equals(SDKHelper.userInfo.guid))) {
            SDKLog.d("mAuth has init.");
            return;
        }
        String usermail="";
        boolean loginfirebase = false;
        // only guest and mail accounts sign in to Firebase with email and password
        usermail=SDKHelper.userStore.guid;
        if(SDKHelper.userStore.loginType.equals("guest")){
            usermail=usermail+"@guest.com";
            loginfirebase=true;
        }else if(SDKHelper.userStore.loginType.equals("mail")){
            loginfirebase=true;
        }else {
            loginfirebase=false;
        }

        if (loginfirebase) {
            SDKLog.d("请求初始化firebase auth. logtype: "+SDKHelper.userStore.loginType);
            // The outcome is only logged; neither success nor failure reaches the game through a
            // callback.
            firebaseAuth.signInWithEmailAndPassword(usermail, SDKHelper.userStore.token).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        SDKLog.d("请求初始化firebase auth ok...................");
                        AuthResult authResult = task.getResult();
                        if(authResult!=null){
                            SDKLog.d("authResult guid = "+authResult.getUser().getUid());
                            SDKLog.d("authResult getProviderId = "+authResult.getUser().getProviderId());
                            SDKLog.d("mAuth.getCurrentUser() guid = "+firebaseAuth.getCurrentUser().getUid());
                            SDKLog.d("mAuth.getCurrentUser() getProviderId = "+firebaseAuth.getCurrentUser().getProviderId());
                            List<String> providerIds = firebaseAuth.getCurrentUser().getProviders();
                            for(int i=0;i<providerIds.size();++i){
                                SDKLog.d("---> " + providerIds.get(i));
                            }
                        }
                    } else {
                        SDKLog.e("请求初始化firebase auth failed", task.getException());
                    }
                }
            });
        }
    }


    private void loadBindInfo(String bindInfo) {
        SDKLog.d("LoadBindInfo");
        try{
            JSONArray jsonArray = new JSONArray(bindInfo);
            JSONObject jsonObject=new JSONObject();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject obj = (JSONObject)jsonArray.get(i);
                if(obj!=null){
                    String providerId = obj.getString("providerId");
                    if(providerId.contains("google"))
                        jsonObject.put("google", obj.getString("email"));
                    else if(providerId.contains("facebook"))
                        jsonObject.put("facebook", obj.getString("displayName"));
                    else if(providerId.contains("password")) {
                        String usermail = obj.getString("email");
                        if(!usermail.contains("@guest.com")) {
                            jsonObject.put("mail", usermail);
                        }
                    }
                }
            }

            SDKHelper.userInfo.bindInfo = jsonObject.toString();
            SDKPlatform.getSDKPlatformInterface().onBindInit(jsonObject.toString());
            SDKLog.d("LoadBindInfo bindInfo: "+jsonObject.toString());
        }catch (Exception ex){
            // Bad JSON, a non-object element or a missing key stops the loop and is only logged;
            // bindInfo is left as it was and onBindInit is not called.
            SDKLog.e("LoadBindInfo", ex);
        }
    }

    /**
     * Facebook counterpart of signInWithGoogle: the bundle must hold an AccessToken under
     * "AccessToken", and the same pendingBind rule decides between linking and signing in.
     */
    private void signInWithFacebook(Bundle bundle) {
        AccessToken token=(AccessToken)bundle.get("AccessToken");
        SDKLog.d("handleFacebookAccessToken:" + token);
        credential = FacebookAuthProvider.getCredential(token.getToken());
        if(pendingBind){
            pendingBind=false;
            SDKLog.d("当前已经登陆，进入绑定阶段");
            linkCredential(credential);
        }else {
            SDKLog.d("当前没有登陆，进入登陆阶段");
            SDKHelper.userStore.loginType = "facebook";
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(SDKHelper.currentActivity, signInListener);
        }
    }

    @Override
    public UserInfo2 getLoginUser() {
        return SDKHelper.userStore;
    }

    /**
     * Only arms pendingBind and ignores loginType; the next Google or Facebook token event
     * performs the link.
     */
    @Override
    public void onBindRequest(String loginType) {
        pendingBind=true;
    }

    /**
     * Checks the email format, then posts {deviceid, email, pwd} to ServerConfig.registerUrl
     * through HttpRequestTask, whose callback reads the reply from the bundle key "result". The
     * callback also uses jsonObject directly, so the anonymous class keeps a strong reference to
     * it and getOwner() below does not return null.
     */
    @Override
    public void loginWithMail(String mail, String passwd, String extra) {
        if (!SDKHelper.isValidEmail(mail)) {
            // A badly formatted email fails at once with stage -102 and code -204, before any
            // request is made.
            SDKPlatform.getSDKPlatformInterface().onFailedCallback(-102, -204, "");
            UiHelper.showToast("mail_format_error");
            return;
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", SDKHelper.deviceId);
            jsonObject.put("email", mail);
            jsonObject.put("pwd", passwd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = ServerConfig.registerUrl;
        UiHelper.showLoading(true);
        new HttpRequestTask(new BaseEvent<JSONObject>(jsonObject) {
            @Override
            public void onExcute(Bundle bundle) {
                UiHelper.showLoading(false);
                // Failures report stage -101: code -201 for a non-200 server code (with that code
                // as the text), -202 when the reply cannot be parsed or read, and -203 for an
                // empty reply. If the bundle has no "result", only the loading indicator is
                // hidden.
                int response_error = -101;
                if (bundle.containsKey("result")) {
                    String result = bundle.getString("result");
                    if (result.length() > 0) {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            final int code = jsonObj.getInt("code");

                            // On code 200, userStore gets the email as guid with type "mail",
                            // which loadFirebaseAuth later uses, while userInfo gets the server's
                            // guid, token and loginType. History is saved and SDK_PLATFORM_SUCCESS
                            // is dispatched with a null bundle.
                            if (code == 200) {
                                PreferenceHelper.getInstance().put("last_login_email", jsonObject.toString());
                                String mail=getOwner().getString("email");
                                SDKHelper.userStore.guid = mail;
                                SDKHelper.userStore.loginType = "mail";

                                SDKHelper.userInfo.guid = jsonObj.getString("guid");
                                SDKHelper.userInfo.token = jsonObj.getString("token");
                                SDKHelper.userInfo.logintype = jsonObj.getString("loginType");

                                SDKHelper.saveLoginHistory(SDKHelper.userInfo.guid,SDKHelper.userInfo.logintype,mail);
                                EventManager.dispatch("SDK_PLATFORM_SUCCESS", null);
                            } else {
                                String log = jsonObj.getString("message");
                                // Server messages are matched by substring to specific toasts; any
                                // other message shows login_failed, and every non-200 code reports
                                // -201.
                                if (log.contains("EMAIL_EXISTS")) {
                                    UiHelper.showToast("mail_exit");
                                } else if (log.contains("WEAK_PASSWORD")) {
                                    UiHelper.showToast("password_weak");
                                } else {
                                    UiHelper.showToast("login_failed");
                                }


                                SDKPlatform.getSDKPlatformInterface().onFailedCallback(response_error, -201, String.valueOf(code));
                            }
                        } catch (Exception ex) {
                            SDKPlatform.getSDKPlatformInterface().onFailedCallback(response_error, -202, "");
                            UiHelper.showToast("login_failed");
                        }
                    }else{
                        SDKPlatform.getSDKPlatformInterface().onFailedCallback(response_error,-203,"");
                        UiHelper.showToast("login_failed");
                    }
                }
            }
        }).execute(url, jsonObject.toString());
    }

    /**
     * Clears pendingBind so that an unfinished bind request cannot turn the next token into a
     * link. Only a mail relogin forces loadFirebaseAuth(true); otherwise auth reloads arrive
     * through FIREBASE_LOAD_AUTH.
     */
    @Override
    public void onLoginState(String loginType, boolean relogin) {
        pendingBind=false;
        if(relogin && loginType.equals("mail")){
            loadFirebaseAuth(true);
        }
    }

    /**
     * Must run before signOut() and before any of the four events is dispatched, because it
     * assigns firebaseAuth and registers the handlers that reach the private methods.
     */
    @Override
    public void init() {
        if(initialized)return;
        initialized=true;
        pendingBind=false;
        firebaseAuth=FirebaseAuth.getInstance();

        firebaseAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener(){
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth auth){
                SDKLog.d("FirebaseAuth onAuthStateChanged: guid = "+auth.getUid());
                firebaseAuth=auth;
            }
        });

        // Signing out first discards any Firebase session kept from a previous run, so
        // loadFirebaseAuth finds no current user and signs in again with the current account.
        firebaseAuth.signOut();
        // Each handler reaches the platform through BaseEvent's weak reference. If the platform
        // has been collected, the Google, Facebook and provider-update handlers report
        // onFailedCallback(-1, -1), and only the Google handler also hides the loading indicator.
        EventManager.register("FIREBASE_GOOGLE_LOGIN_AUTH", new BaseEvent<FirebasePlatform>(this){
            @Override
            public void onExcute(Bundle bundle) {
                FirebasePlatform owner=getOwner();
                if(owner!=null){
                    owner.signInWithGoogle(bundle);
                }else {
                    UiHelper.showLoading(false);
                    SDKPlatform.getSDKPlatformInterface().onFailedCallback(-1,-1,"");
                }
            }
        });

        EventManager.register("FIREBASE_FACEBOOK_LOGIN_AUTH", new BaseEvent<FirebasePlatform>(this){
            @Override
            public void onExcute(Bundle bundle) {
                FirebasePlatform owner=getOwner();
                if(owner!=null){
                    owner.signInWithFacebook(bundle);
                }else{
                    SDKPlatform.getSDKPlatformInterface().onFailedCallback(-1,-1,"");
                }
            }
        });

        EventManager.register("FIREBASE_UPDATE_PROVIDER", new BaseEvent<FirebasePlatform>(this){
            @Override
            public void onExcute(Bundle bundle) {
                FirebasePlatform owner=getOwner();
                if(owner!=null){
                    owner.loadBindInfo(bundle.getString("info"));
                }else{
                    SDKPlatform.getSDKPlatformInterface().onFailedCallback(-1,-1,"");
                }
            }
        });

        // Dispatched by linkCredential when there is no current user. loadFirebaseAuth(false)
        // returns early if Firebase is already signed in with the same uid, and does nothing if
        // the platform is gone.
        EventManager.register("FIREBASE_LOAD_AUTH", new BaseEvent<FirebasePlatform>(this){
            @Override
            public void onExcute(Bundle bundle) {
                FirebasePlatform owner=getOwner();
                if(owner!=null){
                    owner.loadFirebaseAuth(false);
                }
            }
        });

        SDKLog.d("FirebasePlatform::Init");
    }

    /**
     * Ends only the Firebase session; userStore, userInfo and the registered handlers are left
     * unchanged.
     */
    @Override
    public void signOut() {
        firebaseAuth.signOut();
        SDKLog.d("FirebasePlatform::SignOut");
    }
}
