// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.service;

public class DataParser {
    public static String parseData(String data) {
        return data.trim();
    }

    public static String parseDataSummary(String data) {
        return parseData(data);
    }
}
