/*
 * Drives long-press drag reordering with swipe off, like ChooseImageTouchCallback, but here the
 * last adapter item is always locked whatever the list size. Grid layouts drag in four directions,
 * while other layouts drag only left and right. Accepted moves go to the ItemTouchAdapter passed
 * to the constructor, which must reorder its data.
 */
package com.pelmevex.app135356.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可滑动的callback
 */
public class ChooseImageTouchCallbackForPublish extends ItemTouchHelper.Callback {

    /**
     * Receives every accepted move; set once by the constructor.
     */
    private ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private Drawable background = null;//背景
    private int bkcolor = Color.WHITE;//背景

    public ChooseImageTouchCallbackForPublish(ChooseImageTouchCallbackForPublish.ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: in a 3-item list position 2 gets no flags; in a 1-item list position 0 is the
        // last item, so nothing can be dragged.
        if (viewHolder.getAdapterPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
            return makeMovementFlags(0, 0);
        }
        // Grid cells can move to any neighbour, so all four directions are allowed.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            int dragFlags, swipeFlags;
            // Non-grid layouts drag only left or right; vertical gestures will not move the item.
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseImageTouchCallbackForPublish setOnDragListener(ChooseImageTouchCallbackForPublish.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Rejects a move from or onto the last position; returning false leaves the data
        // untouched.
        if (fromPosition == (recyclerView.getAdapter().getItemCount() - 1) ) {
            return false;
        }
        if (toPosition == (recyclerView.getAdapter().getItemCount() - 1) ) {
            return false;
        }
        // The adapter must reorder its data; returning true lets the drag continue from the new
        // position.
        itemTouchAdapter.onMove(fromPosition, toPosition, viewHolder);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached only if swiping is enabled, which isItemViewSwipeEnabled prevents.
        int adapterPosition = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(adapterPosition);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only non-swipe drawing is handed to the framework.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 用于自定义侧滑拖拽操作
     */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder viewHolder);

        void onSwiped(int position);

        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    public interface OnDragListener {
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }
}
