package com.calletia.libs;

/**
 * Filled from the game's server-login JSON; every field is a string, even the level.
 */
public class YDUserInfo {
    public String platform; //平台
    public String userID;  //用户ID
    public String token; //用户登录token
    public String serverID;
    public String serverName;
    public String serverType;
    public String roleID; //用户角色ID
    public String roleName; //用户角色名称
    public String roleLevel; //用户等级
}
