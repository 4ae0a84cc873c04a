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
     * Posts the new-message notifications and counts them.
     */
    public static class Notifier {

        private int notifyCount;

        /**
         * Forgets the count and removes the app's message notifications.
         */
        public void reset() {
            notifyCount = 0;
            NotificationManager manager = (NotificationManager) MyApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }
}
