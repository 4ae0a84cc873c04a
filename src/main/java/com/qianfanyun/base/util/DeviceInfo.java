/*
 * Builds device strings from android.os.Build: the OS name prefixed with "Android ", the maker,
 * and maker plus model.
 */
package com.qianfanyun.base.util;

import android.os.Build;

public class DeviceInfo {

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
