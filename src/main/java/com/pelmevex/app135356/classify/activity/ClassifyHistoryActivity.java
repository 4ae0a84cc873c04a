/*
 * Shows the signed-in user's browse history as a paged feed and lets them delete one entry or
 * clear all of it. init sends a signed-out user to LoginActivity and finishes. Otherwise it
 * registers on the application bus, binds the views, wires the listeners and loads the first page.
 * getData fetches from cursor: a zero cursor replaces the list and any other value appends to it,
 * and each successful page with data moves cursor to the value the server returns.
 * Pull-to-refresh, scroll-to-end and item clicks all call getData, with the loading flag stopping
 * scroll loads from overlapping. Deletes, from the confirm dialog or a bus event, go through
 * loadClassifyResult.
 */
package com.pelmevex.app135356.classify.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.ClassifyFeedAdapter;
import com.pelmevex.app135356.classify.entity.MyClassifyResultEntity;
import com.pelmevex.app135356.classify.event.ClassifyResultEvent;
import com.pelmevex.app135356.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app135356.wedgit.dialog.CommonDialog;
import com.squareup.okhttp.Request;
import userdata.UserDataUtils;

/**
 * 我的足迹
 */

public class ClassifyHistoryActivity extends BaseActivity {

    /**
     * Clear-all button. Each first-page load hides it when the page is empty and shows it
     * otherwise.
     */
    private ImageView ivDelete;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ClassifyFeedAdapter adapter;

    private VirtualLayoutManager layoutManager;

    /**
     * Paging position sent with each request. A value of 0 means the first page, which makes
     * getData clear the adapter before adding the new entries.
     */
    private int cursor;
    private ApiRequest<ModuleDataEntity> dataLoader;
    private ApiRequest<MyClassifyResultEntity> resultLoader;
    private CommonDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Set true only when a scroll reaches the end, and cleared in onAfter. While that request is
     * pending, a second scroll to the end does not start another.
     */
    private boolean loading = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_history);
        // A signed-out user is sent to login, and this activity finishes without binding views,
        // registering on the bus or loading data.
        if (!UserDataUtils.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else {
            setSlidrCanBack();
            // This registration is paired with the unregister in onDestroy.
            MyApplication.getBus().register(this);
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            Toolbar toolbar = findViewById(R.id.tool_bar);
            ivDelete = findViewById(R.id.iv_delete);
            swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
            recyclerView = findViewById(R.id.recyclerView);

            initToolbar(toolbar, "我的足迹");

            // setupListeners creates the adapter, so it has to run before getData, whose callbacks
            // write to the adapter.
            setupListeners();
            getData();
        }
    }

    private void setupListeners() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutManager = new VirtualLayoutManager(this);
        // With setRecycleChildrenOnDetach, the layout's children are recycled into the view pool
        // when it detaches. The adapter below is handed that same pool.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares the RecyclerView's pool and layout manager. 101 is the same source
        // type that onEvent requires before acting on a ClassifyResultEvent.
        adapter = new ClassifyFeedAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager, true, 101);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ClassifyFeedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An item click reloads from the current cursor rather than resetting it, so with
                // a non-zero cursor the result is appended.
                getData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting cursor makes getData clear and replace the list instead of appending
                // to it.
                cursor = 0;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops with the last item visible, provided
                // the adapter reports more and no scroll load is pending. For example, 20 items
                // with last visible index 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition()
                        + 1 == adapter.getItemCount() && adapter.canLoadMore() && !loading) {
                    loading = true;
                    // footer: loading
                    adapter.setFooterState(1103);
                    getData();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards.
                if (dialog == null) {
                    dialog =new CommonDialog.CustomDialogBuilder(mContext)
                            .setLayout(R.layout.dialog_custom)
                            .setStyle(R.style.DialogTheme)
                            .setText(R.id.content,"清空所有内容")
                            .setCancelable(true)
                            .setNegativeButton(R.id.cancel, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.id.ok, "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Type 1 makes loadClassifyResult remove every entry on
                                    // success. The position argument is only read for type 0.
                                    loadClassifyResult(0, 1, 0);
                                    dialog.dismiss();
                                }
                            })
                            .build();
                }
                dialog.show();
            }
        });
    }

    /**
     * Requests one page at cursor. On ret 0 it sets the footer, clears the list for a first page,
     * appends the feed and advances cursor. On a non-zero ret or an error it shows the failed
     * view, whose retry calls getData again at the same cursor.
     */
    public void getData() {
        if (dataLoader == null)
            dataLoader = new ApiRequest<>();
        dataLoader.getClassifyHistory(cursor, new HttpCallback<ModuleDataEntity>() {
            @Override
            public void onSuccess(ModuleDataEntity response) {
                super.onSuccess(response);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                if (response.getRet() == 0) {
                    mLoadingView.dismissLoadingView();
                    // More than 5 entries selects footer state 1104. Anything else, including no
                    // data, selects 1105. For example, 6 entries gives 1104 and 5 gives 1105.
                    if (response.getData() != null && response.getData().getFeed() != null && response.getData().getFeed().size() > 5) {
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1105);
                    }
                    if (cursor == 0) {
                        adapter.clearData();
                        // An empty first page hides the delete button and shows the empty view,
                        // whose click resets cursor and reloads.
                        if (response.getData() == null || response.getData().getFeed() == null || response.getData()
                                .getFeed().size() == 0) {
                            if (mLoadingView != null) {
                                mLoadingView.showEmpty();
                                mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cursor = 0;
                                        mLoadingView.showLoading();
                                        getData();
                                    }
                                });
                            }
                            ivDelete.setVisibility(View.GONE);
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    }
                    // With no data, nothing is appended and cursor keeps its value, so the next
                    // load asks for the same page.
                    if (response.getData() == null)
                        return;
                    adapter.addData(response.getData().getFeed());
                    cursor = response.getData().getCursor();
                } else {
                    if (mLoadingView != null) {
                        // The failed view gets the server's ret code. Its retry refetches at the
                        // unchanged cursor.
                        mLoadingView.showFailed(response.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Clears loading so a later scroll to the end can load again. The spinner is also
                // stopped here, not only in onSuccess.
                super.onAfter();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                // A failed request shows the failed view with id. Its retry shows loading and
                // refetches at the unchanged cursor.
                mLoadingView.showFailed(id);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(true);
                        getData();
                    }
                });
            }
        });
    }

    /**
     * Handles delete events from the bus. Only source type 101 with a non-negative position is
     * acted on, and it removes that single entry using type 0.
     */
    public void onEvent(ClassifyResultEvent event) {
        if (event != null) {
            if (event.getSourceType() == 101) {
                if (event.getPosition() >= 0)
                    loadClassifyResult(event.getId(), 0, event.getPosition());
            }
        }
    }

    /**
     * Shows a progress dialog and asks the server to delete browse history for threadId with the
     * given type. On ret 0 it removes the item at position for type 0, or every item otherwise. A
     * non-zero ret or an error only dismisses the dialog and leaves the list as it was.
     */
    private void loadClassifyResult(final int threadId, final int type, final int position) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        // The dialog is created once and reused, so the message is set again on every call.
        progressDialog.setMessage("正在加载中");
        progressDialog.show();

        if (resultLoader == null)
            resultLoader = new ApiRequest<>();

        resultLoader.deleteBrowseHistory(threadId, type, new HttpCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity response) {
                super.onSuccess(response);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.getRet() == 0) {
                    if (type == 0) {
                        adapter.removeItem(position);
                    } else {
                        adapter.removeAll();
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
}
