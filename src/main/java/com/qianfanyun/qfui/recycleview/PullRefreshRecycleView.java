package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A vertical list that loads page by page: each setData is one page, and a page shorter than the
 * page size ends loading more.
 */
public class PullRefreshRecycleView extends FrameLayout {

    private final RecyclerView recyclerView;
    private int mPageSize = 10;
    private int mPage = 1;
    private boolean loadMoreEnabled = true;
    private boolean hasMore = true;

    public PullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void setmPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Turns pulling down to refresh on or off (off: the list is shown as it is). */
    public PullRefreshRecycleView enablePullRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public PullRefreshRecycleView enableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
        return this;
    }

    public PullRefreshRecycleView bindAdapter(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
        return this;
    }

    /**
     * Shows a page that arrived: the adapter already holds data, which is redrawn.
     */
    public void setData(List<?> data) {
        hasMore = data != null && data.size() >= mPageSize;
        mPage++;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void resetPage() {
        mPage = 1;
        hasMore = true;
    }

    public void reset() {
        resetPage();
        recyclerView.scrollToPosition(0);
    }

    public void resetData() {
        reset();
        notifyDataSetChanged();
    }

    public void autoRefresh() {
        resetData();
    }
}
