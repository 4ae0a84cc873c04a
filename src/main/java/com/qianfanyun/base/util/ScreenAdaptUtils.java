package com.qianfanyun.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Applies the app's text scale to a screen; the system font size is left out.
 */
public class ScreenAdaptUtils {

    public static void adapt(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density * FontScaleUtils.getFontScale();
    }
}
