/*
 * Writes a debug log line, logging a null message as "null".
 */
package com.wangjing.utilslibrary;

import android.util.Log;

public class UtilLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
