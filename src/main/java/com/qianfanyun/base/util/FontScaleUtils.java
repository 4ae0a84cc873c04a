package com.qianfanyun.base.util;

/**
 * The app's own text scale, applied on top of the screen density when a screen is adapted.
 */
public class FontScaleUtils {

    private static float fontScale = 1.0f;

    public static void setFontScale(float scale) {
        fontScale = scale;
    }

    public static float getFontScale() {
        return fontScale;
    }
}
