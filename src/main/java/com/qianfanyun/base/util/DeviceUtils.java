/*
 * The singleton caches the id in memory after the first call. getDeviceId is synchronized, so two
 * threads calling it first cannot each create and store a different id.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.ActivityUtils;

import java.util.UUID;

/**
 * A device id made once per installation and kept in the app's preferences.
 */
public class DeviceUtils {

    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private String deviceId;

    private DeviceUtils() {
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = ActivityUtils.getAppContext().getSharedPreferences("qf_device", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                // A random UUID with its dashes removed leaves 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                // apply stores in the background; later calls are served by the in-memory field.
                sp.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }
}
