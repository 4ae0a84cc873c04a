/*
 * Writes each message to the error log under one fixed tag, prefixed by its event in brackets,
 * through a single shared instance.
 */
package com.pelmevex.app135356.util.log;

import com.wangjing.utilslibrary.LogUtils;

public class RemoteLogger {
    public static final RemoteLogger INSTANCE = new RemoteLogger();
    private static final String TAG = "RemoteLogger";

    private RemoteLogger() {
    }

    public void log(String message, String event) {
        LogUtils.e(TAG, "[" + event + "] " + message);
    }
}
