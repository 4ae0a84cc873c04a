/*
 * Shows the user's blocked users page by page from the blackList endpoint, with pull-to-refresh
 * and load-more at the bottom. page is the next page to request; it advances after each successful
 * non-empty or later empty page, and a refresh resets it to 1. canLoad is false while a request is
 * out and is restored in onAfter. isFirstLoad decides whether outcomes go to the full-screen
 * loading view or to the adapter's footer state. The adapter can request a retry by sending
 * FootView_GET_DATA_AGAIN to handler.
 */
package com.pelmevex.app135356.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.Chat.RecyclerViewUtil;
import com.pelmevex.app135356.activity.My.adapter.BlackListAdapter;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.BlackListEntity;

import network.ApiClient;

import callback.ApiCallback;

import java.util.List;

import retrofit2.Call;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * True until a non-empty first response arrives. It is set true again when page 1 comes back
     * empty, so the next load shows the full-screen loader again.
     */
    public boolean isFirstLoad = true;
    public int page = 1;
    public boolean canLoad = true;
    public LinearLayoutManager layoutManager;
    public BlackListAdapter adapter;
    public static final int FootView_GET_DATA_AGAIN = 1204;
    /**
     * Passed to the adapter; a FootView_GET_DATA_AGAIN message sets footer state 5 and requests
     * the current page again. The handler is created during field initialisation, so messages run
     * on the thread that built the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FootView_GET_DATA_AGAIN) {
                adapter.setFootState(5);
                getData();
            }
        }
    };

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        setSlideBack();
        // The adapter must exist before initView, because initView attaches it to the
        // RecyclerView.
        adapter = new BlackListAdapter(this,handler);
        initView();
        getData();
    }


    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewUtil.setup(recyclerView);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when the last item is fully visible and scrolling has
                // become idle. It also needs no request to be out and the full-screen loader not
                // to be loading.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        boolean isRefreshing = canLoad;
                        if (isRefreshing && !mLoadingView.isLoading()) {
                            adapter.setFootState(5);
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFootState(5);
                // Resetting to 1 sends onSuc down the branch that clears the adapter before adding
                // rows. A refresh does not check canLoad, so it can overlap a load-more.
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        canLoad = false;
        if (isFirstLoad) {
            mLoadingView.showLoading();
        }
        UserService service = ApiClient.getInstance().createService(UserService.class);
        // For example, a load-more asks for page 3 and a refresh then sets page to 1. The page-3
        // response has requestPage 3, not 1, and is ignored, while the refresh's page-1 response
        // is kept.
        final int requestPage = page;
        Call<BaseEntity<List<BlackListEntity.BadMan>>> call = service.blackList(page);
        call.enqueue(new ApiCallback<BaseEntity<List<BlackListEntity.BadMan>>>() {
            @Override
            public void onSuc(BaseEntity<List<BlackListEntity.BadMan>> ret) {
                // A page asked for before a refresh reset page to 1 is dropped.
                if (ret.getRet() == 0 && requestPage == page) {
                    if (isFirstLoad) {
                        mLoadingView.hide();
                        isFirstLoad = false;
                    }
                    // A non-empty page 1 replaces the list and a later page appends. Both advance
                    // page and set footer state 6.
                    if (ret.getData().size() > 0) {
                        if (page == 1) {
                            adapter.clear();
                            adapter.addAll(ret.getData());
                            page++;
                        } else {
                            adapter.addAll(ret.getData());
                            page++;
                        }
                        adapter.setFootState(6);
                    } else {
                        // An empty page 1 shows the empty view and reloads full-screen next time.
                        // An empty later page sets footer state 7 and still advances page. A
                        // response with a nonzero ret changes nothing here.
                        if (page == 1) {
                            mLoadingView.showEmpty(R.mipmap.icon_empty, "还没有被您拉黑的用户", true);
                            isFirstLoad = true;
                        } else {
                            adapter.setFootState(7);
                            page++;
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<BlackListEntity.BadMan>>> call, Throwable t, int rspCode) {
                // Before any data has loaded, a failure shows the full-screen error whose retry
                // requests the current page. Afterwards only footer state 8 is set.
                try {
                    if (isFirstLoad) {
                        mLoadingView.showError(rspCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLoadingView.showLoading();
                                getData();
                            }
                        });
                    } else {
                        adapter.setFootState(8);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<BlackListEntity.BadMan>> entity, int rspCode) {
                // Same split as onFail, but the error view gets the entity's ret code rather than
                // rspCode.
                if (isFirstLoad) {
                    mLoadingView.showError(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            getData();
                        }
                    });
                } else {
                    adapter.setFootState(8);
                }
            }

            @Override
            public void onAfter() {
                // Re-enables load-more and stops the refresh spinner. The spinner is null-checked
                // because the view field can be cleared by unbinding.
                canLoad = true;
                if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
