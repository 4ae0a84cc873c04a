/*
 * Draws an image span inside a line of text, adding centre and top modes to the baseline and
 * bottom alignment that ImageSpan already has. draw gets the drawable through a weakly held cache,
 * works out a vertical offset from the line's top or bottom and the paint's font metrics, then
 * paints the drawable moved to that spot.
 */
package com.pelmevex.app135356.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class AlignedImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER_MODE = 2;
    public static final int ALIGN_TOP_MODE = 3;

    /**
     * Weak, so the cached drawable can be reclaimed; getCachedDrawable fetches it again once it
     * has been cleared.
     */
    public WeakReference<Drawable> cachedDrawable;

    public AlignedImageSpan(final Drawable drawable) {
        super(drawable);
    }

    public AlignedImageSpan(final Drawable drawable, final int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @SuppressWarnings("ConstantConditions")
    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            // The cache is empty or was cleared, so ask getDrawable again and remember the result.
            d = getDrawable();

            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable b = getCachedDrawable();
        canvas.save();

        // Default for bottom alignment and any unknown mode: the drawable's bottom sits on the
        // line bottom. Example: bottom 100 and bounds bottom 40 give 60; with ALIGN_BASELINE and a
        // descent of 10 it becomes 50.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER_MODE) {
            // ascent is negative, so this lifts the image above the bottom-aligned spot by the
            // font's ascent.
            transY += paint.getFontMetricsInt().ascent;
        } else if (mVerticalAlignment == ALIGN_TOP_MODE) {
            // Top mode drops the bottom offset and lines the drawable's top up with the line top.
            transY = top - b.getBounds().top;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        // restore undoes the translate so later drawing on this canvas is not shifted.
        canvas.restore();
    }
}
