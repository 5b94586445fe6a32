/*
 * Builds modal alert dialogs on SDKHelper.currentActivity, looking up message and button labels as
 * string resources by key. A single instance is created lazily and reached through gInstance.
 */
package com.yd.thunderzsdk.window;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yd.thunderzsdk.SDKHelper;

public class UIAlertManager {

    static UIAlertManager instance;

    private UIAlertManager() {
    }

    /**
     * The first call creates the instance and later calls return it; the null check is not
     * synchronized.
     */
    public static  UIAlertManager gInstance() {
        if (instance == null)
            instance = new UIAlertManager();
        return instance;
    }

    /**
     * The title is used as given, while msgKey, okKey and cancelkey are resource names resolved
     * against the current activity.
     */
    public void Show(String title, String msgKey, String okKey, String cancelkey, DialogInterface.OnClickListener onOkClickListener, DialogInterface.OnClickListener onCancelClickListener)
    {
        AlertDialog.Builder pad = new AlertDialog.Builder(SDKHelper.currentActivity);
        pad.setMessage(SDKHelper.getStringResource(SDKHelper.currentActivity, msgKey));
        pad.setTitle(title);
        String okString = SDKHelper.getStringResource(SDKHelper.currentActivity, okKey);
        String cancelString = SDKHelper.getStringResource(SDKHelper.currentActivity, cancelkey);
        pad.setPositiveButton(okString, onOkClickListener);
        pad.setNegativeButton(cancelString, onCancelClickListener);
        // Not cancelable, so the back key and outside taps leave it open; only a button closes it.
        pad.setCancelable(false);
        pad.create();
        pad.show();
    }

    /**
     * Shows infoStringArray as a tappable list; onOkClickListener gets the index of the tapped
     * item, and the null listener on the cancel button means it only closes the dialog.
     */
    public void ShowCustom(String title, String cancelKey, String[] infoStringArray, DialogInterface.OnClickListener onOkClickListener) {
        AlertDialog.Builder pad = new AlertDialog.Builder(SDKHelper.currentActivity);
        pad.setTitle(title);
        pad.setItems(infoStringArray, onOkClickListener);
        pad.setNegativeButton(SDKHelper.getStringResource(SDKHelper.currentActivity, cancelKey), null);
        pad.setCancelable(false);
        pad.create();
        pad.show();
    }
}
