/*
 * The single topics list backs the adapter, and load(page) fetches one page for uid. Its callback
 * replaces the list for page 1 and appends for any other page. The loading flag allows one request
 * at a time, so scroll, pull and retry triggers that come in during a request are dropped.
 * mLoadingView first shows loading, then an empty view, a failure view, or nothing once topics
 * exist.
 */
package com.pelmevex.app135356.activity.Pai;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.databinding.ActivityPaimytopicBinding;
import com.pelmevex.app135356.fragment.pai.adapter.PaiTopicAdapter;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The topics the user of the "uid" extra created or follows: pulling down reloads them, the end of the list loads
 * the next page, and a tap opens the topic.
 */
public class PaiMyTopicActivity extends BaseActivity {

    private ActivityPaimytopicBinding binding;
    private final List<TopicEntity.DataEntity> topics = new ArrayList<>();
    private PaiTopicAdapter adapter;
    private int uid;
    private int page = 1;
    /**
     * Set by load before the request and cleared in onAfter.
     */
    private boolean loading;
    /**
     * Stops end-of-list loads after a page comes back empty; every successful reply sets it again.
     */
    private boolean noMore;

    @Override
    public void init(Bundle savedInstanceState) {
        binding = ActivityPaimytopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSlideBack();
        uid = getIntent().getIntExtra("uid", 0);
        binding.toolbar.setContentInsetsAbsolute(0, 0);
        binding.nameText.setText("我的话题");
        binding.finishLayout.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter = new PaiTopicAdapter(topics));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the last row is reached.
                if (dy > 0 && !noMore && !view.canScrollVertically(1)) {
                    load(page + 1);
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> load(1));
        // Retrying from the failure view starts again from the first page.
        mLoadingView.setOnFailedClickListener(v -> load(1));
        mLoadingView.setOnBackClickListener(v -> finish());
        mLoadingView.showLoading(true);
        load(1);
    }

    @Override
    public void setAppTheme() {
    }

    private void load(final int wanted) {
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getInstance().create(PaiService.class).getMyTopicList(uid, wanted).enqueue(new ApiCallback<TopicEntity>() {
            @Override
            public void onSuc(TopicEntity response) {
                List<TopicEntity.DataEntity> data = response.getData();
                // A first-page reply replaces the list rather than adding to it, which is what
                // pull-to-refresh needs.
                if (wanted == 1) {
                    topics.clear();
                }
                // page only advances when data came back. If page 3 is empty, page stays 2 and
                // further scrolls stop, until a page-1 reload that returns data sets noMore back
                // to false.
                noMore = data == null || data.isEmpty();
                if (!noMore) {
                    topics.addAll(data);
                    page = wanted;
                }
                adapter.notifyDataSetChanged();
                if (topics.isEmpty()) {
                    mLoadingView.showEmpty("还没有话题", true);
                } else {
                    mLoadingView.dismissLoadingView();
                }
            }

            @Override
            public void onOtherRet(TopicEntity response, int ret) {
                failed(ret);
            }

            @Override
            public void onFail(Call<TopicEntity> call, Throwable t, int httpCode) {
                failed(httpCode);
            }

            @Override
            public void onAfter() {
                // Clears the flag so the next trigger can load, and stops the pull spinner for
                // both refresh and paging.
                loading = false;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void failed(int code) {
        // A failed later page leaves the shown list untouched; the full failure view appears only
        // when there is nothing on screen.
        if (topics.isEmpty()) {
            mLoadingView.showFailed(true, code);
        }
    }
}
