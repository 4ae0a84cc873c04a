/*
 * Draws an image span centred vertically in its line, and reports font metrics that make the line
 * tall enough for the drawable centred on the text.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY;
        // Example: a line with top 0 and bottom 60 and a drawable 40 high give transY = (60 - 40)
        // / 2 + 0 = 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;

            int halfFontHeight = fontHeight / 2;

            // With a 40 px drawable and a 30 px font, ascent is -35 and descent 5, a 40 px span
            // around the baseline.
            fm.ascent = -(halfDrHeight + halfFontHeight);
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - halfFontHeight;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
