// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.util.Logger;

public class DownloadService {
    static boolean pending;

    public static boolean hasPending() {
        return pending;
    }

    public static void resume(Context context) {
        pending = false;
        Logger.debug("JPush", "download resumed");
    }
}
