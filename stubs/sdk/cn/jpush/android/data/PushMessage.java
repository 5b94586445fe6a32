// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.data;

import java.io.Serializable;

public class PushMessage implements Serializable {
    public String messageId;

    public boolean isDownload() {
        return this instanceof DownloadMessage;
    }
}
