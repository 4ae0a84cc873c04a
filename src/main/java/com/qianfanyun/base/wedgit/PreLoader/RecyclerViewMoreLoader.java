/*
 * Scroll listener that asks its executor for the next page once the last visible item comes near
 * the end of the list. Only linear layout managers are handled, and other managers are ignored.
 */
package com.qianfanyun.base.wedgit.PreLoader;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a scroll reaches the end of the list, or the preload offset
 * before it.
 */
public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {

    private final InfLoaderExecutor executor;

    public RecyclerViewMoreLoader(InfLoaderExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, and nothing is asked while a load runs or when no data is
        // left.
        if (dy <= 0 || !executor.hasMoreData() || executor.isLoading()) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int offset = executor.openPreLoad() ? executor.getPreLoadOffset() : 0;
        // Example: with 20 items and an offset of 3, loading starts once item 16 is visible (20 -
        // 1 - 3); with preloading off, only item 19 starts it.
        if (last >= manager.getItemCount() - 1 - offset) {
            executor.getMoreData();
        }
    }
}
