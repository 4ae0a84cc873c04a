/*
 * Logging helpers gated by the isDebug flag: when it is false, nothing is written. d and debug log
 * at debug level, e and error at error level, and log and print at info level. The one-argument
 * forms use the tag "LogUtils".
 */
package com.wangjing.utilslibrary;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";
    /**
     * Public and non-final, so any code can switch all output from this class on or off at run
     * time.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        log(TAG, msg);
    }
}
