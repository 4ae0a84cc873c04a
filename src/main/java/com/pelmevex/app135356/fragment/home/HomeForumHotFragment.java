/*
 * Shows a paged, pull-to-refresh feed of module data in a RecyclerView, fetched from HomeService
 * using a page counter and a cursor returned by the server. init() registers on the event bus,
 * builds a per-tab cache key, sets up the views and requests the first page. Later requests come
 * from swipe refresh, the scroll-based more-loader, matching channel events and the scroll-to-top
 * methods. All of these go through requestData(), whose callback replaces the list and writes the
 * cache for page 1, appends later pages, and falls back to the cached page when a first load
 * fails. The fields page, cursor, hasMore, loadingMore and request are shared state, and
 * cancelAndReset() rewinds them before each fresh load.
 */
package com.pelmevex.app135356.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.pelmevex.app135356.util.ApiParamUtil;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import preference.PreferenceUtils;

import retrofit2.Call;

import storage.ACache;

import callback.ApiCallback;

import events.ChannelEvent;

/**
 * 热门 帖子
 */
public class HomeForumHotFragment extends BaseColumnFragment {
    public InfoFlowDelegateAdapter delegateAdapter;
    /**
     * The callback checks page == 1 to choose between replacing and appending, so this must go
     * back to 1 before any refresh.
     */
    public int page = 1;
    /**
     * Sent with each request and replaced by the response's cursors after each successful load;
     * cancelAndReset() sets it back to "0".
     */
    public String cursor = "0";
    public VirtualLayoutManager layoutManager;
    /**
     * Only updateFooterState uses this, to judge whether cached data looks like a full page.
     */
    public static final int PAGE_SIZE = 10;//每页个数
    /**
     * Stays true until the list first comes to rest; the scroll listener then dismisses the
     * loading view once and clears this flag.
     */
    public boolean searchBarVisible = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * init() appends tabId to this default, so each tab gets its own cache entry; for example,
     * tabId 3 gives "forum_hot_cache_key3".
     */
    public String cacheKey = "forum_hot_cache_key";
    public ACache cache;
    /**
     * Holds the page-1 data last read from the cache; applyCachedData() renders this value.
     */
    public ModuleDataEntity.DataEntity cachedData;


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });
    /**
     * hasMore and loadingMore drive the RecyclerViewMoreLoader: getMoreData() sets loadingMore,
     * onAfter() clears it, and hasMore turns false once a response carries no module data.
     */
    public boolean hasMore = true;
    public boolean loadingMore;
    /**
     * Kept so that cancelAndReset() can cancel an in-flight call before starting over.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> request;

    @Override
    public void clearCache() {
        // The cache is only created in init(), so before that there is nothing to remove.
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_forum_hot;
    }

    /**
     * 请求帖子列表
     */
    private void requestData() {

        String selectName = PreferenceUtils.getInstance().getString("select_name", "");
        // Requests the current page and cursor for this tab and channel, together with the stored
        // select_name preference, which is empty when unset.
        request = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursor, selectName, ApiParamUtil.INSTANCE.getParams());
        request.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> informationEntityBaseEntity) {

                try {
                    // The success path needs ret 0 and non-null data. Any other response takes the
                    // footer-1106 branch, which falls back to the cache on page 1.
                    if (informationEntityBaseEntity.getRet() == 0 && informationEntityBaseEntity.getData() != null) {

                        //加载更多
                        if (informationEntityBaseEntity.getData().hasModuleData()) {

                            // The footer state and hasMore depend only on whether this response
                            // has module data, so an empty page stops further more-loading.
                            delegateAdapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            delegateAdapter.setFooterState(1105);
                            hasMore = false;

                        }
                        if (page == 1) {


                            //是空列表
                            onDataLoaded(informationEntityBaseEntity.getData());
                            // An empty first page returns early. Page and cursor are not advanced,
                            // and the earlier cache entry is kept.
                            if (!informationEntityBaseEntity.getData().hasModuleData()) {
                                // Inside a channel that handles refresh itself, the loading view
                                // is only dismissed instead of showing the empty state.
                                if (isInChannel) {
                                    if (ChannelFragment.isRefreshHandledByChannel(HomeForumHotFragment.this)) {
                                        loadingView.dismissLoadingView();
                                    } else {
                                        loadingView.showEmpty(false);
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            } else {
                                // The old items are cleared so that a refresh replaces the list
                                // instead of appending to it. The page is cached before it is
                                // shown, so a later failed first load can fall back to it.
                                delegateAdapter.cleanDataWithNotify();
                                cache.put(cacheKey, informationEntityBaseEntity.getData());
                                delegateAdapter.setData(informationEntityBaseEntity.getData());
                            }
                        } else {

                            // 添加加载更多数据
                            delegateAdapter.addData(informationEntityBaseEntity.getData());
                        }

                        // The loading view is dismissed 200 ms after the data is set.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200);
                        // 页面加载+1 和 滚动id
                        cursor = informationEntityBaseEntity.getData().getCursors();
                        // This advances on every successful load that reaches here. For example,
                        // after page 1 with data, the next more-load asks for page 2 with the
                        // returned cursor.
                        page++;
                    } else {
                        delegateAdapter.setFooterState(1106);

                        if (page == 1) {
                            // On a first load, a cached copy replaces the failure screen. Without
                            // one, the retry click shows loading again and repeats the request
                            // with the same page and cursor.
                            cachedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (cachedData == null) {
                                loadingView.showFailed(false, informationEntityBaseEntity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestData();
                                    }
                                });
                            } else {
                                applyCachedData();
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable baseEntity, int errorType) {
                // When errorType is 1002, this returns without changing footer, loading view or
                // cache state.
                if (errorType == 1002) return;
                try {
                    // Failure on a later page only sets the footer, so the items already shown
                    // stay in place.
                    if (page == 1) {
                        cachedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (cachedData == null) {
                            loadingView.showFailed(false, errorType);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    requestData();
                                }
                            });
                        } else {
                            applyCachedData();
                        }
                    }else {
                        delegateAdapter.setFooterState(1106);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int dataNull) {
                try {
                    // When dataNull is 1211, this shows the pai_topic_error message and skips both
                    // the footer and the cache fallback.
                    if (dataNull == 1211) {
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        delegateAdapter.setFooterState(1106);

                        if (page == 1) {
                            cachedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (cachedData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestData();
                                    }
                                });
                            } else {
                                applyCachedData();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {
                try {
                    // Stops the pull-to-refresh spinner and clears loadingMore so that the
                    // more-loader can trigger again.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        // 移除刷新动画
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                    // 淡出框消失

                    dismissProgress();
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Replaces the list with the cached page and sets the footer from the feed size: 10 or more
     * items gives 1104, and 3 items gives 1105. Page and cursor are not changed, so the next
     * request asks for page 1 again.
     */
    private void applyCachedData() {
        loadingView.dismissLoadingView();
        delegateAdapter.cleanDataWithNotify();
        delegateAdapter.addData(cachedData);
        updateFooterState(cachedData.getFeed().size());
    }

    private void initViews() {
        layoutManager = new VirtualLayoutManager(context);
        // The layout manager is attached before the adapter is built, because the adapter and the
        // divider take it and the adapters list.
        layoutManager.setRecycleChildrenOnDetach(true);
        //后绑定到recyclerView
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes item updates redraw without the default change
            // animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // A pull resets page and cursor, cancels any pending call and reloads page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                cancelAndReset();
                requestData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (searchBarVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    searchBarVisible = false;
                    LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh works only while the first item is fully
                // visible, so a downward swipe mid-list scrolls instead of refreshing.
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });
        if (isInChannel) {
            // Inside a channel, the fragment's own refresh is enabled only when the channel does
            // not handle refreshing.
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshHandledByChannel(this));
        }
        // Triggers loading 4 items before the end. getMoreData() sets loadingMore before
        // requesting, so isLoading() blocks repeat triggers while the call runs.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public void getMoreData() {
                loadingMore = true;
                delegateAdapter.setFooterState(1103);
                requestData();
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }
        }));

    }

    /**
     * Packs the ids, channel flag and auth entity into arguments under the keys tab_id,
     * channel_id, is_in_channel and channel_auth.
     */
    public static HomeForumHotFragment newInstance(int tabViewId, int moduleId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        HomeForumHotFragment fragment = new HomeForumHotFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabViewId);
        args.putInt("channel_id", moduleId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuthEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rewinds to the first page and cursor "0", and cancels any in-flight call so the next
     * requestData() starts fresh.
     */
    private void cancelAndReset() {
        page = 1;
        cursor = "0";
        if (request != null) {
            request.cancel();
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // When far down the list, this jumps to item 5 before smooth-scrolling, so the
            // animation covers at most a few items; for example, first visible 40 jumps to 5 and
            // then animates to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 5) {
                recyclerView.scrollToPosition(5);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until the views are bound.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }


    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }
    @Override
    public void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        cacheKey = "forum_hot_cache_key" + tabId;
        // 显示淡出框
        loadingView.showLoading(false);
        // 实例化本地缓存
        cache = ACache.get(context);
        // 初始化recyclerview
        initViews();
        // A cached object of another type yields null instead of a crash, so the first load
        // behaves as if there is no cache.
        try {
            cachedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            cachedData = null;
        }
        // 初始化加载第一页
        requestData();
    }

    /**
     * A size of 10 or more sets 1104, sizes from 0 to 9 set 1105, and negative sizes leave the
     * footer unchanged.
     */
    private void updateFooterState(int size) {
        // 当前页总个数大于 本页个数数量时候的操作
        if (size >= PAGE_SIZE) {
            delegateAdapter.setFooterState(1104);
        } else if (size >= 0 && size < PAGE_SIZE) {
            delegateAdapter.setFooterState(1105);
        }
    }


    /**
     * Reacts only inside a channel, and only when the event tag equals this fragment's channel
     * auth tag. It then resets, scrolls up and reloads page 1.
     */
    public void onEvent(ChannelEvent event) {
        if (isInChannel) {
            if (channelAuthEntity != null && event.tag.equals(channelAuthEntity.getTag())) {
                cancelAndReset();
                scrollToTop();
                requestData();
            }
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Jumps instead of animating. If the spinner is not already showing, it turns the
                // spinner on and waits 1000 ms before resetting and reloading.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.scrollToPosition(0);
                // 刷新动画
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelAndReset();
                            requestData();
                        }
                    }, 1000);

                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            // scrollToTop() already smooth-scrolls to item 0. The refresh then follows the same
            // 1000 ms delayed reset and reload as scrollToTopAndRefresh().
            scrollToTop();
            // 滚动到第一行
            recyclerView.smoothScrollToPosition(0);
            // 刷新动画
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelAndReset();
                        requestData();
                    }
                }, 1000);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init().
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
