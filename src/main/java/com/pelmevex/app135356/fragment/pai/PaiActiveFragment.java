/*
 * Shows a list of active users for one tab, fetched page by page from PaiService into a
 * pull-to-refresh list view. Setup happens in lazyLoad rather than init: it registers on the
 * application bus, builds the delegate adapter, reads tab_id from the arguments and issues the
 * first request. The list view keeps the page number and receives each result through
 * handleSuccess or handleFailed. scrollToTopAndRefresh and follow-state events later act on the
 * same view and adapters.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app135356.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import callback.ApiCallback;

import event.ActiveFollowEvent;

import retrofit2.Call;

public class PaiActiveFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    public PaiActiveDeletgateAdapter delegateAdapter;
    public Pai24hActiveAdapter pai24hAdapter;
    /**
     * Sent with every request; set from the tab_id argument in lazyLoad and 0 before that.
     */
    public int tabId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void lazyLoad() {
        MyApplication.getBus().register(this);
        initRecyclerView();
        // Needs the arguments Bundle that newInstance sets; a fragment created without it gets
        // null from getArguments() and fails here.
        tabId = getArguments().getInt("tab_id");
        mLoadingView.showLoading(false);
        requestHotUsers();
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    private void initRecyclerView() {
        // A zero change duration stops changed rows from cross-fading when items are updated in
        // place.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setDelegateAdapter(delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), 0));
        // Refresh and load more both call requestHotUsers; the type argument is not read, because
        // the page comes from recyclerView.getmPage().
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int type) {
                requestHotUsers();
            }
        });
        recyclerView.setLoadingView(mLoadingView);
    }

    private void requestHotUsers() {
        // The page argument comes from the list view, so any paging change has to be made there
        // rather than here.
        ApiClient.getInstance().create(PaiService.class).getHotUserList(recyclerView.getmPage(), tabId)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        // Stops the refresh indicator once the call finishes.
                        recyclerView.stopRefresh();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errType) {
                        recyclerView.handleFailed(errType);
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                        mLoadingView.dismissLoadingView();
                        recyclerView.handleSuccess(result);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> info, int errcode) {
                        mLoadingView.dismissLoadingView();
                        recyclerView.handleFailed(errcode);
                    }
                });
    }

    public static PaiActiveFragment newInstance(int tabId) {
        PaiActiveFragment paiActiveFragment = new PaiActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        paiActiveFragment.setArguments(bundle);
        return paiActiveFragment;
    }

    /**
     * Called through the bus registered in lazyLoad; only a successful follow change updates the
     * row of the given user.
     */
    public void onEventMainThread(final ActiveFollowEvent event) {
        LogUtils.e("onEventMainThread", "24 active: " + event.isSuccess());
        if (event.isSuccess() && pai24hAdapter != null) {
            pai24hAdapter.updateFollowState(event.getUserId(), event.getFollowStatus());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Jumping to row 20 first keeps the smooth scroll short: from row 150 the list jumps
            // to row 20 and animates only those 20 rows up to 0.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                recyclerView.getRecycleView().scrollToPosition(20);
            }
            recyclerView.getRecycleView().smoothScrollToPosition(0);
            recyclerView.setRefreshing(true);
            // The reload runs 1000 ms later and resets the list view's page before requesting,
            // while the refresh indicator is already showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pai24hAdapter != null) {
                        pai24hAdapter.setFooterState(5);
                    }
                    recyclerView.resetPage();
                    requestHotUsers();
                }
            }, 1000);
        }
    }
}
