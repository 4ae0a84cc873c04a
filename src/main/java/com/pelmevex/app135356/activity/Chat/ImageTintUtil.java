/*
 * Tints a drawable with a color resource and puts the tinted result into an ImageView. tintAndSet,
 * tintImage, tint and setTintedDrawable all forward unchanged to setTintedImage.
 */
package com.pelmevex.app135356.activity.Chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.util.DrawableTintUtil;

public final class ImageTintUtil {
    /**
     * The color argument is a resource id. ContextCompat resolves it to a color int against the
     * given context before DrawableTintUtil applies it to the icon.
     */
    public static void setTintedImage(Context context, int color, Drawable icon, ImageView bigV) {
        bigV.setImageDrawable(DrawableTintUtil.tint(icon, ContextCompat.getColor(context, color)));
    }

    public static void tintAndSet(Context context, int color, Drawable icon, ImageView bigV) {
        setTintedImage(context, color, icon, bigV);
    }

    public static void tintImage(Context context, int color, Drawable icon, ImageView bigV) {
        setTintedImage(context, color, icon, bigV);
    }

    public static void tint(Context context, int color, Drawable icon, ImageView bigV) {
        setTintedImage(context, color, icon, bigV);
    }

    public static void setTintedDrawable(Context context, int color, Drawable icon, ImageView bigV) {
        setTintedImage(context, color, icon, bigV);
    }
}
