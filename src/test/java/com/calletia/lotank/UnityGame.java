package com.calletia.lotank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Unity player's part in tests: starts YDUnityActivity as the launcher would, calls
 * YDSDKInit, and reads what the game object receives from the Unity stand-in's log.
 */
public class UnityGame {
    public static final String RECEIVER = "SDKReceiver";

    public final YDUnityActivity activity;
    private final Map<String, Integer> taken = new HashMap<>();

    public UnityGame() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(YDUnityActivity.class, launch).setup().get();
        activity.YDSDKInit(RECEIVER, "en");
    }

    /** Every message the game object received under this method, oldest first. */
    public static List<String> received(String method) {
        List<String> messages = new ArrayList<>();
        String prefix = RECEIVER + "." + method + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** Runs the main looper until the next message under this method has come, and returns it. */
    public String next(String method) {
        int index = taken.getOrDefault(method, 0);
        long end = System.currentTimeMillis() + 15000;
        while (received(method).size() <= index) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the game received no " + method + "; it has " + ShadowLog.getLogsForTag("Unity"));
            }
            settle(20);
        }
        taken.put(method, index + 1);
        return received(method).get(index);
    }

    /** Lets replies on their way arrive for a while, running the main looper. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String text(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    public String latestToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
