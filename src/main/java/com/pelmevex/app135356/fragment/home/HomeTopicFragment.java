/*
 * Shows one topic column as a two-column staggered grid with pull-to-refresh, paged loading and an
 * optional topic header card. init registers on the event bus, binds views, attaches scroll
 * listeners, then loadCachedData draws any cached first page and requests fresh data. loadData
 * sends the current page and cursors, and bindData either replaces the adapter content and caches
 * it (page 1) or appends it, then advances page. The fields page, cursors, loading and hasMore are
 * shared by the request callbacks, the more-loader and the refresh paths. Swipe refresh, login
 * events, matching tag events and scroll-to-top requests call resetState first, which rewinds to
 * page 1 and cancels the pending call.
 */
package com.pelmevex.app135356.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.RecyclerViewUtil;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.entity.home.HomeTopicEntity;
import com.pelmevex.app135356.fragment.adapter.column.ColumnTopicAdapter;
import com.pelmevex.app135356.fragment.channel.ChannelFragment;
import com.pelmevex.app135356.util.ApiParamUtil;
import com.pelmevex.app135356.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.apiservice.HomeService;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.PreLoader.InfLoaderExecutor;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;

import network.ApiClient;
import callback.ApiCallback;
import image.ImageLoader;
import image.ImageOptions;
import image.ImageOptions.ImageOptionsBuilder;

import prefs.SpUtils;

import event.TagEvent;

import retrofit2.Call;

import cache.CacheManager;

public class HomeTopicFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "HomeTopicFragment";
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout topLayout;
    public RImageView topicImage;
    public TextView topicName;
    public TextView topicContent;
    public CommonBehavior behavior;
    public ColumnTopicAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public CoordinatorLayout coordinatorLayout;
    public CacheManager cacheManager;
    /**
     * Stays null until initViews builds it from tabId, and loadCachedData and clearCache depend on
     * that having happened.
     */
    public String cacheKey = null;
    /**
     * Next page to request; bindData increments it after each bind, resetState puts it back to 1.
     */
    public int page = 1;
    /**
     * Server cursor sent with the next request, taken from each successful response and reset to
     * "0" by resetState.
     */
    public String cursors = "0";
    /**
     * Set by loadData and cleared in onAfter, so the more-loader does not start a second request
     * while one is pending.
     */
    public boolean loading = false;
    /**
     * Mirrors whether the last successful response had module data; the more-loader stops asking
     * once it is false.
     */
    public boolean hasMore = true;
    /**
     * Holds the latest request so resetState can cancel it before a reload.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> columnCall;

    @Override
    public void setModule(Module module) {

    }

    @Override
    public int getContentHeight() {
        // Returns 0 until initViews has assigned refreshLayout.
        return refreshLayout == null ? 0 : refreshLayout.getMeasuredHeight();
    }

    @Override
    public String getColumnTitle() {
        return columnTitle;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return null;
    }


    @Override
    public int getLayoutId() {
        // Reads the is_in_channel flag written by newInstance, defaulting to false when arguments
        // or the key are absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isInChannel = bundle.getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_topic;
    }

    @Override
    public void clearCache() {
        // cacheManager is only created in loadCachedData, so before that there is nothing to
        // remove.
        if (cacheManager != null) {
            cacheManager.remove(cacheKey);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void init() {
        // Order matters: initListeners uses the views bound in initViews, and loadCachedData needs
        // the cacheKey set there. The isRegistered check keeps a repeated init from registering
        // twice.
        this.statusView.showLoading(false);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initViews();
        initListeners();
        loadCachedData();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) getRootView().findViewById(R.id.swiperefreshlayout_topic);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerview_topic);
        topLayout = (LinearLayout) getRootView().findViewById(R.id.ll_topic_top);
        topicImage = (RImageView) getRootView().findViewById(R.id.smv_topic);
        topicName = (TextView) getRootView().findViewById(R.id.tv_topic_name);
        topicContent = (TextView) getRootView().findViewById(R.id.tv_topic_content);
        coordinatorLayout = (CoordinatorLayout) getRootView().findViewById(R.id.nested_coordinatorlayout);
        initHeader();
        // One cache entry per tab, e.g. tabId 7 gives "topic_cache_key7", so tabs do not overwrite
        // each other's first page.
        cacheKey = "topic_cache_key" + tabId;
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ColumnTopicAdapter(activity);
        // Two spans, which is why the scroll-to-top code asks findFirstVisibleItemPositions for an
        // array of length 2.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        RecyclerViewUtil.configure(recyclerView);

        // The header card is driven by CommonBehavior anchored to the bottom, with minimum offset
        // 100 and duration 400; scrollToTopAndRefresh calls show() on it to bring the card back.
        behavior = CommonBehavior.from(topLayout).setGravity(Gravity.BOTTOM).setInChannel(isInChannel)
                .setMinOffset(100).setDuration(400).setInterpolator(new LinearOutSlowInInterpolator());
        // Inside a channel, pull-to-refresh is off when the channel has its own header, and the
        // scroll listener below leaves the enabled state alone in that case.
        if (isInChannel) {
            refreshLayout.setEnabled(!ChannelFragment.hasChannelHeader(this));
        }
    }

    public void initHeader() {
    }

    private void initListeners() {
        // Posted so the spinner is set after the layout is attached; it stays on until the first
        // response or failure turns it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isInChannel) {
                    // Outside a channel the pull gesture is enabled only when the list cannot
                    // scroll further up, i.e. its top is showing.
                    refreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Triggers getMoreData when the user nears the end (preload offset 4), as long as no
        // request is pending and hasMore is true; the footer is switched to its loading state
        // before the request goes out.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new InfLoaderExecutor() {
            @Override
            public void getMoreData() {
                loading = true;
                adapter.setFooterState(1103);
                loadData();
            }


            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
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
     * Packs tab, channel, channel flag and channel auth into the arguments; in this class only
     * is_in_channel is read back, in getLayoutId.
     */
    public static HomeTopicFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", entity);
        HomeTopicFragment fragment = new HomeTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public final void loadCachedData() {
        cacheManager = CacheManager.getInstance(activity);
        Object object = cacheManager.getAsObject(cacheKey);
        // cache entries of the older entity type are dropped
        if (object instanceof HomeTopicEntity.DataEntity) {
            cacheManager.clear();
        }
        // With an empty or missing cache the loading view stays up and the network request fills
        // the list. Otherwise the cached page is shown without being re-cached, the loading view
        // is dismissed and a fresh page 1 is fetched behind the spinner.
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) cacheManager.getAsObject(cacheKey);
        if (data == null || data.getFeed() == null || data.getFeed().size() == 0) {
            loadData();
        } else {
            page = 1;
            bindData(data, false);
            // bindData has advanced page to 2, so it is put back to 1; otherwise the fresh request
            // would skip the first page, e.g. cached page shown, then page 2 requested instead of
            // 1.
            page = 1;
            statusView.dismissLoadingView();
            refreshLayout.setRefreshing(true);
            loadData();
        }

    }


    public void loadData() {
        loading = true;
        // The stored select_name value, empty by default, is sent with every page request together
        // with the current page and cursors.
        String selectName = SpUtils.getInstance().getString("select_name", "");
        columnCall = ApiClient.getInstance().create(HomeService.class).getColumData(tabId, channelId, page, cursors, selectName, ApiParamUtil.INSTANCE.getParam());
        columnCall.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    statusView.dismissLoadingView();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (entity.getData() != null) {
                        if (page == 1) {
                            handleFirstPageData(entity.getData());
                        }
                        // hasModuleData decides both the footer state (1104 when more may follow,
                        // 1105 when not) and hasMore, which gates the more-loader.
                        if (entity.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                        // A first page with no module data but with topic info shows the empty
                        // view, unless a channel header is present, and returns before cursors and
                        // bindData, so page stays 1 and the header card is not filled.
                        if (page == 1 && !entity.getData().hasModuleData()
                                && entity.getData().getExt() != null
                                && entity.getData().getExt().getTopic() != null) {
                            if (isInChannel) {
                                if (!ChannelFragment.hasChannelHeader(HomeTopicFragment.this)) {
                                    statusView.showEmpty(false);
                                }
                            } else {
                                statusView.showEmpty(false);
                            }
                            return;
                        }
                        // Cursors are stored before binding so the next loadData continues from
                        // this response; bindData with true caches only when this was page 1.
                        cursors = entity.getData().getCursors();
                        ModuleDataEntity.DataEntity data = entity.getData();
                        bindData(data, true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Clearing the flag here lets the more-loader fire again.
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {

                }
            }


            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int suggestError) {
                try {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The retry click repeats loadData with the same page and cursors, so a failed
                    // later page is requested again rather than restarting.
                    statusView.showFailed(false, suggestError);
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            statusView.showLoading(false);
                            loadData();
                        }
                    });
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                try {
                    // Return code 1211 shows the topic error tip instead of a failure. Other codes
                    // show the failure view only on page 1, leaving an already filled list as it
                    // is for later pages.
                    if (ret == 1211) {
                        statusView.showEmptyWithTip(getString(R.string.pai_topic_error), false);
                        return;
                    }
                    if (page == 1) {
                        statusView.showFailed(false, entity.getRet());
                        statusView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                statusView.showLoading(false);
                                loadData();
                            }
                        });

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * On page 1 it fills the header card, caches when asked and replaces the adapter content;
     * later pages are appended. Either way page advances by one, but null data shows the empty
     * view and leaves page unchanged.
     */
    private void bindData(final ModuleDataEntity.DataEntity data, boolean saveToCache) {
        if (data != null) {
            if (page == 1) {
                if (data.getExt() != null && data.getExt().getTopic() != null) {
                    final ModuleDataEntity.DataEntity.ExtEntity.TopicEntity topicEntity = data.getExt().getTopic();
                    // When show_entrance is 1 the card is shown and the list gets 70dp of top
                    // padding so its first items are not covered by the card; otherwise the
                    // padding drops to 0.
                    if (topicEntity.getShow_entrance() == 1) {
                        topLayout.setVisibility(View.VISIBLE);
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(activity, 70.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    } else {
                        topLayout.setVisibility(View.GONE);
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), DensityUtils.dp2px(activity, 0.0F), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    }
                    ImageOptionsBuilder builder = ImageOptions.Companion.builder();
                    builder.errorResId = R.color.color_c3c3c3;
                    builder.errorDrawable = null;
                    builder.placeholderResId = R.color.color_f2f2f2;
                    builder.placeholderDrawable = null;
                    ImageLoader.INSTANCE.loadImage(topicImage, topicEntity.getIcon(), builder.build());
                    topicName.setText(topicEntity.getName());
                    topicContent.setText(topicEntity.getJoin_img_numStr());
                    // Tapping the card opens PaiTagActivity with the topic id passed as a string
                    // under tag_id.
                    topLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), PaiTagActivity.class);
                            intent.putExtra("tag_id", topicEntity.getId() + "");
                            startActivity(intent);
                        }
                    });
                }
                if (saveToCache) {
                    cacheManager.put(cacheKey, data);
                }
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            this.page++;

        } else {
            statusView.showEmpty(false);
        }

    }

    public void onEvent(LoginEvent event) {
        // The spinner is set first so the reload started by onRefresh shows progress.
        refreshLayout.setRefreshing(true);
        // onRefresh resets page and cursors through resetState.
        onRefresh();
    }

    public void onEvent(TagEvent event) {
        // Reacts only inside a channel with auth data, and only when the event tag equals the
        // channel's tag; it reloads from page 1 after jumping to the top, without turning on the
        // spinner.
        if (isInChannel && channelAuth != null) {
            if (event.tag.equals(channelAuth.getTag())) {
                resetState();
                scrollToTop();
                loadData();
            }
        }
    }

    private void resetState() {
        page = 1;
        cursors = "0";
        // Cancelling the kept call means the reload does not run alongside the earlier request.
        if (columnCall != null) {
            columnCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init; since init checks isRegistered, a recreated view
        // registers again.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();
            if (behavior != null) {
                behavior.show();
            }
            // The isRefreshing check keeps repeated taps from queueing several reloads. The reset
            // and reload run 500 ms after the spinner appears.
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        resetState();
                        loadData();
                    }
                }, 500);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // If the first visible item of the first span is past 11, the list jumps to 11 so
                // the smooth scroll covers at most 11 items, e.g. from position 40 it jumps to 11
                // and then animates to 0.
                int cp[] = layoutManager.findFirstVisibleItemPositions(new int[2]);
                if (cp[0] > 11) {
                    recyclerView.scrollToPosition(11);
                }
                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            resetState();
                            loadData();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {

        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            int cp[] = layoutManager.findFirstVisibleItemPositions(new int[2]);
            if (cp[0] > 11) {
                recyclerView.scrollToPosition(11);
            }
            // Unlike smoothScrollToTopAndRefresh this ends with an immediate jump to position 0.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh entry point: rewinds to page 1 and cursor "0", then requests again.
        resetState();
        loadData();
    }
}
