/*
 * Stacks a RecyclerView with a VirtualLayoutManager inside a SwipeRefreshLayout and drives paging
 * through one listener that receives the page to fetch. A pull resets to page 1 and requests it.
 * Scrolling down to the bottom requests mPage while no request is in flight and the last answer
 * was not empty. The caller answers through onRequestSuccess or handleResult and through
 * onRequestError or handleError; these clear the loading flag and the spinner, so an unanswered
 * request blocks all further ones. The listener setters and interfaces all write the same field,
 * so the last one set wins.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;

/**
 * A module list with pull-to-refresh and load-more. It owns the page number: a refresh asks for
 * page 1, reaching the end asks for the next page, and each successful answer replaces (page 1)
 * or extends the list.
 */
public class QfPullRefreshRecycleView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final VirtualLayoutManager mLayoutManager;
    private BaseQfDelegateAdapter adapter;
    private LoadingView loadingView;
    private OnRefreshOrLoadMoreListener listener;
    /**
     * Page the next request asks for; it moves on only after a non-empty answer.
     */
    private int mPage = 1;
    /**
     * True from request until a success or an error arrives; while it is set, both pull and scroll
     * requests are blocked.
     */
    private boolean loading;
    /**
     * Set when an answer has no data or an empty feed; stops load-more until a pull or resetPage
     * clears it.
     */
    private boolean noMore;
    private String emptyText;

    public interface PullRefreshListener {
        void refrishOrLoadMore(int page);
    }

    public interface OnRefreshOrLoadMoreListener {
        void refrishOrLoadMore(int page);
    }

    public interface OnRefreshListener {
        void refrishOrLoadMore(int page);
    }

    public interface OnLoadDataListener {
        void onLoadData(int page);
    }

    public QfPullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        mLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(() -> {
            // A pull during a running request only stops the spinner, so the running request is
            // not duplicated.
            if (loading) {
                stopRefresh();
                return;
            }
            mPage = 1;
            noMore = false;
            request();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only a downward scroll that reaches the bottom (canScrollVertically(1) false)
                // asks for more, and only when idle and not at the end.
                if (dy > 0 && !loading && !noMore && !view.canScrollVertically(1)) {
                    request();
                }
            }
        });
    }

    private void request() {
        // With no listener nothing happens and loading stays false, so a later scroll can still
        // try.
        if (listener != null) {
            loading = true;
            listener.refrishOrLoadMore(mPage);
        }
    }

    /** An activity that implements PullRefreshListener becomes the list's listener. */
    public void setActivity(Activity activity) {
        if (activity instanceof PullRefreshListener) {
            final PullRefreshListener pullRefreshListener = (PullRefreshListener) activity;
            // Wraps the activity's method in the shared listener type; an activity that does not
            // implement the interface leaves the listener unchanged.
            listener = pullRefreshListener::refrishOrLoadMore;
        }
    }

    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener listener) {
        this.listener = listener;
    }

    public QfPullRefreshRecycleView setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public QfPullRefreshRecycleView setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener::refrishOrLoadMore;
        return this;
    }

    public QfPullRefreshRecycleView setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        return this;
    }

    /** The text the loading view shows when the first page comes back empty. */
    public QfPullRefreshRecycleView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public QfPullRefreshRecycleView setOnLoadDataListener(OnLoadDataListener listener) {
        this.listener = listener::onLoadData;
        return this;
    }

    public void onLoadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        handleResult(entity);
    }

    public void showFailed(int code) {
        handleError(code);
    }

    public void reset() {
        resetPage();
    }

    /** Back to the first page (the next answer replaces the list). */
    public void resetPage() {
        mPage = 1;
        noMore = false;
    }

    public void scrollToTop(boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Takes an answer like onRequestSuccess; an empty first page shows the empty text on the loading view. */
    public void handleResult(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        // Read before onRequestSuccess, which increments mPage after a non-empty page; read
        // afterwards, a first page of 10 items would already show mPage 2.
        boolean first = mPage == 1;
        onRequestSuccess(entity);
        ModuleDataEntity.DataEntity data = entity.getData();
        // A null data or a null or empty feed counts as empty, the same cases in which
        // onRequestSuccess sets noMore.
        boolean empty = data == null || data.getFeed() == null || data.getFeed().isEmpty();
        if (loadingView != null) {
            if (first && empty) {
                loadingView.showEmpty(emptyText == null ? "暂无数据" : emptyText);
            } else if (first) {
                loadingView.dismissLoadingView();
            }
        }
        // An empty answer on any page shows the no-more footer; otherwise the footer offers
        // loading more.
        if (adapter != null) {
            adapter.setFooterState(empty ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
        }
    }

    /** A failed first page shows the failure on the loading view; a later one on the list's footer. */
    public void handleError(int code) {
        onRequestError(code);
        // mPage still holds the failed page, because onRequestError does not change it; without a
        // loading view, a first-page failure goes to the footer as well.
        if (mPage == 1 && loadingView != null) {
            loadingView.showFailed(code);
        } else if (adapter != null) {
            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_FAILED);
        }
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public int getmPage() {
        return mPage;
    }

    public void setDelegateAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        setDelegateAdapter(adapter);
        return this;
    }

    public void onRequestSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        loading = false;
        stopRefresh();
        ModuleDataEntity.DataEntity data = entity.getData();
        // No data at all ends paging without touching the list, even on page 1.
        if (data == null) {
            noMore = true;
            return;
        }
        // Needs an adapter set through setDelegateAdapter or setAdapter; page 1 replaces the list
        // and later pages append to it.
        if (mPage == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        if (data.getFeed() == null || data.getFeed().isEmpty()) {
            noMore = true;
        } else {
            // For example, page 1 with items moves mPage to 2, so the next scroll to the bottom
            // asks for page 2.
            mPage++;
        }
    }

    public void handleSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        onRequestSuccess(entity);
    }

    public void onRequestError(int code) {
        loading = false;
        stopRefresh();
    }

    public void handleFailure(int code) {
        onRequestError(code);
    }

    public void handleFailed(int code) {
        handleError(code);
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
