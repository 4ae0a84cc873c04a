/*
 * Posts one notification per chat sender and cancels them all when onForeground is called.
 * shownIds is the state both methods share; it records every posted id, and both methods are
 * static synchronized, so they hold the class lock while reading or changing it. onServiceMessage
 * sets a separate flag in the "qf_chat" preferences.
 */
package com.qianfanyun.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Chat notifications: one per sender while the app is in the background, cleared when it comes
 * back.
 */
public class ChatUtils {

    private static final String CHANNEL_ID = "chat_message";
    private static final Set<Integer> shownIds = new HashSet<>();

    public static synchronized void notifyMessage(QfMessage message, Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on each message; below Android 8.0 channels do not exist.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id comes from the sender, so a second message from the same sender replaces that
        // notification; two senders whose values hash alike share one.
        int id = message.getFrom().hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("你收到了一条新消息")
                .setAutoCancel(true);
        nm.notify(id, builder.build());
        // Records the id so onForeground can cancel it; the Set keeps a sender's repeats to one
        // entry.
        shownIds.add(id);
    }

    public static synchronized void onForeground() {
        NotificationManager nm = (NotificationManager) ActivityUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : shownIds) {
            nm.cancel(id);
        }
        // Emptied after cancelling so the next background period starts with no ids.
        shownIds.clear();
    }

    /**
     * Marks that the customer service account wrote, until the service chat is opened.
     */
    public static void onServiceMessage() {
        SharedPreferences sp = ActivityUtils.getAppContext().getSharedPreferences("qf_chat", Context.MODE_PRIVATE);
        // apply writes the flag to disk asynchronously; the in-memory preferences see it at once.
        sp.edit().putBoolean("service_unread", true).apply();
    }
}
