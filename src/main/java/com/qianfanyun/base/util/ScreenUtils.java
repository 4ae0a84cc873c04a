package com.qianfanyun.base.util;

import android.content.Context;

import statusbar.StatusBarUtils;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** The height of the navigation bar at the bottom of the screen; 0 when the system has none. */
    public static int getBarHeight(Context context) {
        int show = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (show != 0 && !context.getResources().getBoolean(show)) {
            return 0;
        }
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
