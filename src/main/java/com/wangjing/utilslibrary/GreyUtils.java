/*
 * Renders a view in greyscale by drawing it through a hardware layer whose paint carries a
 * zero-saturation color filter.
 */
package com.wangjing.utilslibrary;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GreyUtils {

    public static void applyGrey(View view) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 maps every color to its grey equivalent.
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
