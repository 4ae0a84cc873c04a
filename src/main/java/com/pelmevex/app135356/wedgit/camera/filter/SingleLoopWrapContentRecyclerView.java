package com.pelmevex.app135356.wedgit.camera.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The filter strip: its adapter repeats the filters many times over so the strip seems endless; it starts in the
 * middle of the repeats. Positions are item positions; a filter index is taken modulo the filter count.
 */
public class SingleLoopWrapContentRecyclerView extends RecyclerView {

    private int currentPosition;

    public SingleLoopWrapContentRecyclerView(Context context) {
        this(context, null);
    }

    public SingleLoopWrapContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves to the filter at index in the middle repeat. */
    public void centerOnPosition(int index) {
        int count = loopLength();
        int middle = getAdapter().getItemCount() / 2;
        currentPosition = middle - middle % count + index;
        scrollToPosition(currentPosition);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /** Moves to the filter at index in the repeat now shown. */
    public void jumpToPosition(int index) {
        int count = loopLength();
        currentPosition = currentPosition - currentPosition % count + ((index % count) + count) % count;
        scrollToPosition(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private int loopLength() {
        return getAdapter() instanceof com.pelmevex.app135356.activity.publish.camera.adapter.FilterAdapter
                ? ((com.pelmevex.app135356.activity.publish.camera.adapter.FilterAdapter) getAdapter()).getFilterCount()
                : Math.max(1, getAdapter().getItemCount());
    }
}
