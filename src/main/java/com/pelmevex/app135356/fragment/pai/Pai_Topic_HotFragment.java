/*
 * Shows one topic's hot list in a pull-to-refresh list and loads it lazily, the first time the
 * page becomes visible inside a PaiTagActivity. init registers on the app bus, builds the list and
 * adapter, then reads the topic id and host activity. loadData asks PaiService for the list view's
 * current page with the value 2 (the new-list fragment passes 1). It hands the response to the
 * list view and appends the feed to the adapter. Every request ends by clearing the host's
 * refreshing state. Scroll steps larger than a pixel threshold call a show/hide listener.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.entity.pai.PaiFloatEntity;
import com.pelmevex.app135356.fragment.pai.adapter.Pai_Hot_DelegateAdapter;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app135356.base.BaseFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import callback.ApiCallback;

public class Pai_Topic_HotFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    public QfPullRefreshRecycleView qfPullRefreshRecycleView;

    /**
     * Set from a dimension resource in initView and 0 until then. A scroll step must be larger
     * than this, in absolute pixels, before the listener is called.
     */
    public int scrollThreshold = 0;
    /**
     * Optional, and may stay null; the scroll callback checks it before each call.
     */
    public HotScrollListener scrollListener;
    public Pai_Hot_DelegateAdapter adapter;
    /**
     * Set in initArguments, so it stays null until init finishes. setUserVisibleHint treats null
     * as "not ready" and skips loading.
     */
    public PaiTagActivity tagActivity;
    public String topicId;
    /**
     * Cleared on the first visible load, so later visibility changes never load again.
     */
    public boolean firstVisibleLoad = true;

    /**
     * Use this factory rather than the constructor: initArguments reads "topic_id" from
     * getArguments(), which would otherwise be null and throw.
     */
    public static Pai_Topic_HotFragment newInstance(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        Pai_Topic_HotFragment pai_topic_newFragment = new Pai_Topic_HotFragment();
        pai_topic_newFragment.setArguments(bundle);
        return pai_topic_newFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_tag_hot;
    }

    @Override
    public void init() {
        // onEvent receives like events from the bus while the fragment exists; onDestroy
        // unregisters to balance this.
        MyApplication.getBus().register(this);
        initView();
        initArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Like changes from elsewhere go to the adapter by side id. They are dropped if the adapter
     * has not been created yet.
     */
    public void onEvent(PaiNewLikeEvent event) {
        if (adapter != null) {
            adapter.updateLike(event.getSideId(),event.isLike());
        }
    }

    private void initArguments() {
        tagActivity = (PaiTagActivity) getActivity();
        topicId = getArguments().getString("topic_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all visible rows on return, so changes made while away show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {

        // Zero change duration stops rows from cross-fading when a single item, such as a like
        // state, is updated in place.
        if (qfPullRefreshRecycleView.getRecycleView().getItemAnimator() != null) {
            qfPullRefreshRecycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }

        // The adapter shares the list's recycled view pool and layout manager.
        qfPullRefreshRecycleView.setAdapter(adapter = new Pai_Hot_DelegateAdapter(getActivity(), qfPullRefreshRecycleView.getRecycleView().getRecycledViewPool(), qfPullRefreshRecycleView.getmLayoutManager()));
        // The page argument is ignored; loadData reads the current page from the list view itself.
        qfPullRefreshRecycleView.setOnRefreshListener(new QfPullRefreshRecycleView.OnRefreshListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                loadData();
            }
        });
        qfPullRefreshRecycleView.getRecycleView().setBackgroundColor(getActivity().getResources().getColor(R.color.color_f7f7f7));
        qfPullRefreshRecycleView.setLoadingView(mLoadingView).setEmptyText(getActivity().getString(R.string.pai_topic_empty)).setRefreshEnabled(false);
        // Example with a threshold of 10px: dy 12 hides, dy -12 shows, and dy 8 does nothing. The
        // inner ±5 checks only matter if the threshold is below 5.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        qfPullRefreshRecycleView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
        qfPullRefreshRecycleView.getRecycleView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, final int dy) {
                if (Math.abs(dy) > scrollThreshold) {
                    PaiFloatEntity paiFloatEntity = new PaiFloatEntity();
                    if (dy > 0) {
                        paiFloatEntity.setIsScrollUp(false);
                    } else {
                        paiFloatEntity.setIsScrollUp(true);
                    }
                    // Scrolling down hides, scrolling up shows
                    if (dy > 5 && scrollListener != null) {
                        scrollListener.hide();
                    } else if (dy < -5 && scrollListener != null) {
                        scrollListener.show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Asynchronous request for the list view's current page of topicId. refresh resets that page
     * before calling here.
     */
    private void loadData() {
        ApiClient.getInstance().create(PaiService.class).getPaiTagNewList(qfPullRefreshRecycleView.getmPage(), topicId, 2).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                // Hides the loading view that setUserVisibleHint showed before the first load.
                mLoadingView.dismissLoadingView();
                qfPullRefreshRecycleView.handleResult(result);
                ModuleDataEntity.DataEntity entity = result.getData();
                adapter.addData(entity.getFeed(), qfPullRefreshRecycleView.getmPage());
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int errCode) {
                qfPullRefreshRecycleView.handleError(errCode);
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ModuleDataEntity.DataEntity>> call, java.lang.Throwable t, int tag) {
                qfPullRefreshRecycleView.handleError(tag);
            }

            @Override
            public void onAfter() {
                if (getActivity() != null && ((PaiTagActivity) getActivity()) != null) {
                    ((PaiTagActivity) getActivity()).setRefeshing(false);
                }

            }
        });


    }

    /**
     * The null check covers calls made before the views are bound. The page counter is reset so
     * the request starts over rather than continuing from the last page.
     */
    public void refresh() {
        if (qfPullRefreshRecycleView != null) {
            qfPullRefreshRecycleView.resetPage();
            loadData();
            LogUtils.d("reFrishData/.......");

        }

    }

    /**
     * Needs the adapter, so call it only after init.
     */
    public void updateLike(int sideId,int status) {
        adapter.updateLikeStatus(sideId,status);
    }

    @Override
    public void scrollToTop() {
        qfPullRefreshRecycleView.scrollToTop(true);

    }

    /**
     * Lazy first load: it needs a true hint, no earlier load, and init already done (tagActivity
     * set). super is called afterwards either way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Load lazily the first time the page becomes visible
        if (isVisibleToUser && firstVisibleLoad && tagActivity != null) {
            firstVisibleLoad = false;
            mLoadingView.showLoading(false);
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setScrollListener(HotScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Host-supplied callbacks. hide runs on downward scroll steps and show on upward ones, once
     * past the threshold.
     */
    public interface HotScrollListener {
        void show();

        void hide();
    }
}
