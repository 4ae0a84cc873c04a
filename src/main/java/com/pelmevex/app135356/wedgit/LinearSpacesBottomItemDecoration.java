package com.pelmevex.app135356.wedgit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap below each item of a vertical list; with includeLast the last item gets one too. */
public class LinearSpacesBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeLast;

    public LinearSpacesBottomItemDecoration(int space, boolean includeLast) {
        this.space = space;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.bottom = !last || includeLast ? space : 0;
    }
}
