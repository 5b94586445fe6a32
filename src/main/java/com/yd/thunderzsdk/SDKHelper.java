/*
 * Static helpers and shared state for the rest of the SDK. The current activity, the signed-in
 * user objects and the device id live in public static fields that other classes set and read.
 * Resource lookups resolve names against the current activity's package, and file or resource
 * paths are turned into content URIs. Login history is kept in PreferenceHelper as an index under
 * "login_history": a JSON object whose keys are "<guid>_<loginType>", with each key's record
 * stored as its own preference. saveLoginHistory writes both levels and getLoginHistory reads them
 * back. Most methods need currentActivity, which SDKManager.init sets first.
 */
package com.yd.thunderzsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.yd.thunderzsdk.db.SDKPlatformUser;
import com.yd.thunderzsdk.db.UserInfo2;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKHelper {

    /**
     * Set by SDKManager.init. getResourceId, getFileUri, getResourceUri, showBindExistDialog and
     * the share setup all dereference it, so it must be set before they run.
     */
    public static Activity currentActivity;

    /**
     * SDKManager.resetUser swaps in fresh instances on logout. verifyLogin fills userInfo's guid,
     * token and logintype from the server reply.
     */
    public static UserInfo2 userStore = new UserInfo2();
    public static SDKPlatformUser userInfo = new SDKPlatformUser();

    /**
     * Filled by SDKManager.initDeviceId, either from the "deviceid" preference or from a newly
     * generated UUID.
     */
    public static String deviceId;

    /**
     * A null ctx falls back to currentActivity. getIdentifier returns 0 when no resource of that
     * type and name exists in the app package, so callers must treat 0 as "not found".
     */
    public static int getResourceId(Context ctx, String type, String name) {
        if (ctx == null)
            ctx = currentActivity;

        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    /**
     * The authority is the package name plus ".fileprovider", so it must match a FileProvider
     * declared in the app manifest. getUriForFile throws IllegalArgumentException for a file
     * outside that provider's configured paths.
     */
    public static Uri getFileUri(@NonNull File file)
    {
        Uri uri = FileProvider.getUriForFile(currentActivity, currentActivity.getPackageName() + ".fileprovider", file);
        SDKLog.d("uri: " + uri);
        return uri;
    }

    public static Uri getResourceUri(@NonNull String defType, @NonNull String defVal) {
        int resourceId = SDKHelper.getResourceId(currentActivity, defType, defVal);
        Resources resources = currentActivity.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resourceId))
                .appendPath(resources.getResourceTypeName(resourceId))
                .appendPath(resources.getResourceEntryName(resourceId))
                .build();
    }

    /**
     * Only the index keys are used, because saveLoginHistory stores "" as every index value. Each
     * key's own preference holds the record. Keys whose record is empty are skipped. A parse
     * failure anywhere leaves the result at "[]", so one bad record empties the whole list. Array
     * order follows JSONObject key iteration.
     */
    public static String getLoginHistory() {
        String all_login_history = PreferenceHelper.getInstance().get("login_history", "{}").toString();

        String result = "[]";

        try {
            JSONArray arr = new JSONArray();

            JSONObject values = new JSONObject(all_login_history);
            Iterator<String> keys = values.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                String item = PreferenceHelper.getInstance().get(key, "").toString();
                if (!item.isEmpty())
                    arr.put(new JSONObject(item));
            }

            result = arr.toString();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return result;
    }

    /**
     * When no string resource of that name exists, the name itself is returned. A missing entry
     * therefore shows up as its key text instead of failing.
     */
    public static String getStringResource(Context ctx, String name) {
        if (ctx == null)
            ctx = currentActivity;

        int id = getResourceId(ctx, "string", name);

        if (id != 0) {
            String value = ctx.getResources().getString(id);
            return value;
        }

        return name;
    }

    /**
     * Modal confirmation: "yes" runs the caller's listener and "no" only logs. The button labels
     * are passed as resource ids. setCancelable(false) stops back-press or outside taps from
     * closing it, so the user must pick a button.
     */
    public static void showBindExistDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(currentActivity);

        dialog.setMessage(SDKHelper.getStringResource(currentActivity,"bind_exist_you_can_login"));
        dialog.setTitle("Tip");
        dialog.setPositiveButton(SDKHelper.getResourceId(currentActivity,
                                                    "string",
                                        "text_yes"),
                                    listener);
        dialog.setNegativeButton(SDKHelper.getResourceId(currentActivity,
                                            "string",
                                        "text_no"),
                                    new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SDKLog.d("cancel");
            }
        });

        dialog.setCancelable(false);
        dialog.create();
        dialog.show();
    }

    /**
     * Example: guid "abc" with loginType "google" writes the record
     * {"platform","name","loginDate"} under "abc_google", adds "abc_google" to the index and
     * stores "google" as last_login_type. For any non-guest login, an existing "abc_guest" entry
     * for the same guid is also dropped from the index and from preferences. An unreadable index
     * starts over as an empty object.
     */
    public static void saveLoginHistory(String guid, String loginType, String name) {

        // load old login history
        String all_login_history = PreferenceHelper.getInstance().get("login_history", "{}").toString();

        JSONObject allValues;

        try {
            allValues = new JSONObject(all_login_history);
        } catch (Exception exp) {
            allValues = new JSONObject();
        }

        // if login type is not guest, should clean up guest record
        if (!loginType.equals("guest"))
        {
            // old guest key
            String oldKey = String.format("%s_%s", guid, "guest");
            try {
                if (allValues.has(oldKey)) {
                    SDKLog.d("remove guest record key: " + oldKey);
                    allValues.remove(oldKey);

                    SDKLog.d("remove guest from share map.");
                    PreferenceHelper.getInstance().remove(oldKey);
                }

            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        // Seconds since the epoch, not milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;

        String oneaccount_login_history = "";

        String key = String.format("%s_%s", guid, loginType);

        // update login history
        try {

            JSONObject info = new JSONObject();
            info.put("platform", loginType);
            info.put("name", name);
            info.put("loginDate", timestamp);

            oneaccount_login_history = info.toString();

            // The index only records which keys exist; the record itself goes under the key on the
            // next line.
            allValues.put(key, "");

            PreferenceHelper.getInstance().put(key, oneaccount_login_history);
            PreferenceHelper.getInstance().put("login_history", allValues.toString());
            PreferenceHelper.getInstance().put("last_login_type", loginType);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static Uri parseUri(@NonNull String strPath) {
        Uri finalUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            strPath = strPath.replace("file://", "");
            finalUri = SDKHelper.getFileUri(new File(strPath));
        }else{
            finalUri = Uri.parse(strPath);
        }

        return finalUri;
    }

    public static boolean isValidEmail(String target) {
        if (target == null || "".equals(target))
            return false;
        else {
            Pattern p = Pattern
                    .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher m = p.matcher(target);

            return m.matches();
        }
    }
}
