// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
