// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.util.Logger;

public class JPushInterface {
    public static void onResume(Context context) {
        Logger.debug("JPush", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Logger.debug("JPush", "pause " + context.getClass().getSimpleName());
    }
}
