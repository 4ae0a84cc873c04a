/*
 * Thin wrappers over android.util.Log. logDebug and logError use the fixed tag "LogUtil".
 */
package com.wangjing.utilslibrary;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        d(TAG, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }
}
