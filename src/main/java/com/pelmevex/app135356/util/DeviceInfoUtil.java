package com.pelmevex.app135356.util;

import android.os.Build;

/**
 * The device's model and Android version, as a post sends them.
 */
public class DeviceInfoUtil {

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
