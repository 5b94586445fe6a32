// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.data;

public class DownloadMessage extends PushMessage {
    public String filePath;
}
