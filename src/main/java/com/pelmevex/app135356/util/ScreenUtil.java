/*
 * The size is read from the display metrics of the context's resources, so it follows that
 * context's configuration, such as its orientation.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class ScreenUtil {

    /** The screen's width and height in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
