/*
 * Singleton whose withAlpha passes color and alpha unchanged to ColorUtils.INSTANCE.getAlphaColor.
 */
package com.wangjing.utilslibrary;

public class ColorUtil {
    public static final ColorUtil INSTANCE = new ColorUtil();

    private ColorUtil() {
    }

    public int withAlpha(int color, float alpha) {
        return ColorUtils.INSTANCE.getAlphaColor(color, alpha);
    }
}
