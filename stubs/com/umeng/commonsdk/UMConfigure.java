/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which works against Umeng's servers: keeps the settings the app
 * makes. No Umeng server is reached, so no UMID is ever assigned and getUMIDString answers an empty string.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;
    private static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static String getUMIDString(Context context) {
        return "";
    }
}
