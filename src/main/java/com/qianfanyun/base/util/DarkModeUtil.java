package com.qianfanyun.base.util;

import androidx.appcompat.app.AppCompatDelegate;

import prefs.SpUtils;

/**
 * The app's day/night choice (an AppCompatDelegate night mode), kept in the preferences; following
 * the system until the user picks one.
 */
public class DarkModeUtil {

    private static final String KEY = "dark_theme_mode";

    public static int getCurrentMode() {
        return SpUtils.getInstance().getInt(KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Stores the mode and applies it to the app. */
    public static void setCurrentMode(int mode) {
        SpUtils.getInstance().putInt(KEY, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
