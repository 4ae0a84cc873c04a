/*
 * Shows a paged list from requestSubscriptionList in a RecyclerView, with pull-to-refresh and
 * loading more at the bottom. init builds the views and calls getData for page 1. The swipe
 * listener resets page to 1 and the scroll listener advances it, and both go through getData. The
 * request callback shares loadAllowed, hasMore and page with those listeners: page 1 replaces the
 * adapter data, later pages append, and the footer state and hasMore follow whether the page
 * returned items. The activity registers with the application bus in init and unregisters in
 * onDestroy.
 */
package com.pelmevex.app135356.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.adapter.GroupListAdapter;
import com.pelmevex.app135356.api.DataPresenter;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.squareup.okhttp.Request;

public class SubscriptionListActivity extends BaseActivity {
    public static final String TAG = "GroupsActivity";

    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private GroupListAdapter adapter;
    private DataPresenter<MyGroupEntity> groupApi;
    private LinearLayoutManager layoutManager;


    /**
     * Guards against overlapping loads: it is cleared when a request starts (onBefore) or a
     * refresh begins, and set again in onAfter, so the scroll listener starts no page load while
     * one is in flight.
     */
    private boolean loadAllowed = true;
    //是否还有
    private boolean hasMore = false;
    //页码
    private int page = 1;

    /**
     * The adapter receives this handler in setupViews. Any message stops the refresh spinner, and
     * what 1103 re-runs getData with the current page value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            swipeRefreshLayout.setRefreshing(false);
            // 1103: 重新加载
            if (msg.what == 1103) {
                getData();
            }
        }
    };

    @Override
    protected void initExtras() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscription_list);
        setSlidrCanBack();
        // Paired with the unregister call in onDestroy; the two must stay together.
        MyApplication.getBus().register(this);
        findViews();
        setupViews();
        // loadingView is inherited and may be null, so every use of it is null-checked. When
        // present, it covers the first load.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        getData();

    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void setupViews() {

        initToolbar(toolbar, "服务号列表");

        adapter = new GroupListAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        //布局刷新
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so onSuccess replaces the list rather
                // than appending to it. Clearing loadAllowed stops a bottom scroll from paging
                // during the refresh.
                loadAllowed = false;
                page = 1;
                getData();

            }
        });

        //滑动底部数据加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both fields are updated on every scroll event, so onScrollStateChanged knows where
            // the list stopped and which way it last moved.
            private int lastVisibleItem;
            private int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more fires only when scrolling has stopped with the last adapter
                // position visible. With 20 items, lastVisibleItem 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // lastDy > 0 requires the final scroll step to be downward. loadAllowed is
                    // cleared at once, so a second idle event cannot increment page twice before
                    // onBefore runs.
                    if (loadAllowed && hasMore && lastDy > 0) {
                        loadAllowed = false;
                        adapter.setFooterState(1103);
                        page++;
                        getData();
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void getData() {

        // The presenter is created on the first call and reused for every later page and refresh.
        if (groupApi == null) {
            groupApi = new DataPresenter<>();
        }


        // The current page value decides both what is requested and, in onSuccess, whether the
        // result replaces or extends the list.
        groupApi.requestSubscriptionList(page, new HttpCallback<MyGroupEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loadAllowed = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and error, so a failed page load still re-enables
                // loading by scrolling.
                loadAllowed = true;
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // With a loading view, a failure shows its failed state, and a tap retries the
                // same page. Without one, the list footer shows state 1106 instead.
                if (loadingView != null) {
                    loadingView.showFailed(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });

                } else {
                    adapter.setFooterState(1106);
                }

            }

            @Override
            public void onSuccess(MyGroupEntity liveRoomEntity) {
                super.onSuccess(liveRoomEntity);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only ret 0 is handled as success. Any other value goes through the same failure
                // display as onError, with ret passed as the code.
                if (liveRoomEntity.getRet() == 0) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();

                    }


                    // Page 1 replaces the adapter contents. An empty first page leaves the adapter
                    // unchanged and shows the empty message instead.
                    if (page == 1) {
                        if (liveRoomEntity.getData().getList() != null && liveRoomEntity.getData().getList().size() > 0) {
                            adapter.setData(liveRoomEntity.getData().getList());
                        } else {
                            if (loadingView != null) {
                                loadingView.showEmpty("你尚未加入任何群聊\n可以自己创建群聊\n或者去聊天室列表找点感兴趣的");
                            }
                        }

                    } else {
                        adapter.addData(liveRoomEntity.getData().getList());

                    }


                    //判断是否还有数据
                    if (liveRoomEntity.getData() != null && liveRoomEntity.getData().getList() != null && liveRoomEntity
                            .getData().getList().size() > 0) {
                        // Any page that returns items sets hasMore, so paging stops only after a
                        // page comes back empty. For example, if page 3 is empty, the footer gets
                        // 1105, hasMore becomes false, and scrolling requests no page 4.
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }
                } else {

                    if (loadingView != null) {
                        loadingView.showFailed(liveRoomEntity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });

                    } else {
                        adapter.setFooterState(1106);
                    }

                }

            }
        });


    }


    @Override
    public void onBackPressed() {
        // Back only finishes the activity; the superclass handling is not called.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);

    }


}
