/*
 * Lets ItemTouchHelper drag rows up and down; swipe is off because no swipe flags are given. The
 * adapter shows header rows before the items list, and their count is taken as adapter size minus
 * list size. Header rows cannot start a drag, and a move into the header is refused. A move swaps
 * the two entries in the shared list and tells the adapter the row moved.
 */
package com.pelmevex.app135356.newforum.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.newforum.adapter.ForumPublishAdapter;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.Collections;
import java.util.List;

/** Reorders a post's items by dragging one up or down; the header above them stays put. */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    private final ForumPublishAdapter adapter;
    private final List<ForumItemEntity> items;

    public PostItemTouchCallback(ForumPublishAdapter adapter, List<ForumItemEntity> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Example: 7 adapter rows and 5 items give a header of 2, so positions 0 and 1 get no
        // flags and cannot be dragged.
        int header = adapter.getItemCount() - items.size();
        return viewHolder.getAdapterPosition() < header ? 0 : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int header = adapter.getItemCount() - items.size();
        // Shifts adapter positions by the header to index items. Example: adapter positions 3 and
        // 4 with a header of 2 swap items 1 and 2.
        int a = from.getAdapterPosition() - header;
        int b = to.getAdapterPosition() - header;
        if (a < 0 || b < 0) {
            return false;
        }
        Collections.swap(items, a, b);
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
