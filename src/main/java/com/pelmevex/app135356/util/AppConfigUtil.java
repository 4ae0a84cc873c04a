package com.pelmevex.app135356.util;

import android.content.Context;

import config.AppConfig;

/**
 * The app config values the older screens read from the app's preferences.
 */
public class AppConfigUtil {

    /** Whether the camera offers video for the use: the site turns each camera use on in its base settings. */
    public static boolean shouldShowVideo(com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAMERA_USE_MODE mode) {
        return com.qianfanyun.base.util.CameraUtils.supportsMode(mode);
    }

    /** The site's SMS channel: 0 the usual one, otherwise its other channel. */
    public static int getSmsType() {
        return AppConfig.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt("sms_type", 0);
    }
}
