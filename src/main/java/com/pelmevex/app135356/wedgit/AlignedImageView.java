/*
 * Scales the drawable through an image matrix so its width fills the padded view width, then
 * shifts it so its bottom meets the bottom of the content area. The matrix is rebuilt when the
 * align type is set and on every frame change, and only while the scale type is MATRIX.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image scaled to the view's width and pinned to one edge (with ScaleType.MATRIX). */
public class AlignedImageView extends AppCompatImageView {

    public enum AlignType {
        BOTTOM
    }

    private AlignType alignType;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    /**
     * Example: a 200-pixel content width and a 100x300 drawable give scale 2. With a 400-pixel
     * content height the image is 600 tall and is moved up by 200, so its top 200 pixels are cut
     * off.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (alignType == null || drawable == null || getScaleType() != ScaleType.MATRIX) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (viewWidth <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float scale = (float) viewWidth / imageWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, viewHeight - imageHeight * scale);
        setImageMatrix(matrix);
    }
}
