/*
 * Converts a dp gap to pixels once, at construction, and puts it to the right of each item except
 * the last.
 */
package com.pelmevex.app135356.newforum.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given dp after every item of a horizontal list but the last. */
public class SetCoverSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SetCoverSpaceItemDecoration(Context context, int spaceDp) {
        // Truncated to whole pixels: 10dp at density 2.75 gives 27 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Example: with 5 items, positions 0 to 3 get the gap and position 4 does not.
        if (adapter != null && position < adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
