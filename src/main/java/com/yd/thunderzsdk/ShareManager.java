/*
 * Keeps share platforms keyed by ShareConst.SHARE_PLATFORM, forwards activity results and
 * readiness to every registered one, and sends a title and text to a single chosen platform's
 * onSocialCallback.
 */
package com.yd.thunderzsdk;

import android.app.Activity;
import android.content.Intent;

import com.yd.thunderzsdk.implement.ActivityHooks;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ShareManager {
    static ShareManager instance=null;

    public static ShareManager getInstance() {
        if (instance == null) instance = new ShareManager();
        return instance;
    }

    private Map<ShareConst.SHARE_PLATFORM, ActivityHooks> platforms =
            new HashMap<>();

    public ActivityHooks getPlatform(ShareConst.SHARE_PLATFORM key) {
        if(platforms.containsKey(key)) {
            return platforms.get(key);
        }
        return null;
    }

    /**
     * Every result goes to all registered platforms whatever its requestCode, so telling codes
     * apart is left to each hook.
     */
    public void onActivityResult(int requestCode, int result, Intent intent) {
        Collection<ActivityHooks> pIntfs = platforms.values();
        for(ActivityHooks intf: pIntfs) {
            intf.onActivityResult(requestCode,result, intent);
        }
    }

    public void attachActivity(Activity activity) {
        Collection<ActivityHooks> pIntfs = platforms.values();
        for(ActivityHooks intf: pIntfs) {
            intf.onActivityReady(activity);
        }
    }

    public void registerPlatform(ShareConst.SHARE_PLATFORM key, ActivityHooks hooks) {
        platforms.put(key, hooks);
    }
    public void share(ShareConst.SHARE_PLATFORM key, String title, String info) {
        // The key must have been registered, since getPlatform returns null for an unknown key.
        getPlatform(key).onSocialCallback(title, info);
    }
}
