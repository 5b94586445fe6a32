/*
 * Shared constants for the SDK: activity request codes that arrive through onActivityResult, enums
 * for login backends, login platforms, share outcomes and social actions, and the lowercase
 * platform strings that SDKManager maps onto LOGIN_PLATFORM values.
 */
package com.yd.thunderzsdk;

public class SDKConst{
    public static final int RC_FACEBOOK_SHARE = 8001;
    public static final int RC_IMAGE_SHARE = 8002;
    public static final int RC_INSTAGRAM_SHARE = 8003;

    public enum SHARE_PLATFORM {
        Share_Facebook,
        Share_Twitter,

    }
    public enum SHARE_RESULT {
        Success,
        Fail,
        Canel,
    }
    public enum SOCIAL_ACTION
    {
        Share,
        Invite,
        Login,
    }

    public enum LOGIN_BACKEND
    {
        Firebase,
        Custom,
    }
    public enum LOGIN_PLATFORM
    {
        Google,
        Facebook,
        Guest,
        Mail,
    }

    public static final String EVENT_SDK_INIT = "EVENT_SDK_INIT";

    /**
     * Callers of SDKManager.login, switchLogin and bindAccount pass these strings.
     * saveLoginHistory stores them as the login type. Matching is exact and case-sensitive.
     */
    public static final String LOGIN_PLATFORM_FACEBOOK = "facebook";
    public static final int RC_GOOGLE_SIGN_IN = 9001;
    public static final String LOGIN_PLATFORM_MAIL_PROVIDER = "password";
    public static final String LOGIN_PLATFORM_MAIL = "mail";
    public static final String LOGIN_PLATFORM_GUEST = "guest";
    public static final String LOGIN_PLATFORM_GOOGLE = "google";

}
