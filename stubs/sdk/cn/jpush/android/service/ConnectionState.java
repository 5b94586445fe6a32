// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.service;

public class ConnectionState {
    public static boolean connected;
}
