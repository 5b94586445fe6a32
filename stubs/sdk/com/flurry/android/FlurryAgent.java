// Stand-in for Flurry analytics (an analytics service's agent, not served at this version): keeps
// and logs, under the tag "FlurryAgent", what the app reports.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the Flurry SDK, which sends sessions, events and user details to Flurry's servers, this
 * stub sends nothing: it only keeps the latest values in static fields and logs each call.
 */
public class FlurryAgent {
    static final String TAG = "FlurryAgent";

    static String sessionKey;
    static String versionName;
    static int age;
    static byte gender = -1;
    static String userId;
    static final Set<String> timedEvents = new HashSet<>();

    public static void onStartSession(Context context, String apiKey) {
        sessionKey = apiKey;
        Log.i(TAG, "session " + apiKey + " on " + context.getClass().getSimpleName());
    }

    public static void setVersionName(String version) {
        versionName = version;
        Log.i(TAG, "version " + version);
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null, false);
    }

    public static void logEvent(String eventName, boolean timed) {
        logEvent(eventName, null, timed);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        logEvent(eventName, parameters, false);
    }

    public static void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        if (timed) {
            timedEvents.add(eventName);
        }
        Log.i(TAG, (timed ? "timed event " : "event ") + eventName + " " + parameters);
    }

    public static void endTimedEvent(String eventName, Map<String, String> parameters) {
        boolean started = timedEvents.remove(eventName);
        Log.i(TAG, "end " + (started ? "timed event " : "unstarted event ") + eventName + " " + parameters);
    }

    public static void setAge(int years) {
        age = years;
        Log.i(TAG, "age " + years);
    }

    public static void setGender(byte value) {
        gender = value;
        Log.i(TAG, "gender " + value);
    }

    public static void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user " + id);
    }
}
