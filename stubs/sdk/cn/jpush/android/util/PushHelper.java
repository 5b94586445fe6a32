// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.util;

import android.content.Context;

public class PushHelper {
    public static void init(Context context) {
        Logger.debug("JPush", "init " + context.getPackageName());
    }
}
