// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.util.Logger;

public class PushApi {
    /** Opening a message is the push service's work; here it is only logged. */
    public static void open(Context context, String messageId) {
        Logger.debug("JPush", "open " + messageId);
    }
}
