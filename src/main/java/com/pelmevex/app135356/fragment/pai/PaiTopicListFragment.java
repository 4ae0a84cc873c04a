/*
 * Loads one list of topics page by page from PaiService.getTopicList, filtered by the int type
 * argument. A request is sent when the view is created and again whenever a downward scroll
 * reaches the bottom. Each page is appended to a list the fragment keeps. The loading view shows
 * loading, empty or failed only while that list is empty. The loading and noMore flags let one
 * request run at a time and stop once a page comes back empty.
 */
package com.pelmevex.app135356.fragment.pai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.fragment.pai.adapter.PaiTopicAdapter;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.wedgit.LoadingView;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * A page of the topic square: the topics, the most joined first (type 1) or the newest first (type 2),
 * a page more each time the list reaches its end. A tap opens the topic.
 */
public class PaiTopicListFragment extends Fragment {

    /**
     * Held by the fragment, not the view, so loaded topics survive a view rebuild. The adapter
     * reads this same list.
     */
    private final List<TopicEntity.DataEntity> topics = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private LoadingView loadingView;
    /**
     * The next page to request; it grows only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Set while a request is out and cleared in onAfter, so scroll events do not send duplicate
     * requests.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty; from then on load never sends.
     */
    private boolean noMore;

    public static PaiTopicListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PaiTopicListFragment fragment = new PaiTopicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new PaiTopicAdapter(topics);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the list's end is visible.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    load();
                }
            }
        });
        frame.addView(list);
        loadingView = new LoadingView(inflater.getContext());
        // Tapping the failed state retries the same page, since page was not advanced.
        loadingView.setOnFailedClickListener(v -> load());
        frame.addView(loadingView);
        // On a rebuilt view, the state shown matches what was already loaded before any request
        // answers.
        if (!topics.isEmpty()) {
            loadingView.dismissLoadingView();
        } else if (noMore) {
            loadingView.showEmpty("还没有话题");
        } else {
            loadingView.showLoading(false);
        }
        // Always called; the flags in load decide whether a request goes out.
        load();
        return frame;
    }

    private void load() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        ApiClient.getInstance().create(PaiService.class).getTopicList(page, getArguments().getInt("type"))
                .enqueue(new ApiCallback<TopicEntity>() {
                    @Override
                    public void onSuc(TopicEntity response) {
                        List<TopicEntity.DataEntity> data = response.getData();
                        // An empty or null page marks the end. The page number stays, and nothing
                        // more is requested.
                        if (data == null || data.isEmpty()) {
                            noMore = true;
                        } else {
                            topics.addAll(data);
                            page++;
                            adapter.notifyDataSetChanged();
                        }
                        // Example: a first page with 0 topics gives noMore and the empty text; a
                        // later empty page leaves the list shown.
                        if (topics.isEmpty()) {
                            loadingView.showEmpty("还没有话题");
                        } else {
                            loadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onOtherRet(TopicEntity response, int ret) {
                        // Errors are shown only while nothing is loaded. Once topics are listed, a
                        // failure is silent and the next scroll to the bottom retries the same
                        // page.
                        if (topics.isEmpty()) {
                            loadingView.showFailed(ret);
                        }
                    }

                    @Override
                    public void onFail(Call<TopicEntity> call, Throwable t, int httpCode) {
                        if (topics.isEmpty()) {
                            loadingView.showFailed(httpCode);
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }
}
