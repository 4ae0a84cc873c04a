package com.pelmevex.app135356.util;

import android.content.Context;

import config.AppConfig;

/**
 * The app config values the older screens read from the app's preferences.
 */
public class AppConfigUtil {

    /** The site's SMS channel: 0 the usual one, otherwise its other channel. */
    public static int getSmsType() {
        return AppConfig.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt("sms_type", 0);
    }
}
