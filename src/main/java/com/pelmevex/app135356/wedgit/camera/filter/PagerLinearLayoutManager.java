/*
 * Extends LinearLayoutManager with a PagerSnapHelper and a listener. While the row scrolls
 * sideways it rescales the children and reports the snap view's position. When scrolling stops it
 * reports the settled page and whether a drag led there, carried in the dragged flag from the
 * dragging state to the next idle state.
 */
package com.pelmevex.app135356.wedgit.camera.filter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that snaps one item to the middle, like a pager: the item in the middle is the selected page; items
 * shrink towards itemScale as they move away from the middle.
 */
public class PagerLinearLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageScrolled(int itemPosition);

        /** initiative: the user's swipe chose the page. */
        void onPageSelected(int itemPosition, boolean initiative);

        void onPageReset();
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangeListener listener;
    private float itemScale = 1f;
    private boolean dragged;

    public PagerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setItemScale(float itemScale) {
        this.itemScale = itemScale;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // SnapHelper throws if the list already has another fling listener. After a first attach
        // the helper itself is that listener, so a reattach skips this.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragged = true;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapped = snapHelper.findSnapView(this);
            if (snapped != null && listener != null) {
                // dragged is true only if a drag happened since the last idle state, so a scroll
                // started by code reports false.
                listener.onPageSelected(getPosition(snapped), dragged);
            }
            dragged = false;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Rescaling and onPageScrolled follow horizontal scrolling only, and the same position may
        // be reported on many steps.
        scaleChildren();
        View snapped = snapHelper.findSnapView(this);
        if (snapped != null && listener != null) {
            listener.onPageScrolled(getPosition(snapped));
        }
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Rescales after every layout so children have their size before any scroll.
        scaleChildren();
    }

    private void scaleChildren() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - middle);
            // Scale falls linearly from 1 at the middle to itemScale at half the width away and
            // stays there. Example: width 1000 and itemScale 0.8, a child centred at 750 is 250
            // away, giving 1 - 0.2 * 0.5 = 0.9. max(1, middle) avoids dividing by zero at width 0.
            float scale = 1f - (1f - itemScale) * Math.min(1f, distance / Math.max(1f, middle));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
