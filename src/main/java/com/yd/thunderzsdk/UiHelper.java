/*
 * Shows toasts named by string resource and adds or removes one loading overlay on the decor view
 * of SDKHelper.currentActivity. Two static fields track the overlay so that repeated show or hide
 * calls do nothing.
 */
package com.yd.thunderzsdk;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class UiHelper
{
    public static RelativeLayout loadingView;
    public static boolean loadingShown = false;

    /**
     * res is a resource name, not text; it is resolved as a string resource of the current
     * activity.
     */
    public static void showToast(String res) {
        Toast toast = Toast.makeText(SDKHelper.currentActivity,
                SDKHelper.getResourceId(SDKHelper.currentActivity, "string", res),
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Showing inflates the loadingprocessbar layout only when neither field says an overlay is up,
     * and hiding removes it only when both say it is. Both fields change together so they stay in
     * step. Being view work, calls belong on the UI thread.
     */
    public static void showLoading(boolean show) {
        if(show == true) {
            if(loadingShown == false) {
                if(loadingView == null) {
                    loadingShown = true;
                    FrameLayout layout = (FrameLayout)
                            SDKHelper.currentActivity.getWindow().getDecorView();
                    // Inflated without attaching so that addView below adds it exactly once.
                    loadingView = (RelativeLayout) LayoutInflater.from(SDKHelper.currentActivity)
                            .inflate(
                                    SDKHelper.getResourceId(SDKHelper.currentActivity, "layout", "loadingprocessbar"),
                                    layout, false);
                    layout.addView(loadingView);
                }
            }
        }
        else {
            if(loadingShown == true) {
                if(loadingView != null) {
                    loadingShown = false;
                    FrameLayout layout = (FrameLayout)
                            SDKHelper.currentActivity.getWindow().getDecorView();
                    layout.removeView(loadingView);
                    loadingView = null;
                }
            }
        }
    }
}
