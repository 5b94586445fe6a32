// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.util;

import android.util.Log;

/** The tagged calls log; the callers' other calls carry no message, and log nothing. */
public class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warnTagged(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError() {
    }

    public static void logDebug() {
    }

    public static void logInfo() {
    }

    public static void logWarn() {
    }

    public static void reportFailure() {
    }

    public static void reportError() {
    }

    public static void info() {
    }

    public static void debug() {
    }

    public static void error() {
    }

    public static void warn() {
    }

    public static void verbose() {
    }
}
