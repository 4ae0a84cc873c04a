/*
 * Limits its measured width to 240dp. The width spec becomes AT_MOST 240dp when the parent gives
 * no limit or a wider one; narrower specs pass through unchanged.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list no wider than a chat bubble: 240dp at most.
 */
public class MaxWidthRecyclerView extends RecyclerView {

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 240dp in pixels, e.g. 720 at density 3. A parent spec of 1080 then becomes AT_MOST 720,
        // while EXACTLY 600 is kept.
        int maxWidth = (int) (240 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getSize(widthSpec);
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED || width > maxWidth) {
            widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
