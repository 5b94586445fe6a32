// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android;

import android.content.Context;

public class PushChecker {
    public static boolean canProcess(Context context) {
        return context != null;
    }
}
