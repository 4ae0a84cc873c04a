/*
 * Writes info and debug messages to Logcat under the fixed tag "App".
 */
package log;

import android.util.Log;

public class Logger {

    private static final String TAG = "App";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
