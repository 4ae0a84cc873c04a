/*
 * Keeps one eagerly created helper whose single notifier clears the app's notifications on reset.
 */
package com.pelmevex.app135356.easemob;

import android.app.NotificationManager;
import android.content.Context;

import com.pelmevex.app135356.MyApplication;

/**
 * The app's side of the IM: its message notifier.
 */
public class EaseHelper {

    private static final EaseHelper INSTANCE = new EaseHelper();

    private final Notifier notifier = new Notifier();

    public static EaseHelper getInstance() {
        return INSTANCE;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * The new-message notifications.
     */
    public static class Notifier {

        /**
         * Removes the app's message notifications.
         */
        public void reset() {
            // MyApplication.mContext must be set before reset runs; getSystemService can return
            // null, which the check below skips.
            NotificationManager manager = (NotificationManager) MyApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // cancelAll removes every notification this app has posted, not only chat ones.
                manager.cancelAll();
            }
        }
    }
}
