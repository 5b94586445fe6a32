// Stand-in for the push SDK (not served here): only the members that this project calls.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

public class MessageFactory {
    public static NotificationMessage create(Context context, String content, String messageId, String extra, String other) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        NotificationMessage message = new NotificationMessage();
        message.content = content;
        message.messageId = messageId;
        return message;
    }

    public static void show(Context context, NotificationMessage message) {
        Logger.debug("JPush", "notification " + message.messageId + ": " + message.content);
    }
}
