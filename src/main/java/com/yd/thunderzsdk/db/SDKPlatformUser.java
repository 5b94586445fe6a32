/*
 * Holds one platform user's account, server and role details as public strings; setUserInfo fills
 * the server and role part and logs the whole record as one line.
 */
package com.yd.thunderzsdk.db;

import com.yd.thunderzsdk.SDKLog;

public class SDKPlatformUser {
    /**
     * guid and ServerType start as null while the other fields start empty, so until they are set
     * they print as "null".
     */
    public String guid;
    public String nickName = "";
    public String photoUrl = "";
    public String mail = "";
    public String logintype = "";
    public String loginHistory = "";
    public String bindInfo = "";
    public String token = "";
    public String ServerId = "";
    public String ServerName = "";
    public String ServerType;
    public String roreLv = "";
    public String roleName = "";
    public String roleId = "";

    /**
     * Only photoUrl is null-checked; any other null field is printed as "null" by string
     * concatenation.
     */
    public String ToString() {
        String str = "guid: " + this.guid + " paltformName: " + this.nickName + " photoUrl: "
                + (this.photoUrl == null ? "" : this.photoUrl.toString()) + " mail: " + mail
                + " loginType: " + logintype + " ServerId: " + ServerId + " ServerName: "
                + ServerName + " ServerType: " + ServerType + " roreLv: " + roreLv +
                " roleName: " + roleName + " roleId: " + roleId + " bindInfo: " + bindInfo
                + " loginHistory: " + loginHistory;
        return str;
    }

    /**
     * Leaves roreLv and the account fields unchanged and logs the full record afterwards.
     */
    public void setUserInfo(String serverId, String serverName, String serverType, String roleName, String roleId) {
        this.ServerId = serverId;
        this.ServerName = serverName;
        this.ServerType = serverType;
        this.roleName = roleName;
        this.roleId = roleId;
        SDKLog.d("setUserInfo: -> " + this.ToString());
    }
}
