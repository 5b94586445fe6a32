// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.util.Logger;

/** The push service itself is not rebuilt: its calls are logged and its state is kept. */
public class ServiceInterface {
    static boolean stopped;

    public static void startPushService(Context context, int delayMs) {
        stopped = false;
        Logger.debug("JPush", "service start in " + delayMs + " ms");
    }

    public static void handleData(Context context, String data) {
        Logger.debug("JPush", "data " + data);
    }

    public static void handleCommand(Context context) {
        Logger.debug("JPush", "command");
    }

    public static boolean isStopped(Context context) {
        return stopped;
    }

    public static void onConnected(Context context) {
        Logger.debug("JPush", "connected");
    }

    public static void onDisconnected(Context context) {
        Logger.debug("JPush", "disconnected");
    }
}
