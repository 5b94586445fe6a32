/*
 * Share targets; SDKPlatform.Share expects the caller's string to match one of these names
 * exactly.
 */
package com.yd.thunderzsdk;

public class ShareConst {
    public enum SHARE_PLATFORM {
        Facebook,
        Twitter,
        Instagram,
        Image,
        AllLink,
    }
}
