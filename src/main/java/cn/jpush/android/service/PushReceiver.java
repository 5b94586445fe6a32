/*
 * Receives broadcasts and routes each one by its action string, compared against entries of the
 * STRINGS table that the static initializer fills, so the table must exist before any dispatch.
 * After a null intent or null action is rejected and PushChecker.canProcess accepts the
 * application context, at most one branch runs. The branches start the push service, report a data
 * URI's payload and hand it to ServiceInterface, run a command, open a downloaded file, show a
 * local notification, show a toast or forward a message broadcast, or track network state. The
 * network branch writes the shared ConnectionState.connected flag and passes its result to
 * ConnectionUtil.setConnected.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.PushChecker;
import cn.jpush.android.api.PushApi;
import cn.jpush.android.data.DownloadMessage;
import cn.jpush.android.data.MessageStore;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helpers.MessageFactory;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.util.ConnectionUtil;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PushHelper;
import cn.jpush.android.util.StringUtils;

import java.io.File;
import java.util.Objects;

/**
 * Holds no instance fields; everything the receiver needs lives in static fields or arrives with
 * the broadcast.
 */
public class PushReceiver extends BroadcastReceiver
{
    /**
     * Shared static slot for a PushMessage; in this class it is only reset to null by the static
     * initializer.
     */
    public static PushMessage lastMessage;
    /**
     * Table of 52 entries, read at fixed indexes throughout onReceive for action names, extra
     * keys, log tags and message text; it is assigned once, in the static initializer.
     */
    private static final String[] STRINGS;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            Logger.warn(STRINGS[44], STRINGS[15]);
            return;
        }
        String action;
        try
        {
            // requireNonNull turns a missing action into a NullPointerException, which the catch
            // below handles so the broadcast is logged and dropped instead of failing later on
            // action.equals.
            action = Objects.requireNonNull(intent.getAction());
            Logger.debug(STRINGS[44], new StringBuilder(STRINGS[41]).append(action).toString());
        }
        catch (NullPointerException e)
        {
            Logger.warn(STRINGS[44], STRINGS[31]);
            return;
        }
        // Every later action, connectivity changes included, is ignored unless PushChecker accepts
        // the application context.
        if (!PushChecker.canProcess(context.getApplicationContext()))
            return;
        if (action.equals(STRINGS[29]))
        {
            PushHelper.init(context);
            ServiceInterface.startPushService(context, 500);
            return;
        }
        // Starts true and is cleared only by the disconnect paths of the network branch; every
        // other branch returns before the value is read.
        boolean connected = true;
        if (action.equals(STRINGS[34]))
        {
            String dataString = intent.getDataString();
            if (dataString == null)
            {
                Logger.warn(STRINGS[44], action + STRINGS[35]);
                return;
            }
            // The URI must be longer than 8 characters after trimming and begin with STRINGS[21]
            // before the first 8 characters are dropped, so a 12-character URI yields the 4
            // characters from index 8 onward.
            if ((dataString.trim().length() <= 8) || (!dataString.startsWith(STRINGS[21])))
            {
                Logger.warn(STRINGS[44], new StringBuilder(STRINGS[6]).append(dataString).toString());
                return;
            }
            String dataPart = dataString.substring(8);
            // MessageStore is queried with the payload; when it returns a non-empty record, that
            // record's fields drive the status reports and the PushApi.open call below.
            String stored = MessageStore.find(context, dataPart);
            ReportHelper.report(context, DataParser.parseData(dataPart));
            ServiceInterface.handleData(context.getApplicationContext(), dataPart);
            try
            {
                if (!TextUtils.isEmpty(stored))
                {
                    // Only the first three fields are used: a message id, a value tested against
                    // STRINGS[7] and the payload, and an optional open target; missing fields
                    // default to empty.
                    String[] parts = stored.split("");
                    if (parts.length <= 0)
                        return;
                    String messageId = parts[0];
                    ReportHelper.reportStatus(messageId, 1002, context);
                    String second = "";
                    if (parts.length >= 2)
                        second = parts[1];
                    String third;
                    if (parts.length >= 3)
                        third = parts[2];
                    else
                        third = "";
                    Logger.logError();
                    // Status 1100 is added when the second field is neither STRINGS[7] nor
                    // accepted by ConnectionUtil.matches for this payload; status 1002 has already
                    // been reported for the record.
                    if ((!second.equals(STRINGS[7])) && (!ConnectionUtil.matches(context, dataPart, second)))
                    {
                        Logger.logDebug();
                        ReportHelper.reportStatus(messageId, 1100, context);
                    }
                    // PushApi.open receives the third field when it is non-empty, otherwise the
                    // message id.
                    PushApi.open(context, StringUtils.isEmpty(third) ? messageId : third);
                }
            }
            catch (Exception e)
            {
                // A failure while handling the stored record is logged and swallowed; reporting
                // and handleData above have already run by then.
                Logger.logError();
                return;
            }
            return;
        }
        // Applies the same URI checks as the branch above, but reports only a summary of the
        // payload and consults no stored record.
        if (action.equals(STRINGS[13]))
        {
            String dataString = intent.getDataString();
            if (dataString != null)
            {
                if ((dataString.trim().length() > 8) && (dataString.startsWith(STRINGS[21])))
                {
                    String dataPart = dataString.substring(8);
                    ReportHelper.report(context, DataParser.parseDataSummary(dataPart));
                    ServiceInterface.handleData(context.getApplicationContext(), dataPart);
                    return;
                }
                Logger.warn(STRINGS[44], new StringBuilder(STRINGS[6]).append(dataString).toString());
                return;
            }
            Logger.warn(STRINGS[44], action + STRINGS[35]);
            return;
        }
        if (action.equals(STRINGS[46]))
        {
            ServiceInterface.handleCommand(context);
            return;
        }
        if (action.equals(STRINGS[3]))
        {
            // The extra must be a PushMessage whose isDownload() is true; it is then cast to
            // DownloadMessage, so that flag must agree with the runtime type or the cast throws.
            PushMessage message = (PushMessage) intent.getSerializableExtra(STRINGS[10]);
            if ((message != null) && (message.isDownload()))
            {
                ReportHelper.reportStatus(message.messageId, 1015, context);
                DownloadMessage downloadMessage = (DownloadMessage) message;
                Intent fileIntent = new Intent();
                // NEW_TASK is needed because the activity is started from a receiver's context
                // rather than from an activity.
                fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fileIntent.setAction(STRINGS[16]);
                // The downloaded file is handed to a viewing activity as a file URI, with
                // STRINGS[48] as its MIME type.
                fileIntent.setDataAndType(Uri.fromFile(new File(downloadMessage.filePath)), STRINGS[48]);
                context.startActivity(fileIntent);
            }
            return;
        }
        if (action.startsWith(STRINGS[11]))
        {
            // Mode 0, also the default when the extra is absent, goes on only if the service is
            // not stopped and ConnectionUtil allows it; any other mode skips both checks.
            int mode = intent.getIntExtra(STRINGS[23], 0);
            Logger.logDebug();
            if (mode == 0)
            {
                if (ServiceInterface.isStopped(context))
                {
                    Logger.logInfo();
                    return;
                }
                if (!ConnectionUtil.isAllowed(context))
                {
                    Logger.logInfo();
                    return;
                }
            }
            String content = intent.getStringExtra(STRINGS[4]);
            if (StringUtils.isEmpty(content))
            {
                Logger.warn(STRINGS[44], STRINGS[9]);
                return;
            }
            String secondExtra = intent.getStringExtra(STRINGS[27]);
            NotificationMessage notification = MessageFactory.create(context, content,
                    intent.getStringExtra(STRINGS[0]), secondExtra, intent.getStringExtra(STRINGS[49]));
            if (notification == null)
            {
                Logger.logWarn();
                return;
            }
            // The message is marked local before display; abortBroadcast then stops delivery to
            // lower-priority receivers, which only matters for an ordered broadcast.
            notification.isLocal = true;
            MessageFactory.show(context, notification);
            abortBroadcast();
            return;
        }
        if (action.startsWith(STRINGS[45]))
        {
            if (intent.getBooleanExtra(STRINGS[39], false))
            {
                String text = intent.getStringExtra(STRINGS[26]);
                // A style of -1, the default, shows a plain toast whose text may be replaced by a
                // separate display string; any other style builds a colored message.
                int style = intent.getIntExtra(STRINGS[33], -1);
                if (style == -1)
                {
                    String displayText = intent.getStringExtra(STRINGS[37]);
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                    View toastView = toast.getView();
                    // The toast view is changed only when it is a LinearLayout whose first child
                    // is a TextView; otherwise the toast is shown as built.
                    if ((toastView instanceof LinearLayout))
                    {
                        View child = ((LinearLayout) toastView).getChildAt(0);
                        if ((child instanceof TextView))
                        {
                            TextView textView = (TextView) child;
                            if (!StringUtils.isEmpty(displayText))
                                textView.setText(displayText);
                            textView.setTextSize(13.0F);
                        }
                    }
                    toast.show();
                    return;
                }
                if (StringUtils.isEmpty(text))
                    return;
                // These defaults hold for any style other than 1 or 2; only the first and third
                // segments vary, and the second is STRINGS[14] in every case.
                String prefix = STRINGS[12];
                String first = STRINGS[30];
                String second = STRINGS[14];
                String third = STRINGS[18];
                switch (style)
                {
                case 1:
                    first = STRINGS[32];
                    second = STRINGS[14];
                    third = STRINGS[19];
                    break;
                case 2:
                    first = STRINGS[5];
                    second = STRINGS[14];
                    third = STRINGS[1];
                    break;
                default:
                    break;
                }
                // The text is laid out as prefix, text, first, second, third and a fixed suffix,
                // and the span offsets below are computed from those lengths in that order.
                SpannableStringBuilder spannable = new SpannableStringBuilder(new StringBuilder().append(prefix).append(text).append(first).append(second).append(third).append(STRINGS[38]));
                int textStart = prefix.length();
                int textEnd = text.length() + textStart;
                // The same packed color int is used for all three spans.
                spannable.setSpan(new ForegroundColorSpan(-13527041), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The first segment's span starts two characters into it and, since firstEnd works
                // out to textEnd plus first.length(), ends with it: with prefix 3, text 5 and
                // first 6 characters, the spans are [3,8) and [10,14).
                int firstStart = textEnd + 2;
                int firstEnd = first.length() + firstStart - 2;
                spannable.setSpan(new ForegroundColorSpan(-13527041), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Because firstEnd equals the end of the first segment, adding second.length()
                // lands on the start of the third segment: with second 2 and third 4 characters,
                // the span is [16,20).
                int thirdStart = firstEnd + second.length();
                int thirdEnd = third.length() + thirdStart;
                spannable.setSpan(new ForegroundColorSpan(-13527041), thirdStart, thirdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                View toastView = toast.getView();
                if ((toastView instanceof LinearLayout))
                {
                    View child = ((LinearLayout) toastView).getChildAt(0);
                    if ((child instanceof TextView))
                    {
                        TextView textView = (TextView) child;
                        textView.setText(spannable);
                        textView.setTextSize(13.0F);
                    }
                }
                toast.show();
                return;
            }
            // When there is no toast flag, a non-empty message id may be reported with status
            // 1000, depending on the flag extra, before the broadcast is forwarded.
            String messageId = intent.getStringExtra(STRINGS[28]);
            if (!StringUtils.isEmpty(messageId))
            {
                String flag = intent.getStringExtra(STRINGS[25]);
                Logger.logDebug();
                if (!"".equals(flag))
                    ReportHelper.reportStatus(messageId, 1000, context);
            }
            // The broadcast is re-sent under STRINGS[47] only when ConnectionUtil finds a receiver
            // for it; otherwise a debug line is logged and warnNoReceiver is called.
            if (ConnectionUtil.hasReceiver(context, STRINGS[47], true))
            {
                Intent forwardIntent = new Intent(STRINGS[47]);
                // All extras are copied; the category comes from an extra or falls back to the
                // package name, and that category plus STRINGS[2] forms the permission a receiver
                // must hold.
                forwardIntent.putExtras(intent.getExtras());
                String category = intent.getStringExtra(STRINGS[17]);
                if (StringUtils.isEmpty(category))
                    category = context.getPackageName();
                forwardIntent.addCategory(category);
                Logger.logInfo();
                context.sendBroadcast(forwardIntent, category + STRINGS[2]);
                return;
            }
            Logger.debug(STRINGS[44], STRINGS[42]);
            ConnectionUtil.warnNoReceiver(context);
        }
        else if (action.equalsIgnoreCase(STRINGS[36]))
        {
            // Without the network info extra the change cannot be classified, so it is dropped.
            NetworkInfo networkInfo = intent.getParcelableExtra(STRINGS[51]);
            if (networkInfo == null)
            {
                Logger.logWarn();
                return;
            }
            Logger.logDebug();
            // MMS and SUPL networks are ignored
            if ((ConnectivityManager.TYPE_MOBILE_MMS != networkInfo.getType()) && (ConnectivityManager.TYPE_MOBILE_SUPL != networkInfo.getType()))
            {
                // When the boolean extra STRINGS[40] is set, the network is treated as lost
                // whatever state it reports.
                if (!intent.getBooleanExtra(STRINGS[40], false))
                {
                    // CONNECTED notifies the service, sets the shared flag and resumes any pending
                    // download; DISCONNECTED clears the flag and notifies the service; any other
                    // state only logs, yet every non-connected state passes false to setConnected.
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState())
                    {
                        Logger.logDebug();
                        ServiceInterface.onConnected(context);
                        ConnectionState.connected = true;
                        if (DownloadService.hasPending())
                            DownloadService.resume(context);
                    }
                    else
                    {
                        if (NetworkInfo.State.DISCONNECTED != networkInfo.getState())
                        {
                            Logger.logDebug();
                        }
                        else
                        {
                            Logger.logDebug();
                            ConnectionState.connected = false;
                            ServiceInterface.onDisconnected(context);
                        }
                        connected = false;
                    }
                }
                else
                {
                    Logger.logDebug();
                    ConnectionState.connected = false;
                    ServiceInterface.onDisconnected(context);
                    connected = false;
                }
                // Runs for every change that is neither MMS nor SUPL, after the branches above
                // have settled the value.
                ConnectionUtil.setConnected(context, connected);
            }
            else
            {
                Logger.logDebug();
            }
        }
    }

    /**
     * Each of the 52 entries is produced from its own char array and interned, and STRINGS is
     * assigned only after the loop ends, so no lookup can see a partly built table.
     */
    static
    {
        String[] strings = new String[52];
        for (int index = 0; index < strings.length; index++)
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int position = 0;
            // each character is xored with a five-value rolling key
            do
            {
                int key;
                // Position 5 reuses the key of position 0, so the key pattern repeats every five
                // characters.
                switch (position % 5)
                {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 29;
                    break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            while (position < length);
            // intern() returns the canonical instance, so equal entries share one String object.
            strings[index] = new String(chars).intern();
        }

        STRINGS = strings;
        lastMessage = null;
    }
}
