/*
 * Shows one topic's newest list and loads it right away in init, sending the value 1 where the hot
 * fragment sends 2. init reads the wifi_video preference, registers on the app bus, builds the
 * list, reads the topic id, then loads. Like and reply events from the bus update matching adapter
 * rows. Responses, and results pushed in through appendData, go to the list view's handleResult.
 * Every request ends by clearing the host PaiTagActivity's refreshing state.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Pai.PaiTagActivity;
import com.pelmevex.app135356.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.pelmevex.app135356.entity.pai.PaiFloatEntity;
import com.pelmevex.app135356.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app135356.base.BaseFragment;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.qianfanyun.base.entity.event.pai.PaiNewReplyEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import network.ApiClient;

import callback.ApiCallback;

import prefs.Preferences;

import retrofit2.Call;

public class Pai_Topic_NewFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public QfPullRefreshRecycleView qfPullRefreshRecycleView;

    public PaiDelegateAdapter adapter;
    public int scrollThreshold = 0;
    /**
     * Holds true only until init, which replaces it with the "wifi_video" preference, defaulting
     * to false.
     */
    public boolean wifiAutoPlay = true;
    /**
     * Empty until initArguments copies the "topic_id" argument.
     */
    public String topicId = "";

    /**
     * Use this factory rather than the constructor, since initArguments reads getArguments()
     * without a null check.
     */
    public static Pai_Topic_NewFragment newInstance(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        Pai_Topic_NewFragment pai_topic_newFragment = new Pai_Topic_NewFragment();
        pai_topic_newFragment.setArguments(bundle);
        return pai_topic_newFragment;
    }

    private void initArguments() {
        topicId = getArguments().getString("topic_id");
    }

    public NewScrollListener scrollListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_tag_new;
    }

    @Override
    public void init() {
        wifiAutoPlay = Preferences.getInstance().getBoolean("wifi_video", false);

        MyApplication.getBus().register(this);
        initView();
        // Runs before loadData so the first request carries the topic id.
        initArguments();
        loadData();
    }


    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void setScrollListener(NewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Reply and like events go to the matching adapter row by side id.
     */
    public void onEvent(PaiNewReplyEvent event) {
        adapter.updateReply(event.getSideId(), event.getReplyEntity());
    }

    public void onEvent(PaiNewLikeEvent event) {
        adapter.updateLike(event.getSideId(),event.isLike());
    }
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The adapter is created before it is attached, and shares the list's view pool and layout
        // manager.
        adapter = new PaiDelegateAdapter(mContext, qfPullRefreshRecycleView.getRecycleView().getRecycledViewPool(), qfPullRefreshRecycleView.getmLayoutManager(), getFragmentManager());
        if (qfPullRefreshRecycleView.getRecycleView().getItemAnimator() != null) {
            qfPullRefreshRecycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // Each setter returns the list view, so the chain ends in getRecycleView(), the inner
        // RecyclerView that gets the scroll listener.
        qfPullRefreshRecycleView.setAdapter(adapter).setRefreshEnabled(false).setOnRefreshListener(page -> onRefreshRequested(page)).setLoadingView(mLoadingView)
                .setEmptyText(getActivity().getResources().getString(R.string.pai_topic_empty))
                .getRecycleView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same rule as the hot list: steps beyond the threshold hide the listener's target
                // on downward scrolls past 5px and show it on upward ones.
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
        // Read after the listener is attached, but before any scroll can arrive, so callbacks see
        // the resource value rather than 0.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
    }

    /**
     * The page number is ignored; loadData takes the page from the list view.
     */
    private void onRefreshRequested(int page) {
        loadData();
    }

    /**
     * Success passes the whole result to handleResult; this method makes no direct adapter call.
     */
    public void loadData() {
        ApiClient.getInstance().create(PaiService.class).getPaiTagNewList(qfPullRefreshRecycleView.getmPage(), topicId, 1).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                qfPullRefreshRecycleView.handleResult(result);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int errCode) {
                qfPullRefreshRecycleView.handleError(errCode);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int tag) {
                qfPullRefreshRecycleView.handleError(tag);
            }

            @Override
            public void onAfter() {
                // Clears the host's refreshing state only while attached, casting the host to
                // PaiTagActivity.
                if (getActivity() != null) {
                    ((PaiTagActivity) getActivity()).setRefeshing(false);
                }
            }
        });
    }

    /**
     * Treats an externally fetched result just like a successful response from loadData.
     */
    public void appendData(BaseEntity<ModuleDataEntity.DataEntity> result) {
        qfPullRefreshRecycleView.handleResult(result);
    }

    /**
     * Resets the page counter before loading; skipped if the views are not bound yet.
     */
    public void refresh() {
        if (qfPullRefreshRecycleView != null) {
            qfPullRefreshRecycleView.resetPage();
            loadData();
        }

    }

    @Override
    public void scrollToTop() {
        if (qfPullRefreshRecycleView != null) {
            qfPullRefreshRecycleView.scrollToTop(true);
        }
    }

    /**
     * Host-supplied callbacks that the scroll listener calls with hide or show.
     */
    public interface NewScrollListener {
        void show();
        void hide();
    }
}
