/*
 * A drag can move in all four directions, and there is no swiping. Each time the dragged holder
 * passes over another, onMove gives both adapter positions to the mover and reports the move as
 * done. When the drag ends, clearView lets ItemTouchHelper reset the view and then calls the
 * finish listener, if one is set.
 */
package com.pelmevex.app135356.activity.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder a grid: the adapter moves the item; the listener hears when the item is dropped. Drags start from
 * the adapter (ItemTouchHelper.startDrag), not from a long press.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    public interface DragFinishListener {
        void onFinishDrag();
    }

    private final OnItemMoveListener mover;
    private DragFinishListener finishListener;

    public ItemDragHelperCallback(OnItemMoveListener mover) {
        this.mover = mover;
    }

    /**
     * Returns this so it can be chained onto the constructor. Passing null removes the listener.
     */
    public ItemDragHelperCallback setDragFinishListener(DragFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so onSwiped is never called, which is why it is empty.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        mover.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move has happened, so the mover has to move the
        // item in its adapter at once. For example, positions 2 and 5 mean item 2 goes to 5.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // clearView also runs when a drag ends with no move, so the finish listener is called even
        // if the order did not change.
        super.clearView(recyclerView, viewHolder);
        if (finishListener != null) {
            finishListener.onFinishDrag();
        }
    }
}
