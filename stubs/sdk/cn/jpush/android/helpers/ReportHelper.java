// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.Logger;

public class ReportHelper {
    public static void report(Context context, String data) {
        Logger.debug("JPush", "report " + data);
    }

    public static void reportStatus(String messageId, int status, Context context) {
        Logger.debug("JPush", "status " + messageId + " " + status);
    }
}
