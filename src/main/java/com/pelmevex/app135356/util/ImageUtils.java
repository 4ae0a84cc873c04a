package com.pelmevex.app135356.util;

import android.graphics.drawable.Drawable;

import com.qianfanyun.base.util.DrawableTintUtil;

/**
 * Drawable helpers of the older screens.
 */
public class ImageUtils {

    /** The drawable tinted with the colour. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        return DrawableTintUtil.tintDrawable(drawable, color);
    }
}
