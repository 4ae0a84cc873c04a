/*
 * Tints a drawable with one colour through DrawableCompat; tintDrawable only forwards to tint.
 */
package com.qianfanyun.base.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintUtil {

    public static Drawable tint(Drawable drawable, int color) {
        // mutate first, so the tint does not spread to other drawables loaded from the same
        // resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, color);
    }
}
