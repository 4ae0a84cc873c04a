/*
 * Provides one Handler bound to the main looper, reached through MainHandler.getInstance or the
 * same getter on UiHandler, MainThread or Companion. runOnMainThread runs a task at once when the
 * caller is already on the main thread and otherwise posts it to the main queue.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static final Companion Companion = new Companion();

    public static final class MainHandler extends Handler {
        private static final MainHandler INSTANCE = new MainHandler();

        private MainHandler() {
            super(Looper.getMainLooper());
        }

        public static MainHandler getInstance() {
            return INSTANCE;
        }

        public void runOnMainThread(Runnable runnable) {
            // On the main thread the task finishes before this call returns. From any other thread
            // it is queued and runs later, after the caller has moved on.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                post(runnable);
            }
        }
    }

    public static final class UiHandler {
        private UiHandler() {
        }

        public static MainHandler getInstance() {
            return MainHandler.getInstance();
        }
    }

    public static final class MainThread {
        private MainThread() {
        }

        public static MainHandler getInstance() {
            return MainHandler.getInstance();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public static MainHandler getInstance() {
            return MainHandler.getInstance();
        }
    }
}
