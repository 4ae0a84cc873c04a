package com.pelmevex.app135356.activity.Pai;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

public final class IconSwapper {

    private IconSwapper() {
    }

    /**
     * Shows the icon in the app's main colour, the look of a selected icon.
     */
    public static void setIcon(Context context, Drawable icon, ImageView imageView) {
        imageView.setImageDrawable(DrawableTintUtil.tint(icon, ConfigHelper.getColorMainInt(context)));
    }

    /** Swaps the image for the icon in the main colour (a like turned on). */
    public static void swap(Context context, Drawable icon, ImageView imageView) {
        setIcon(context, icon, imageView);
    }
}
