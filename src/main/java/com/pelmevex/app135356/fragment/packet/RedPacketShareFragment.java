/*
 * Shows a paged list of red packet records with pull-to-refresh and loading at the list's end.
 * Every load goes through requestRecords, which asks PackageService for the current recordType and
 * page. Swipe refresh, a LoginEvent, handler message 1 and a scroll to the end only set page or
 * recordType before calling it. A sequence counter ties each response to the latest request, and
 * the loading flag blocks further page loads until that request completes.
 */
package com.pelmevex.app135356.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.adapter.RedPacketShareAdapter;
import com.pelmevex.app135356.base.BaseFragment;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import network.ApiClient;

import callback.ApiCallback;

import retrofit2.Call;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public RedPacketShareAdapter adapter;
    public int page = 1;
    /**
     * Set by onSuc from the returned list size; the scroll listener asks for the next page only
     * while it is true.
     */
    public boolean hasMore = false;
    /**
     * False while a request is outstanding. onAfter of the latest request sets it back to true,
     * and the scroll listener needs it true before loading another page.
     */
    public boolean loading;
    /**
     * Incremented by every requestRecords call, so its callbacks can tell whether they still
     * belong to the latest request.
     */
    private int requestSeq;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter in initViews. Message 1 flips the record type and reloads from page 1;
     * message 1103 repeats the request for the current page without changing it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 切换红包记录
                    // Any value other than 1 becomes 1, so the type alternates 1, 2, 1; page
                    // resets so the new type loads from its first page.
                    if (recordType == 1) {
                        recordType = 2;
                    } else {
                        recordType = 1;
                    }
                    page = 1;
                    requestRecords();
                    break;

                case 1103:
                    requestRecords();
                    break;
            }
        }
    };
    public int recordType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        // Views come first because the scroll listener reads adapter and layoutManager.
        // Registration comes before the first request, so a LoginEvent arriving during that
        // request still triggers a reload.
        initViews();
        initListeners();
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        MyApplication.getBus().register(this);
        requestRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    private void initViews() {
        adapter = new RedPacketShareAdapter(mContext, handler);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public static RedPacketShareFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 刷新列表
    private void refreshRecords() {
        page = 1;
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        requestRecords();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1, so onSuc replaces the adapter data instead of
                // appending to it.
                page = 1;
                requestRecords();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastDy = 0;
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last adapter item visible; with 10
                // items that means lastVisiblePosition is 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Also needs the latest request to be finished, more data reported by onSuc
                    // and a downward last scroll step, so an upward drag that ends at the bottom
                    // does not load a page.
                    if (loading && hasMore && lastDy > 0) {
                        adapter.setFooterState(1103);
                        page++;
                        requestRecords();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void requestRecords() {
        // Taking a new sequence number before enqueueing makes every callback of an older request
        // see seq != requestSeq.
        loading = false;
        final int seq = ++requestSeq;
        ApiClient.getInstance().create(PackageService.class).getRedPacketRecord(recordType, page)
                .enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
                    @Override
                    public void onAfter() {
                        // Only the latest request reopens paging; an older request that finishes
                        // late leaves loading false.
                        if (seq == requestSeq) {
                            loading = true;
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable t, int errType) {
                        // With a loading view, clicking the failure page reruns requestRecords for
                        // the same page and recordType; without one, only the footer state
                        // changes.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(errType);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestRecords();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> info, int errorCode) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(info.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestRecords();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> baseEntity) {
                        // Stale replies stop here: with requests 3 and 4 in flight after a type
                        // switch, only reply 4 reaches the adapter.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        // Page 1 replaces all adapter content together with recordType, even when
                        // getData() is null; later pages append only when the data object is
                        // non-null.
                        if (page == 1) {
                            adapter.setData(recordType, baseEntity.getData());
                        } else if (baseEntity.getData() != null) {
                            adapter.addData(baseEntity.getData().getList());
                        }
                        // More than five items is taken to mean another page exists: 6 items set
                        // hasMore true, while 5 items, an empty list or a null list set it false.
                        if (baseEntity.getData() != null && baseEntity.getData().getList() != null && baseEntity.getData().getList().size() > 5) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                    }
                });
    }

    /**
     * Called through the bus registered in init for a LoginEvent; reloads page 1 of the current
     * record type behind the loading view.
     */
    public void onEvent(LoginEvent event) {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        page = 1;
        requestRecords();
    }
}
