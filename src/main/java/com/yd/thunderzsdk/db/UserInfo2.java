/*
 * Holds the logged-in user's id, name, mail, login type, token and photo; describe builds a log
 * line that includes all of these except the token.
 */
package com.yd.thunderzsdk.db;

import android.net.Uri;

public class UserInfo2 {
    public String guid = "";
    public String nickname="";
    public String mail = "";
    public String loginType = "";
    public String token="";
    public Uri photoUri;
    public String describe() {
        String str = "guid: " + guid + " nickName: " + nickname + " photoUrl: "
                +  (photoUri == null? "" : photoUri.toString())
                + " mail: " + mail + " loginType: " + loginType;
        return str;
    }
}
