/*
 * Shows a paged list of active entries in a pull-to-refresh RecyclerView, fetching each page
 * through PagedRequest and handing it to Pai24hActiveAdapter. Swipe refresh and the delayed
 * runnable in lazyLoad reset page to 1 and reload, while an idle scroll that fully reveals the
 * last row, or a message 1204 from the adapter's handler, fetches the next page. The fields page,
 * canLoadMore and isFirstLoad tie these paths together. A request blocks scroll loads until it
 * finishes, a reply for a page that has since changed is dropped, and the full status view is used
 * only until the first successful response. ActiveEvent posts from the application bus update
 * single adapter items.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.PagedRequest;
import com.pelmevex.app135356.base.BaseFragment;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.event.ActiveEvent;
import com.pelmevex.app135356.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app135356.fragment.pai.adapter.Pai24hActiveAdapter;
import com.squareup.okhttp.Request;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

public class Pai24hActiveFragment extends BaseFragment {

    private Pai24hActiveAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<Pai24hActiveEntity.DataEntity> dataList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int pageSize = 1;
    private String className;
    private PagedRequest<Pai24hActiveEntity> dataLoader;
    /**
     * Stays true until the first response with ret 0; until then loading and failures use
     * statusView, and afterwards failures only set footer state 8.
     */
    private boolean isFirstLoad = true;
    /**
     * Next page to request: it starts at 1, refresh paths reset it to 1, and showData raises it
     * after every ret-0 response, including an empty one.
     */
    private int page = 1;
    /**
     * Cleared in onBefore and set again in onAfter, so the scroll listener cannot start a second
     * request while one is running.
     */
    private boolean canLoadMore = true;//是否可以加載更多


    @Override
    protected void setupViews() {

    }

    @Override
    public void initData() {
        // The loader and the views from initView must exist before loadData runs, because its
        // callbacks use the adapter and the refresh layout.
        dataLoader = new PagedRequest<>();
        className = getClass().getName();
        // Registration lets onEventMainThread receive ActiveEvent; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        initView();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    private void initView() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The fragment's handler is passed in so that messages with what 1204 reach handleMessage
        // below and load the next page.
        adapter = new Pai24hActiveAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);
        setListeners();
    }

    private void setListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFooterState(5);
                // Resetting page makes showData clear the adapter before adding the new first
                // page.
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when the last item is fully visible, for example position 20 of 21
                // items gives 20 + 1 == 21, the list is idle, and no request is running.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {
                    adapter.setFooterState(5);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        // Captures the page this request asks for. If a refresh resets page from 3 to 1 before an
        // older reply arrives, onSuccess sees the mismatch and ignores that reply.
        final int requestPage = page;
        dataLoader.requestActiveList(page, pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                if (requestPage != page) {
                    return;
                }
                onEntitySuccess((Pai24hActiveEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
                if (isFirstLoad) {
                    // The full-screen loader appears only before the first successful response;
                    // later loads show only the footer.
                    statusView.showLoading(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // Exceptions thrown by the status view or adapter calls are printed rather than
                // passed on.
                try {
                    if (isFirstLoad) {
                        statusView.showFailed(errorCode);
                        // The retry click calls loadData again with the current page.
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(8);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Not an override; onSuccess calls it only after the page check, then it passes the
            // result to the base onSuccess and to showData.
            public void onEntitySuccess(Pai24hActiveEntity result) {
                super.onSuccess(result);
                showData(result);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Reopens scroll loading and stops the refresh spinner; the null check covers
                    // the binding's unbind having cleared swiperefreshlayout.
                    canLoadMore = true;
                    if (null != swiperefreshlayout && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showData(Pai24hActiveEntity result) {
        // A nonzero ret counts as a failure and is handled like onError, with ret shown as the
        // error code.
        if (result.getRet() != 0) {
            if (isFirstLoad) {
                statusView.showFailed(result.getRet());
                statusView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(8);
            }
        } else {
            if (isFirstLoad) {
                statusView.dismissLoadingView();
                isFirstLoad = false;
            }
            // Non-empty data replaces the list on page 1 and appends on later pages. For example,
            // page 1 with 10 items clears the list and adds them, and page becomes 2; the next
            // scroll load then appends page 2.
            if (result.getData().size() != 0) {
                if (adapter == null) {
                    adapter = new Pai24hActiveAdapter(context, handler);
                }
                if (page == 1) {
                    adapter.clearData();
                    adapter.addData(result.getData());
                    page++;
                } else {
                    adapter.addData(result.getData());
                    page++;
                }
                adapter.setFooterState(6);
            } else {
                // An empty page still advances page, so a later scroll load asks for the following
                // page.
                adapter.setFooterState(7);
                page++;
            }
        }
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * fragment; message 1204 starts a next-page load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1204) {
                loadData();
                adapter.setFooterState(5);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending 1204 messages are removed first so none can start a load after the fragment is
        // torn down.
        handler.removeMessages(1204);
        handler = null;
        dataLoader = null;
        adapter = null;
        dataList = null;
        layoutManager = null;
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only events whose shouldUpdate is true change the adapter item at getPosition, setting it to
     * getValue.
     */
    public void onEventMainThread(ActiveEvent activeEvent) {
        LogUtils.d("onEventMainThread", "24 active: " + activeEvent.shouldUpdate());
        if (activeEvent.shouldUpdate()) {
            adapter.updateItem(activeEvent.getPosition(), activeEvent.getValue());
        }
    }

    /**
     * Scrolls back to the top and triggers a refresh. Beyond row 20 it first jumps to row 20, so
     * from row 150 the smooth scroll animates only 20 rows. If a refresh is already showing, no
     * new load is scheduled.
     */
    @Override
    public void lazyLoad() {
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs 1000 ms later; it is skipped if onDestroy has already
                        // set adapter or dataLoader to null.
                        if (adapter == null || dataLoader == null) {
                            return;
                        }
                        adapter.setFooterState(5);
                        page = 1;
                        loadData();
                    }
                }, 1000);
            }
        }
    }

}
