/*
 * Shows a notice list with a toolbar, pull-to-refresh, and a scroll listener that loads more when
 * the last row comes into view. init shows the loading view, binds the views, sets up the list and
 * calls getData. Refresh and reaching the end both route back to getData. The adapter is given a
 * static NoticeHandler that keeps only a weak reference to this activity.
 */
package com.pelmevex.app135356.classify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.classify.adapter.ClassifyNoticeAdapter;

import java.lang.ref.WeakReference;

public class ClassifyNoticeActivity extends BaseActivity{

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ClassifyNoticeAdapter adapter;
    /**
     * Created as a field so it already exists when setupListeners passes it to the adapter.
     */
    private NoticeHandler noticeHandler = new NoticeHandler(this);

    /**
     * Static and holding the activity through a WeakReference, so messages queued on it do not
     * keep a finished activity reachable.
     */
    public static class NoticeHandler extends Handler{

        private WeakReference<ClassifyNoticeActivity> activityRef;
        NoticeHandler(ClassifyNoticeActivity activity){
            activityRef=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                int what = msg.what;
            }
        }
    }

    /**
     * Starts true and gates the scroll-to-end load.
     */
    private boolean hasMore = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_notice);
        setSlidrCanBack();
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        Toolbar toolbar = findViewById(R.id.tool_bar);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);

        initToolbar(toolbar, "分类通知");

        setupListeners();

        getData();
    }

    @Override
    protected void initView() {

    }

    private void setupListeners() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the activity and the shared handler.
        adapter = new ClassifyNoticeAdapter(this, noticeHandler);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read when scrolling stops. Before any scroll it is 0, so
            // a stop would then match only when the adapter has exactly one item.
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, 12 items with last visible index 11 gives 11 + 1 == 12, and the
                    // load runs when hasMore is true.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (hasMore) {
                            // footer: loading
                            adapter.setFooterState(1103);
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded here so onScrollStateChanged can compare it once scrolling settles.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void getData() {
    }
}
