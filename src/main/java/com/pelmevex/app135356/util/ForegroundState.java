/*
 * Keeps process-wide static values: a counter, and the push settings that initPush stores for
 * later code to read.
 */
package com.pelmevex.app135356.util;

import android.content.Context;

public class ForegroundState {
    public static int counter;
    public static Context pushContext;
    public static String pushAppKey;
    public static String pushAppSecret;
    public static boolean pushDebug;

    public static void initPush(Context context, String appKey, String appSecret, boolean debug) {
        pushContext = context;
        pushAppKey = appKey;
        pushAppSecret = appSecret;
        pushDebug = debug;
    }
}
