/*
 * Gives a view a new rounded-rectangle background, either filled with a color or outlined by a 1
 * px stroke.
 */
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewUtil {

    public static void setRoundBackground(View view, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void setRoundBackground(View view, int color, int radius) {
        // This overload only widens the radius to float.
        setRoundBackground(view, color, (float) radius);
    }

    public static void setRoundStroke(View view, int strokeColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        // The stroke width is 1 pixel, not dp, and no fill color is set.
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
