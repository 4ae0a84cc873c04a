/*
 * Logs the label joined straight to the value as one debug line under the given tag.
 */
package com.pelmevex.app135356.activity.Forum;

import android.util.Log;

public final class ValueLogger {

    public static void log(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
