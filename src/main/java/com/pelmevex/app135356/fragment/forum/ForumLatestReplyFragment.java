/*
 * Displays a paged forum list in a vertical RecyclerView, fetching pages with
 * EntityRequester.requestForumPlates and the sort key from "SELECT_ORDER", or "hits" when that is
 * empty. initData sets up the adapter and loads page 1. Scrolling to rest on the last item loads
 * the next page. The HTTP callback clears the list for page 1 and appends for later ones. The
 * page, isLoading and hasMore fields are read and written by the scroll listener, the callback,
 * onEvent and the adapter's handler, and updateFooter recomputes hasMore from each page's size.
 */
package com.pelmevex.app135356.fragment.forum;

import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.EntityRequester;
import com.pelmevex.app135356.base.BaseFragment;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.event.forum.ForumRefreshEvent;
import com.pelmevex.app135356.entity.forum.ResultForumPlateEntity;
import com.pelmevex.app135356.fragment.adapter.ForumHomePlateAdapter;
import com.wangjing.utilslibrary.StringUtils;
import com.squareup.okhttp.Request;
import com.wangjing.utilslibrary.LogUtils;

public class ForumLatestReplyFragment extends BaseFragment {
    /**
     * Sort key used for every request and for filtering ForumRefreshEvent; after initData it is
     * never null or empty.
     */
    private String selectOrder;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private EntityRequester<ResultForumPlateEntity> loader;
    private ForumHomePlateAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initData() {
        // Skips registration when already registered, so a repeated initData does not register
        // twice; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (getArguments() != null) {
            selectOrder = getArguments().getString("SELECT_ORDER");
        }
        if (StringUtils.isEmpty(selectOrder)) {
            selectOrder = "hits";
        }

        // The loader and adapter must exist before loadData, which uses both in its callbacks;
        // scroll paging is attached after the first request.
        loader = new EntityRequester<>();
        initRecyclerView();
        loadData();
        setScrollListener();
    }

    private void initRecyclerView() {
        // handler is already assigned, because field initializers run at construction, before
        // initData.
        adapter = new ForumHomePlateAdapter(getActivity(), handler);
        rv_content.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setNestedScrollingEnabled(false);
    }

    private void setScrollListener() {
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last visible position, refreshed on each scroll event and checked when scrolling
            // stops.
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.hide();
                    LogUtils.d("ForumFragment", "hideSearchBarScrollStateChanged");
                }
                // Example: with 11 items, a last visible position of 10 asks for the next page,
                // provided nothing is loading and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 == adapter.getItemCount()
                        && !isLoading && hasMore) {
                    page++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void loadData() {
        // Prevents the scroll listener from starting another request until this one ends in
        // onError or handleResult.
        isLoading = true;
        loader.requestForumPlates(page, selectOrder, new HttpCallback() {

            @Override
            public void onSuccess(Object response) {
                handleResult((ResultForumPlateEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // Footer state 1 while waiting; an exception here is printed, not rethrown.
                    adapter.setFooterState(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                isLoading = false;
                // Restores the page number the listener advanced, so a failed page 2 drops back to
                // 1 and is requested again on the next bottom scroll; page 1 is not lowered
                // further.
                if (page > 1) {
                    page--;
                }
                try {
                    String errorText = getString(R.string.http_request_failed);
                    Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
                    adapter.setFooterState(3);
                    loadingView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void handleResult(ResultForumPlateEntity response) {
                super.onSuccess(response);
                isLoading = false;
                // Exceptions are caught and printed, so if getData() returned null the list would
                // stay untouched while isLoading is already false.
                try {
                    if (response.getRet() == 0) {
                        int currCount = response.getData().size();
                        // Page 1 replaces the items, so a refresh does not duplicate them; other
                        // pages are added after the existing items.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(response.getData());
                        updateFooter(currCount);
                        if (loadingView != null && loadingView.isShowing()) {
                            loadingView.hide();
                        }
                    } else {
                        // A non-zero ret shows footer state 3 and leaves page as it is.
                        adapter.setFooterState(3);
                        loadingView.hide();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * True when the list is not at its top (direction -1), and false when the view is unbound or
     * the check throws.
     */
    public boolean canScrollUp() {
        boolean result = false;
        try {
            if (rv_content != null) {
                result = rv_content.canScrollVertically(-1);
            }
        } catch (Exception ex) {

        }
        return result;
    }

    public void onEvent(ForumRefreshEvent event) {
        // Reacts only to events with this fragment's sort key; a plain refresh reloads page 1 at
        // once.
        if (selectOrder.equals(event.getSelectOrder())) {
            if (!event.isScrollToTop()) {
                page = 1;
                loadData();
            } else {
                //刷新
                if (rv_content == null) return;
                // Example: a first visible position of 25 also scrolls to 20 first, and 5 does
                // not.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    rv_content.smoothScrollToPosition(20);
                }
                rv_content.smoothScrollToPosition(0);
                // After 1000 ms the adapter is reset and page 1 is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        adapter.resetData();
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    private void updateFooter(int currCount) {
        // Sets hasMore from the page size: 10 items allow more paging and 9 end it until a later
        // success recomputes it. State 4 goes with a full page and state 2 with 0 to 9 items.
        hasMore = currCount >= 10;
        if (currCount >= 10) {
            adapter.setFooterState(4);
        } else if (currCount >= 0 && currCount < 10) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public void onReloadRequested() {

    }

    /**
     * Handed to the adapter in initRecyclerView; a message with what == 1 reloads from page 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                page = 1;
                loadData();
            }
        }
    };
    /**
     * Next page to fetch, starting at 1; raised on scroll paging, lowered by onError, reset by
     * refreshes.
     */
    private int page = 1;
    private boolean isLoading;
    private boolean hasMore = true;
}
