/*
 * Shows a paged list of hot posts in a RecyclerView, with pull to refresh and loading more at the
 * bottom. init binds the views, builds the requester, adapter and listeners, then asks for page 1
 * sorted by orderBy. Every request goes through loadData, whose callback either fills the adapter
 * through handleEntity or shows a failure state. The fields page, loading and requestGeneration
 * are shared by the scroll listener, the refresh listener, the handler and those callbacks.
 */
package com.pelmevex.app135356.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.EntityRequester;
import com.pelmevex.app135356.activity.Forum.adapter.HotPostAdapter;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.forum.Forum_48HotActivityEntity;
import com.squareup.okhttp.Request;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 48小时热门
 *
 */
public class Forum_48HotActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.imv_publish)
    ImageButton imv_publish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Created in initViews, which has to run before the first loadData call.
     */
    private EntityRequester<Forum_48HotActivityEntity> dataRequester;


    /**
     * Gate for loading more. It starts true so scrolling can't ask for page 2 before the first
     * answer arrives. It is cleared only when a page brings items, and set again before each
     * bottom load and when a page comes back empty.
     */
    private boolean loading = true;
    private LinearLayoutManager layoutManager;
    /**
     * Last page asked for. It is raised before each bottom load and reset to 1 on refresh; a
     * page-1 answer clears the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Raised by each pull to refresh so answers to requests made before it are ignored.
     */
    private int requestGeneration = 0;
    /**
     * Sort key sent with every request; nothing in this class changes it.
     */
    private String orderBy = "hits";
    public static final int TRYAGAIN = 1; // 重试
    /**
     * Passed to the adapter at construction.
     */
    private List<Forum_48HotActivityEntity.DataEntity> dataList = new ArrayList<Forum_48HotActivityEntity.DataEntity>();
    private HotPostAdapter adapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_48hot);

        // Must come before initViews, which calls methods on the bound views.
        ButterKnife.bind(this);

        setSlidrCanBack();
        initViews();
        initListeners();
        // Shows the loading view until the first answer; handleEntity dismisses it.
        loadingView.showLoading();
        loadData(page, orderBy);
    }


    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        dataRequester = new EntityRequester<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Raising the generation makes any answer from a request still in flight drop
                // itself. For example, a page-3 request made at generation 0 that returns after a
                // pull has moved the counter to 1 is ignored, so it can't append to the fresh
                // page-1 list.
                requestGeneration++;
                loadData(page, orderBy);
            }
        });

        //设置性能优化
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling stops with the last item on screen and
                // no load is running; with 21 items, the last visible position must be 20. The
                // flag is set before the request so later idle events don't send duplicates.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() && !loading) {
                    loading = true;
                    page++;
                    loadData(page, orderBy);
                    LogUtils.d("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Receives the same dataList and the handler whose TRYAGAIN case reloads the current page.
        adapter = new HotPostAdapter(this, dataList, handler);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "点击了发布", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadData(final int page, final String orderBy) {
        // The generation at call time is captured so both result callbacks can tell whether a
        // refresh has happened since.
        final int generation = requestGeneration;
        dataRequester.requestHotPosts(page, orderBy, new HttpCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (generation != requestGeneration) {
                    return;
                }
                handleEntity((Forum_48HotActivityEntity) obj);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }


            @Override
            public void onAfter() {
                // This runs for stale answers too, so the refresh spinner stops whichever request
                // finishes; any exception here is only printed.
                super.onAfter();
                try {
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errCode) {
                if (generation != requestGeneration) {
                    return;
                }
                // This page is the parameter captured for this request, not the field. A
                // first-page failure replaces the screen with a retry view whose click reloads the
                // field's current page. A later page only sets footer state 3 and leaves loading
                // true, so the scroll listener won't page again until a load succeeds.
                if (page == 1) {
                    loadingView.showFailed(errCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingView.showLoading();
                            loadData(Forum_48HotActivity.this.page, orderBy);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            public void handleEntity(Forum_48HotActivityEntity data) {
                super.onSuccess(data);
                try {
                    loadingView.dismissLoadingView();
                    // A ret of 0 counts as success. Any other value takes the failure branch,
                    // where on page 1 it is passed to showFailed as the code.
                    if (data.getRet() == 0) {
                        int cSize = data.getData().size();
                        // A first page replaces the list, and an empty first page also shows the
                        // empty state.
                        if (page == 1) {
                            //清除
                            adapter.clear();
                            if (cSize == 0) {
                                loadingView.showEmpty();
                            }
                        }
                        // Appends at the current item count, after whatever is already shown.
                        adapter.addData(data.getData(), adapter.getItemCount());
                        if (cSize > 0) {
                            loading = false;
                            adapter.setFooterState(1);
                        } else {
                            loading = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        adapter.setFooterState(3);
                        if(page==1){
                            loadingView.showFailed(data.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading();
                                    loadData(Forum_48HotActivity.this.page, orderBy);
                                }
                            });
                        }

                    }
                }catch (Exception e){
                    // Any exception while applying the answer, such as a null data list, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A TRYAGAIN message reloads the page held in the field, which after a failed bottom load is
     * the page that failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    loadData(page, orderBy);
                    break;
            }
        }
    };


    @Override
    protected void initEvents() {

    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than calling the superclass.
        finish();
    }

}
