/*
 * Caps its measured height at maxHeight by rewriting the height spec to AT_MOST before the normal
 * linear measure. A maxHeight of 0 or less leaves measuring unchanged.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical list that grows with its content up to a maximum height. */
public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // With no parent limit the cap alone applies; otherwise the smaller value is used,
            // e.g. parent 800 and cap 500 give AT_MOST 500. An EXACTLY spec also becomes AT_MOST,
            // so the view may measure shorter.
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
