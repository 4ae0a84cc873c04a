/*
 * Replaces a packed ARGB color's alpha with a 0..1 fraction scaled to 0..255. applyAlpha and
 * setAlpha only delegate to getAlphaColor, and INSTANCE and blender are the same object.
 */
package com.wangjing.utilslibrary;

import android.graphics.Color;

public class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();
    public static final ColorUtils blender = INSTANCE;

    private ColorUtils() {
    }

    public int getAlphaColor(int color, float alpha) {
        // Alpha is clamped to 0..1 before scaling, so 1.5 gives 255, -0.2 gives 0 and 0.5 gives
        // round(127.5) = 128.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int applyAlpha(int color, float alpha) {
        return getAlphaColor(color, alpha);
    }

    public int setAlpha(int color, float alpha) {
        return getAlphaColor(color, alpha);
    }
}
