/*
 * Writes debug messages to Logcat under the tag "AppDebug", only while DebugConfig.isDebug() is
 * true.
 */
package logging;

import android.util.Log;

import debug.DebugConfig;

/**
 * Logs only in debuggable builds.
 */
public class DebugLogger {

    private static final String TAG = "AppDebug";

    public static void log(String msg) {
        if (DebugConfig.isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
