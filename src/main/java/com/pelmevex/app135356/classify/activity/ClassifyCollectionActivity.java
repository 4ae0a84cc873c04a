/*
 * Shows the logged-in user's saved entries as a paged feed and lets them be removed. getData
 * fetches one page of the collection list at the current cursor; a swipe refresh resets the cursor
 * to 0, and scrolling to the last item loads the next page, with loadingMore blocking overlapping
 * loads until onAfter clears it. Removal arrives as a ClassifyResultEvent on the application bus,
 * which the activity joins in initView and leaves in onDestroy; a successful delete drops the item
 * at the event's position. Users who are not logged in are sent to LoginActivity and this screen
 * closes.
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
import com.squareup.okhttp.Request;
import userdata.UserDataUtils;

/**
 * 我的收藏
 */
public class ClassifyCollectionActivity extends BaseActivity {
    /**
     * Created on the first getData call and reused for every later page.
     */
    private ApiRequest<ModuleDataEntity> feedRequest;

    private RecyclerView recyclerView;
    private ClassifyFeedAdapter adapter;
    /**
     * Paging position sent with each request: 0 asks for the first page, and after each successful
     * page it takes the cursor the server returned.
     */
    private int cursor;
    private VirtualLayoutManager layoutManager;
    /**
     * True from the moment a scroll-triggered load starts until onAfter runs, so repeated idle
     * scroll events at the bottom do not start a second request.
     */
    private boolean loadingMore = false;
    private SwipeRefreshLayout refreshLayout;
    private ApiRequest<MyClassifyResultEntity> classifyRequest;
    private ProgressDialog progressDialog;

    @Override
    protected void onInit() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_collection);
        // The login check returns before any view setup or bus registration, so none of the later
        // fields are set for a logged-out user.
        if (!UserDataUtils.getInstance().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }

        setSlidrCanBack();
        MyApplication.getBus().register(this);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        Toolbar toolbar = findViewById(R.id.tool_bar_base);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        initToolbar(toolbar, "我的收藏");

        initViews();
        getData();
    }

    private void initViews() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new VirtualLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // The 100 passed here is the same value onEvent requires from
        // ClassifyResultEvent.getType() before it deletes anything.
        adapter = new ClassifyFeedAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager, true, 100);
        recyclerView.setAdapter(adapter);
        // An item click refetches at the current cursor rather than resetting it to 0.
        adapter.setItemClickListener(new ClassifyFeedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cursor = 0;
                getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more fires only when scrolling has stopped and the last visible position is
                // the final adapter item; e.g. with 21 items the last visible index must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (adapter.canLoadMore() && !loadingMore) {
                        loadingMore = true;
                        adapter.setFooterState(1103);
                        getData();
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

    public void getData() {
        if (feedRequest == null) {
            feedRequest = new ApiRequest<ModuleDataEntity>();
        }
        feedRequest.getCollectionList(cursor, new HttpCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stopping the spinner and clearing loadingMore here is what allows the next
                // scroll-triggered page once this request has ended.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                loadingMore = false;
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                super.onError(request, e, id);
                // A network error replaces the content with the failure view; its retry shows
                // loading again and refetches at the unchanged cursor.
                mLoadingView.showFailed(id);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLoadingView.showLoading(true);
                        getData();
                    }
                });
            }

            @Override
            public void onSuccess(Object obj) {
                ModuleDataEntity moduleDataEntity = (ModuleDataEntity) obj;
                handleData(moduleDataEntity);
            }

            public void handleData(ModuleDataEntity info) {
                super.onSuccess(info);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (info.getRet() == 0) {
                    mLoadingView.dismissLoadingView();
                    // The footer state depends on page size: more than 5 feed entries sets 1104,
                    // otherwise 1105; e.g. a page of 6 sets 1104 and a page of 5 sets 1105.
                    if (info.getData() != null && info.getData().getFeed() != null && info.getData().getFeed().size() > 5) {
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1105);
                    }
                    // On the first page the adapter is cleared before new entries are added, so a
                    // refresh replaces rather than appends; an empty first page shows the empty
                    // view, whose tap resets the cursor and reloads.
                    if (cursor == 0) {
                        adapter.clear();
                        if (info.getData() == null || info.getData().getFeed() == null || info.getData().getFeed().size() == 0) {
                            if (mLoadingView != null) {
                                mLoadingView.showEmpty();
                                mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        cursor = 0;
                                        mLoadingView.showLoading();
                                        getData();
                                    }
                                });
                            }
                        }
                    }
                    // A missing data block ends here, before addData and before the cursor
                    // changes, so the next request reuses the same cursor.
                    if (info.getData() == null)
                        return;
                    adapter.addData(info.getData().getFeed());
                    // The cursor advances only after the entries are added, so the next load-more
                    // asks for the page after the one just shown.
                    cursor = info.getData().getCursor();
                } else {
                    if (mLoadingView != null) {
                        // A non-zero ret is passed to the failure view as its code, and retrying
                        // keeps the current cursor.
                        mLoadingView.showFailed(info.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Handles delete requests posted on the application bus: only events of type 100 with a
     * non-negative position are acted on, and the item at event.getPosition() leaves the adapter
     * only after the server reports ret 0.
     */
    public void onEvent(final ClassifyResultEvent event) {
        if (event != null) {
            if (event.getType() == 100 && event.getPosition() >= 0) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setMessage("正在加载中");
                progressDialog.show();
                if (classifyRequest == null) {
                    classifyRequest = new ApiRequest<>();
                }
                classifyRequest.deleteCollection(event.getId(), new HttpCallback() {

                    @Override
                    public void onError(Request request, Exception e, int id) {
                        super.onError(request, e, id);
                        // On error the dialog is closed and the item stays in the list.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        MyClassifyResultEntity entity = (MyClassifyResultEntity) obj;
                        handleResult(entity);
                    }

                    public void handleResult(MyClassifyResultEntity info) {
                        super.onSuccess(info);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (info.getRet() == 0) {
                            // The position is the one carried by the event when it was posted;
                            // removeItem uses it as given.
                            adapter.removeItem(event.getPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
