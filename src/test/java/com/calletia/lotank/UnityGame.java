package com.calletia.lotank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calletia.server.AccountServer;
import com.yd.thunderzsdk.SDKHelper;
import com.yd.thunderzsdk.config.ServerConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Plays the Unity player's part in tests: starts YDUnityActivity as the launcher would, calls
 * YDSDKInit, and reads what the game object receives from the Unity stand-in's log.
 */
public class UnityGame {
    /**
     * The game object the SDK is told to send to; received(method) reads the log under this name.
     */
    public static final String RECEIVER = "SDKReceiver";

    public final YDUnityActivity activity;
    /**
     * How many messages of each method next() has handed out, so each call returns the following
     * one.
     */
    private final Map<String, Integer> taken = new HashMap<>();

    public UnityGame() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the activity is resumed before YDSDKInit is
        // called.
        activity = Robolectric.buildActivity(YDUnityActivity.class, launch).setup().get();
        activity.YDSDKInit(RECEIVER, "en");
    }

    /** The "sdk_url" setting, where the SDK asks for its server config. */
    public static String sdkUrl() {
        return SDKHelper.getStringResource(RuntimeEnvironment.getApplication(), "sdk_url");
    }

    /** Starts the account server's stand-in where the "sdk_url" setting points. */
    public static AccountServer startServer() throws Exception {
        return AccountServer.start(sdkUrl());
    }

    /** Posts JSON to the server as another device would, and returns the reply. */
    public static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Setting output makes the connection a POST. An error status makes getInputStream throw,
        // which fails the test.
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes("UTF-8"));
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Runs the main looper until the SDK has its server addresses. */
    public void awaitConfig() {
        await(() -> !ServerConfig.loginUrl.isEmpty(), () -> "the SDK got no server config");
    }

    /** The activity the SDK started for result last, answered by the host with this result. */
    public Intent answerStarted(int resultCode, Intent data) {
        // This takes the started intent off the queue; with none waiting, the field read throws
        // NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    /** Every message the game object received under this method, oldest first. */
    public static List<String> received(String method) {
        return received(RECEIVER, method);
    }

    /** Every message this game object received under this method, oldest first. */
    public static List<String> received(String gameObject, String method) {
        List<String> messages = new ArrayList<>();
        // For example "SDKReceiver.onInitResult: calletia" yields "calletia".
        String prefix = gameObject + "." + method + ": ";
        // The whole log is read each time, so this includes messages sent to every UnityGame made
        // in the same test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** Runs the main looper until the next message under this method has come, and returns it. */
    public String next(String method) {
        // The count is kept per instance; a second UnityGame starts at 0 and returns the first
        // instance's messages again.
        int index = taken.getOrDefault(method, 0);
        await(() -> received(method).size() > index,
                () -> "the game received no " + method + "; it has " + ShadowLog.getLogsForTag("Unity"));
        taken.put(method, index + 1);
        return received(method).get(index);
    }

    /** The next sdkMessengerBroadcost envelope whose method is this one; others are passed over. */
    public JSONObject nextBroadcast(String method) throws Exception {
        JSONObject envelope;
        // Skipped broadcasts count as taken, so a later call never returns them. If none matches,
        // next() fails after 15 seconds.
        do {
            envelope = new JSONObject(next("sdkMessengerBroadcost"));
        } while (!envelope.getString("method").equals(method));
        return envelope;
    }

    /** Lets replies on their way arrive for a while, running the main looper. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // idle() runs the tasks posted to the main looper. The sleep lets replies from other
            // threads arrive in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // A final pass runs whatever was posted during the last sleep. With 0 millis this still
        // gives one pass, a sleep and a pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An unknown name gives identifier 0, and getString then throws Resources.NotFoundException.
     */
    public String text(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** Runs the main looper until the latest toast shows the string resource of this name. */
    public void awaitToast(String name) {
        // String.valueOf turns "no toast yet" into "null", so it is compared rather than thrown
        // on.
        await(() -> text(name).equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
                () -> "no toast " + name + "; the latest is " + ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the condition holds, for 15 seconds at most. */
    private static void await(BooleanSupplier condition, Supplier<String> failure) {
        // A condition that already holds returns at once without running the looper. The deadline
        // is checked only between 20 ms passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure.get());
            }
            settle(20);
        }
    }
}
