/*
 * Thin wrappers over android.util.Log that send every error, debug and warning message under the
 * single tag SDKThunderZ, so all SDK output can be filtered by that one tag.
 */
package com.yd.thunderzsdk;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint("LongLogTag")
public class SDKLog {
    public final static String TAG = "SDKThunderZ";
    public static void e(String msg)
    {
        Log.e(TAG, msg);
    }
    public static void e(String msg, Throwable tr)
    {
        Log.e(TAG, msg, tr);
    }
    public static void d(String msg)
    {
        Log.d(TAG, msg);
    }
    public static void w(Throwable tr)
    {
        Log.w(TAG, tr);
    }
    public static void w(String msg, Throwable tr)
    {
        Log.w(TAG, msg, tr);
    }
}
