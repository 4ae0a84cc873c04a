/*
 * Toggles the status bar through the window's full-screen flag and the navigation bar through the
 * decor view's system UI flags.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows or hides the status bar and the navigation bar of a screen (full-screen video).
 */
public class SystemBarUtil {

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int current = decor.getSystemUiVisibility();
        // Only the hide-navigation and immersive-sticky bits change; & ~flags clears them, | sets
        // them, and the other bits of current stay as they were.
        decor.setSystemUiVisibility(visible ? current & ~flags : current | flags);
    }
}
