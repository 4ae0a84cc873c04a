/*
 * A text view that carries a helper for drawing a rounded border. Setting the border colour
 * through getHelper replaces the view's background.
 */
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initializers run after super returns, so the helper exists before either constructor
     * body ends.
     */
    private final RTextViewHelper helper = new RTextViewHelper(this);

    public RTextViewHelper getHelper() {
        return helper;
    }

    /** Draws the view's rounded border in the colour set. */
    public static class RTextViewHelper {
        private final android.view.View view;
        private int borderColorNormal;

        RTextViewHelper(android.view.View view) {
            this.view = view;
        }

        public void setBorderColorNormal(int color) {
            borderColorNormal = color;
            android.graphics.drawable.GradientDrawable border = new android.graphics.drawable.GradientDrawable();
            // The corner radius is 4dp in pixels. The stroke is a whole number of pixels, at least
            // one: density 2.75 gives 2, and density 0.75 gives 1.
            border.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
            border.setStroke(Math.max(1, (int) view.getResources().getDisplayMetrics().density), color);
            // Any earlier background is replaced.
            view.setBackground(border);
        }

        public int getBorderColorNormal() {
            return borderColorNormal;
        }
    }
}
