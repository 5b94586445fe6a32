// Stand-in for Flurry ads (an ad service, not rebuilt): a fetched space is ready at once, and
// displaying it shows, on the UI thread, a plain placeholder of one solid colour in the container;
// a tap on it is an ad click. Calls are logged under the tag "FlurryAds".
package com.flurry.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlurryAds {
    static final String TAG = "FlurryAds";

    static FlurryAdListener listener;
    static boolean testAds;
    static final Map<String, String> userCookies = new HashMap<>();
    static final Map<String, String> keywords = new HashMap<>();
    static final Map<String, FlurryAdSize> readySpaces = new HashMap<>();

    public static void initializeAds(Context context) {
        Log.i(TAG, "initialized");
    }

    public static void enableTestAds(boolean enable) {
        testAds = enable;
        Log.i(TAG, "test ads " + enable);
    }

    public static void setAdListener(FlurryAdListener adListener) {
        listener = adListener;
    }

    public static void setUserCookies(Map<String, String> cookies) {
        userCookies.putAll(cookies);
        Log.i(TAG, "cookies " + userCookies);
    }

    public static void clearUserCookies() {
        userCookies.clear();
        Log.i(TAG, "cookies " + userCookies);
    }

    public static void setTargetingKeywords(Map<String, String> targeting) {
        keywords.putAll(targeting);
        Log.i(TAG, "keywords " + keywords);
    }

    public static void clearTargetingKeywords() {
        keywords.clear();
        Log.i(TAG, "keywords " + keywords);
    }

    /**
     * Fetching never fails in this stub and the listener is called before the method returns, so
     * spaceDidFailToReceiveAd is never called; Flurry fetches in the background and reports a
     * failure when no ad is served.
     */
    public static void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size) {
        readySpaces.put(adSpace, size);
        Log.i(TAG, "fetched " + adSpace + " " + size);
        if (listener != null) {
            listener.spaceDidReceiveAd(adSpace);
        }
    }

    public static boolean isAdReady(String adSpace) {
        return readySpaces.containsKey(adSpace);
    }

    public static void displayAd(final Context context, final String adSpace, final ViewGroup container) {
        final FlurryAdSize size = readySpaces.get(adSpace);
        FlurryAdType type = size == FlurryAdSize.FULLSCREEN ? FlurryAdType.TAKEOVER : FlurryAdType.BANNER;
        if (size == null || container == null || (listener != null && !listener.shouldDisplayAd(adSpace, type))) {
            if (listener != null) {
                listener.onRenderFailed(adSpace);
            }
            return;
        }
        onUiThread(new Runnable() {
            @Override
            public void run() {
                View placeholder = new View(context);
                placeholder.setTag(adSpace);
                placeholder.setBackgroundColor(Color.rgb(0xF2, 0xA9, 0x00));
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAdClicked(adSpace);
                        }
                    }
                });
                // Both banner sizes give the same 150-pixel-high view added to the container,
                // whereas Flurry places a BANNER_TOP or BANNER_BOTTOM ad at that edge of the
                // screen.
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        size == FlurryAdSize.FULLSCREEN ? ViewGroup.LayoutParams.MATCH_PARENT : 150));
                Log.i(TAG, "displayed " + adSpace);
                if (listener != null) {
                    listener.onRendered(adSpace);
                }
            }
        });
    }

    public static void removeAd(Context context, final String adSpace, final ViewGroup container) {
        if (container == null) {
            return;
        }
        onUiThread(new Runnable() {
            @Override
            public void run() {
                View placeholder = container.findViewWithTag(adSpace);
                if (placeholder == null) {
                    return;
                }
                container.removeView(placeholder);
                Log.i(TAG, "removed " + adSpace);
                if (listener != null) {
                    listener.onAdClosed(adSpace);
                }
            }
        });
    }

    /** The ad service touches views on the UI thread, whichever thread the game calls from. */
    private static void onUiThread(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
