// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.data;

import android.content.Context;

public class MessageStore {
    /** No message is stored on this side: nothing is found. */
    public static String find(Context context, String key) {
        return null;
    }
}
