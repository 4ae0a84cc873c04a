package com.pelmevex.app135356.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Full-screen ("immersive") display for the camera and editing screens: the status and navigation bars are hidden
 * and come back on a swipe from the edge.
 */
public class ImmersiveUtil {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void applyToWindow(Window window) {
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void applyToActivity(Activity activity) {
        applyToWindow(activity.getWindow());
    }

    public static void applyImmersive(Activity activity) {
        applyToActivity(activity);
    }

    public static void applyImmersive(Window window) {
        applyToWindow(window);
    }

    public static void applyImmersive(Dialog dialog) {
        applyToDialog(dialog);
    }

    public static void applyToDialog(Dialog dialog) {
        applyToWindow(dialog.getWindow());
    }
}
