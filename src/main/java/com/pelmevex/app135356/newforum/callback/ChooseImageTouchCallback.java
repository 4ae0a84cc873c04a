/*
 * Drives long-press drag reordering of a RecyclerView through ItemTouchHelper, with swipe turned
 * off. getMovementFlags and onMove both lock the last adapter item while the list holds fewer than
 * 9 items, so that item can neither be dragged nor receive a drop. Every accepted move goes to the
 * ItemTouchAdapter given to the constructor, which must reorder its own data. Grid layouts allow
 * dragging in four directions, other layouts only vertically, and onChildDraw skips framework
 * drawing in swipe state.
 */
package com.pelmevex.app135356.newforum.callback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseImageTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every accepted move; set once by the constructor.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;
    private Drawable background = null;//背景
    private int bkcolor = Color.WHITE;//背景

    public ChooseImageTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Example: with 5 items, position 4 gets no flags and cannot be picked up; with 9 or more
        // items this test fails, so the last item drags like the rest.
        if (viewHolder.getAdapterPosition() == (recyclerView.getAdapter().getItemCount() - 1) && recyclerView.getAdapter().getItemCount() < 9) {
            return makeMovementFlags(0, 0);
        }
        // Grid cells can move to neighbours on any side, so all four directions are allowed; swipe
        // flags stay zero in both branches.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            int dragFlags, swipeFlags;
            // In a non-grid list an item can only be dragged up or down.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ChooseImageTouchCallback setOnDragListener(ChooseImageTouchCallback.OnDragListener onDragListener) {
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
        // Applies the same fewer-than-9 rule as getMovementFlags: the locked last item can be
        // neither the source nor the drop target, and returning false tells ItemTouchHelper no
        // move happened.
        if (fromPosition == (recyclerView.getAdapter().getItemCount() - 1) && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        if (toPosition == (recyclerView.getAdapter().getItemCount() - 1) && recyclerView.getAdapter().getItemCount() < 9) {
            return false;
        }
        // The adapter must move its data and notify the change; returning true lets
        // ItemTouchHelper keep dragging from the new position.
        itemTouchAdapter.onMove(fromPosition, toPosition, viewHolder);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached only if swiping is ever enabled, since isItemViewSwipeEnabled returns false and
        // no swipe flags are set.
        int adapterPosition = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(adapterPosition);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Drag-state drawing of the held item is left to the framework; in swipe state nothing is
        // drawn, so a swiped item would not move.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 用于自定义侧滑拖拽操作
     */
    public interface ItemTouchAdapter {
        /**
         * Called from onMove with positions already checked against the locked last item.
         */
        void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder viewHolder);

        /**
         * Called from onSwiped with the holder's current adapter position.
         */
        void onSwiped(int position);

        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }

    public interface OnDragListener {
        void onStartDrag(int position, RecyclerView.ViewHolder viewHolder);

        void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder);
    }
}
