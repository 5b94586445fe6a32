package com.calletia.libs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class YDHelper {
    public static int getRId(Context context, String type, String name) {

        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Returns each digest byte as a signed decimal joined with no separator (for example bytes
     * 0x0A,0xF0 give "10-16"), so the length varies and it is not hex.
     */
    public static String getSHA(String content) throws NoSuchAlgorithmException{

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");

        messageDigest.update(content.getBytes());

        return getString(messageDigest.digest());
    }

    private static String getString(final byte[] b){

        StringBuffer sb = new StringBuffer();

        for(int i=0;i < b.length;i++){
            sb.append(b[i]);
        }
        return sb.toString();
    }

    /**
     * Logs the Base64 SHA-1 of each signing certificate only; nothing is returned, and any failure
     * is logged, not thrown.
     */
    public static void getFBKeyHash(Context activity) {

        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("MYKEYHASH:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.d("MYKEYHASH:", e.toString());
        }
    }

    public static void showNotice(Context activity, String infoText) {
        Toast.makeText(activity, infoText, Toast.LENGTH_LONG).show();
    }
}
