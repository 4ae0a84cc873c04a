/*
 * Lists the logged-in user's consumption records a page at a time. loadData requests the page at
 * the current cursor, and handleData either replaces the list (cursor 0) or appends to it, then
 * stores the server's cursor for the next call. Scrolling to the last item calls loadData again,
 * guarded by loadingMore until onAfter resets it. Logged-out users are sent to LoginActivity and
 * the screen finishes.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.ConsumeAdapter;
import com.pelmevex.app135356.classify.entity.MyConsumeEntity;
import com.squareup.okhttp.Request;
import userdata.UserDataUtils;

public class ClassifyConsumeActivity extends BaseActivity {
    /**
     * Created once in initView and reused by every loadData call.
     */
    private ApiRequest<MyConsumeEntity> request;
    private ConsumeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 0 until the first page arrives, then the cursor the server returned, so loadData asks for
     * the page after the last one shown.
     */
    private int cursor;
    private boolean loadingMore = false;

    @Override
    protected void onInit() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume_classify);
        ButterKnife.bind(this);
        // The check runs after ButterKnife.bind but before the request and adapter are created, so
        // for a logged-out user loadData is never reached.
        if (!UserDataUtils.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        setSlidrCanBack();
        Toolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recycler = findViewById(R.id.rv_content);
        initToolbar(toolbar, "我的消费");
        request = new ApiRequest<>();
        adapter = new ConsumeAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        // The first load starts before the scroll listener is attached; the listener only drives
        // later pages.
        mLoadingView.showLoading(true);
        loadData();

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With N items the last visible index must be N-1 while the scroll is idle before
                // another page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (adapter.canLoadMore() && !loadingMore) {
                        loadingMore = true;
                        adapter.setFooterState(1103);
                        loadData();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        request.getConsumeList(cursor, new HttpCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Resetting loadingMore here re-enables the scroll trigger once the request has
                // ended.
                loadingMore = false;
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                mLoadingView.showFailed(id);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLoadingView.showLoading(true);
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(Object obj) {
                MyConsumeEntity entity = (MyConsumeEntity) obj;
                handleData(entity);
            }

            public void handleData(MyConsumeEntity info) {
                super.onSuccess(info);
                try {
                    mLoadingView.dismissLoadingView();
                    if (info.getRet() == 0) {
                        if (info.getData() != null) {

                            // A non-empty page sets footer 1104 and replaces the list on the first
                            // page or appends otherwise; an empty page shows the empty view on the
                            // first page but only sets footer 1105 on later ones, keeping what is
                            // already listed.
                            if (info.getData().getFeed() != null && info.getData().getFeed().size() > 0) {
                                adapter.setFooterState(1104);
                                if (cursor == 0) {
                                    adapter.setData(info.getData().getFeed());
                                } else {
                                    adapter.addData(info.getData().getFeed());
                                }
                            } else {
                                if (cursor == 0) {
                                    mLoadingView.showEmpty(R.mipmap.ic_load_empty, "空空如也", true);
                                } else {
                                    adapter.setFooterState(1105);
                                }
                            }
                            // The cursor is taken from the response even for an empty page, so the
                            // next call uses whatever cursor the server sent back.
                            cursor = info.getData().getCursor();
                        } else {
                            // A missing data block and a non-zero ret both show the empty view,
                            // not a failure view with retry.
                            mLoadingView.showEmpty(R.mipmap.ic_load_empty, "空空如也", true);
                        }
                    } else {
                        mLoadingView.showEmpty(R.mipmap.ic_load_empty, "空空如也", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
