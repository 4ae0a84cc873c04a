/*
 * Shows a column of info-flow modules under a forum header card. It fills a delegate adapter first
 * from a cached response and then from paged network requests. init registers on the event bus,
 * builds the views, shows any cached page and calls loadData. The callbacks in loadData replace or
 * append adapter data, set the footer state and hasMore, and advance page and cursor. On page one
 * they also write the cache. Pull-to-refresh, the two scroll-to-top refreshes and a matching
 * TagEvent each call resetState before loadData, so the next request starts again at page 1 with
 * cursor "0" and cancels the request in flight.
 */
package com.pelmevex.app135356.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Forum.ForumPlateActivity;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.pelmevex.app135356.util.ApiParamUtil;
import com.pelmevex.app135356.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import network.ApiClient;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import storage.DataCache;

import callback.ApiCallback;

import settings.SettingsManager;

import event.TagEvent;

public class HomeForumFragment extends BaseColumnFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_top_forum)
    RelativeLayout rl_top_forum;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.img_forum)
    RImageView img_forum;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the module sections shown in recyclerView; replaced on page one and appended to on
     * later pages.
     */
    public InfoFlowDelegateAdapter delegateAdapter;
    /**
     * Last response read from the cache; showModuleData reads it and needs it non-null.
     */
    public ModuleDataEntity.DataEntity moduleData;
    /**
     * Used only by updateFooterState as the item count at which more data is assumed.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Set when a request starts and cleared in onAfter; the scroll loader will not ask for more
     * while it is true.
     */
    public boolean loading;
    public CoordinatorLayout mainContent;
    public CommonBehavior topBehavior;
    public boolean searchBarVisible = true;
    /**
     * Next page to request: 1 after a reset and incremented after each successful response that is
     * shown.
     */
    public int page = 1;
    /**
     * Server cursor sent with the next request, taken from each successful response and set back
     * to "0" by resetState.
     */
    public String cursor = "0";
    /**
     * Forum id from the last forum info; -1 means none, so header clicks do nothing.
     */
    public int fid = -1;
    public String cacheKey = null;//缓存key
    public DataCache cache;//缓存
    public boolean hasMore = true;//有无更多数据
    public VirtualLayoutManager layoutManager;
    /**
     * Message 1 reloads the current page; the handler also runs the delayed refresh and dismiss
     * runnables, and all of them are cleared in onDestroy.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadData(page);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The most recent request; onAfter compares against it and resetState and onDestroy cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;

    @Override
    public int getContentHeight() {
        // Returns 0 while the layout is not bound.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public void init() {
        // The guard avoids registering twice if init runs again.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // The cache key is per tab, so each tab keeps its own cached first page.
        cacheKey = "forum_cache_key" + tabId;
        loadingView.showLoading(false);
        cache = DataCache.get(context);
        initView();
        // An entry of another type under this key is caught as ClassCastException and treated as
        // no cache.
        try {
            moduleData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            moduleData = null;
        }
        // Cached data is shown at once with the spinner running while the network request below
        // replaces it.
        if (moduleData != null) {
            swipeRefreshLayout.setRefreshing(true);
            showModuleData();
        }
        loadData(page);
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * @Description 回到顶部+下拉刷新
     */
    @Override
    public void scrollToTopAndRefresh() {
        try {
            // Exceptions here are swallowed. A reload is scheduled only if no refresh is already
            // running, which stops repeated taps from stacking requests.
            scrollToTop();
            if (topBehavior != null) {
                topBehavior.show();
            }
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                // After 1000 ms the state is reset and page 1 is reloaded.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                        loadData(page);
                    }
                }, 1000);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // Jumping to position 20 first keeps the animated scroll short: with item 150
                // first visible, the list jumps to 20 and animates from 20 to 0.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.smoothScrollToPosition(0);
                if (topBehavior != null) {
                    topBehavior.show();
                }
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetState();
                            loadData(page);
                        }
                    }, 1000);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateModule(Module channelModule) {

    }

    /**
     * The request sends the page and cursor fields; requestPage is read only by onFail to choose
     * the first-page fallback.
     */
    private void loadData(final int requestPage) {
        loading = true;
        // Reads the select_name setting, with an empty string when it is not set.
        String select_name = SettingsManager.getInstance().getString("select_name", "");
        call = ApiClient.getInstance().create(HomeService.class).getColumData(
                tabId,
                channelId,
                page,
                cursor,
                select_name,
                ApiParamUtil.INSTANCE.getParams()
        );
        // Captured so onAfter can tell whether a newer request has since replaced this one.
        final Call<BaseEntity<ModuleDataEntity.DataEntity>> currentCall = call;

        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    // Only ret 0 with non-null data counts as success; anything else shows the
                    // error footer and, on page one, the cached page or a retry view.
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        // Whether the response carries module data decides both the footer state
                        // and hasMore.
                        if (entity.getData().hasModuleData()) {
                            delegateAdapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            delegateAdapter.setFooterState(1105);
                            hasMore = false;
                        }
                        if (page == 1) {
                            handleFirstPageData(entity.getData());
                            // Page one is shown and cached when it has module data or carries no
                            // forum in ext. With no modules but a forum, the empty view is shown
                            // and the method returns before forum info, cursor and page are
                            // updated.
                            if (entity.getData().hasModuleData() || entity.getData().getExt() == null || entity.getData().getExt().getForum() == null) {
                                delegateAdapter.cleanDataWithNotify();
                                cache.put(cacheKey, entity.getData());
                                delegateAdapter.setData(entity.getData());
                            } else {
                                if (isInChannel) {
                                    // When the channel handles refresh, the loading view is only
                                    // dismissed instead of showing the empty state.
                                    if (!ChannelFragment.isRefreshHandledByChannel(HomeForumFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismissLoadingView();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                        } else {
                            // Later pages are appended, not replaced, and are not cached.
                            delegateAdapter.addData(entity.getData());
                        }
                        if (entity.getData().getExt() != null) {
                            HomeColumnForumExt forumInfo = entity.getData().getExt().getForumInfo();
                            setForumInfo(forumInfo);
                        }
                        // The loading view is dismissed after 200 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200);

                        // Advancing cursor and page here makes the next loadData fetch the
                        // following page, e.g. page 1 done gives page 2 with the returned cursor.
                        cursor = entity.getData().getCursors();
                        page++;
                    } else {
                        delegateAdapter.setFooterState(1106);
                        if (page == 1) {
                            // Falls back to the cached first page; with no cache, a failed view
                            // appears whose click reloads.
                            moduleData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (moduleData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadData(page);
                                    }
                                });
                            } else {
                                showModuleData();
                            }
                        }

                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onAfter() {
                try {
                    // The spinner is stopped whatever the outcome. loading is cleared only for the
                    // latest call, so a cancelled older request cannot let the scroll loader start
                    // early.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (call == currentCall) {
                        loading = false;
                    }
                    onRequestFinished();
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int menuId) {
                try {
                    // A failed first page falls back to the cache or a retry view; a failed later
                    // page only shows the error footer.
                    if (requestPage == 1) {
                        moduleData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (moduleData == null) {
                            loadingView.showFailed(false, menuId);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    loadData(page);
                                }
                            });
                        } else {
                            showModuleData();
                        }
                    } else {
                        delegateAdapter.setFooterState(1106);
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int retCode) {
                try {
                    // Ret code 1211 shows the pai_topic_error message; other codes take the same
                    // fallback path as a failed success response.
                    if (retCode == 1211) {
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        delegateAdapter.setFooterState(1106);
                        if (page == 1) {
                            moduleData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (moduleData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadData(page);
                                    }
                                });
                            } else {
                                showModuleData();
                            }
                        }

                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Also reads is_in_channel from the arguments, defaulting to false, as a side effect of
        // choosing the layout.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_forum;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * Puts the tab id, channel id, channel flag and channel auth entity into the arguments under
     * the keys shown.
     */
    public static HomeForumFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity mChannelAuthEntity) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", mChannelAuthEntity);
        HomeForumFragment fragment = new HomeForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        mainContent = (CoordinatorLayout) getView().findViewById(R.id.main_content);
        // The header card is driven by a coordinator behavior anchored to the bottom, with
        // threshold 100, duration 400 ms and a linear-out-slow-in curve.
        topBehavior = CommonBehavior.from(rl_top_forum).setInChannel(isInChannel).setGravity(Gravity.BOTTOM).setThreshold(100).setDuration(400).setInterpolator(new LinearOutSlowInInterpolator());

        layoutManager = new VirtualLayoutManager(this.context);
        // Child views are recycled when the layout manager detaches, returning them to the shared
        // pool the adapter also uses.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null)
            recyclerView.getItemAnimator().setChangeDuration(0);

        delegateAdapter = new InfoFlowDelegateAdapter(this.context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // The divider is built from the adapter's sub-adapters, so it draws between module
        // sections.
        recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging, shows the cached page again if one exists, then requests
                // page 1.
                resetState();
                moduleData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                if (moduleData != null) {
                    showModuleData();
                }
                loadData(page);
            }
        });
        if (isInChannel) {
            // Inside a channel, the local pull-to-refresh is disabled when the channel handles
            // refresh itself.
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshHandledByChannel(HomeForumFragment.this));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first time scrolling goes idle, the loading view is dismissed;
                // searchBarVisible then stays false, so this happens once.
                if (searchBarVisible) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadingView.dismissLoadingView();
                        searchBarVisible = false;
                        LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh is enabled only while the first item is fully
                // visible, so pulling down mid-list scrolls instead of refreshing.
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });
        // Loads the next page when the list nears its end, using preload offset 4, while hasMore
        // is true and no request is loading.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                loading = true;
                delegateAdapter.setFooterState(1103);
                loadData(page);
            }

            @Override
            public int getPreLoadOffset() {
                return 4;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean openPreLoad() {
                return true;
            }
        }));
        rl_top_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forum plate only after forum info has set fid, passing it as a string
                // extra.
                if (fid != -1) {
                    Intent intent = new Intent(HomeForumFragment.this.context, ForumPlateActivity.class);
                    intent.putExtra("fid", String.valueOf(HomeForumFragment.this.fid));
                    HomeForumFragment.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * @Description 页面状态重置
     */
    private void resetState() {
        // Sets the next request back to the first page and drops any request still running, so its
        // callbacks do not mix an old page into the new list.
        page = 1;
        cursor = "0";
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * @Description 滚动到顶部
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            // Unlike smoothScrollToTopAndRefresh, both steps are instant jumps.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only a fragment inside a channel whose auth tag equals the event tag reloads from the top.
     */
    public void onEvent(TagEvent tagEvent) {
        if (isInChannel) {
            if (channelAuthEntity != null && tagEvent.tag.equals(channelAuthEntity.getTag())) {
                resetState();
                scrollToTop();
                loadData(page);
            }
        }
    }

    /**
     * 20 or more items keeps more pages available; 0 to 19 marks the end, e.g. 5 sets hasMore
     * false; a negative count changes nothing.
     */
    private void updateFooterState(int fillcount) {
        if (fillcount >= PAGE_SIZE) {
            delegateAdapter.setFooterState(1104);
            hasMore = true;
        } else if (fillcount >= 0 && fillcount < PAGE_SIZE) {
            delegateAdapter.setFooterState(1105);
            hasMore = false;
        }
    }


    @Override
    public void clearCache() {
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }

    public final void showModuleData() {
        // Shows the cached response: applies its forum info if present, then replaces the adapter
        // contents with it.
        HomeColumnForumExt forumInfo = moduleData.getExt() == null ? null : moduleData.getExt().getForumInfo();
        if (forumInfo != null) {
            setForumInfo(forumInfo);
        }
        loadingView.dismissLoadingView();
        delegateAdapter.cleanDataWithNotify();
        delegateAdapter.addData(moduleData);
        // The footer is set from the feed size, since a cached page has no fresh module data flag.
        updateFooterState(moduleData.getFeed().size());//数据为空处理【数据量显示】
    }

    public final void setForumInfo(HomeColumnForumExt forumInfo) {
        if (forumInfo != null) {
            // When show_entrance is 1 the header is shown and the list gets 70 dp top padding so
            // its first item starts below the card; otherwise the padding is 0.
            if (forumInfo.getShow_entrance() == 1) {
                rl_top_forum.setVisibility(View.VISIBLE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(context, 70.0f), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            } else {
                rl_top_forum.setVisibility(View.GONE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            }
            tv_forum_name.setText(forumInfo.getFname());
            tv_describe.setText(forumInfo.getDescrip());

            // The logo is loaded only when non-empty, with the default forum icon as placeholder
            // and on error.
            if (!StringUtils.isEmpty(forumInfo.getLogo())) {
                ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.mipmap.icon_forum_default);
                builder.errorResId = R.mipmap.icon_forum_default;
                builder.callback = null;
                ImageLoader.INSTANCE.loadImage(img_forum, forumInfo.getLogo(), builder.build());
            }
            // Stored so header clicks open this forum.
            this.fid = forumInfo.getFid();
        }

    }

    @Override
    public void onDestroy() {
        //要点：解除相应的EventBus注册
        MyApplication.getBus().unregister(this);
        // Removes pending runnables and messages so no delayed reload or dismiss runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
