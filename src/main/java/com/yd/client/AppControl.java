/*
 * Looks up the version name of the current Unity activity's own package, which the Flurry session
 * setup reports.
 */
package com.yd.client;

import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class AppControl {
    public static String GetVersionName() {
        // Stays empty if the package lookup throws, so callers never receive null from this path.
        String versionName = "";
        try {
            versionName = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
