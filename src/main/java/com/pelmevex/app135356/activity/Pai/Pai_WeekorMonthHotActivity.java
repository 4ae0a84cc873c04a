/*
 * Shows a two-column staggered list of entries for the hotType taken from the intent, fetched page
 * by page through PagedRequest. init reads the type, builds the list with its refresh and scroll
 * listeners, then loads page 1. Later pages are fetched when scrolling stops at the last item.
 * page, loading and pageFailed are shared by the scroll listener, the refresh listener, the retry
 * paths and the request callback: loading blocks overlapping scroll loads, and pageFailed makes
 * the next load repeat a failed page. Item updates arrive as PaiUpdateEvent over the application
 * bus.
 */
package com.pelmevex.app135356.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.Pai.adapter.PaiHotAdapter;
import com.pelmevex.app135356.api.PagedRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app135356.event.PaiUpdateEvent;
import com.pelmevex.app135356.util.AtInsertUtil;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.manager.UserDataManager;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Pai_WeekorMonthHotActivity extends BaseActivity{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private StaggeredGridLayoutManager layoutManager;
    private PaiHotAdapter hotAdapter;
    private PagedRequest<Pai_WeekorMonthHotEntity> dataLoader;
    /**
     * Message code that makes the handler reload the current page. The handler is passed to
     * PaiHotAdapter.
     */
    public static final int TRYAGAIN = 0x001;
    /**
     * Last page requested, starting at 1. Pull-to-refresh resets it to 1, and each scroll to the
     * end raises it unless the last request failed.
     */
    private int page = 1;
    /**
     * Starts true, so the scroll listener cannot request a page before the first load finishes.
     * onAfter clears it after every response.
     */
    private boolean loading = true;
    /**
     * Set when a request fails so the next scroll reloads the same page instead of the one after it.
     */
    private boolean pageFailed = false;
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the TYPE extra. It is sent with every request and picks the heading in initViews.
     */
    private int hotType;
    public static final String TYPE = "type";
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_weekhot);
        // Registration pairs with the unregister in onDestroy. The bus delivers PaiUpdateEvent to
        // onEventMainThread.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // getExtras() returns null when the intent carries no extras. The catch covers that case
        // too, so hotType falls back to 1.
        try {
            hotType = getIntent().getExtras().getInt(TYPE,1);
        } catch (Exception e) {
            hotType = 1;
        }

        initViews();
        initListeners();

        // The loading view stays up until handleEntity dismisses it or onError replaces it for
        // page 1.
        mLoadingView.showLoading(false);
        loadData(page,hotType);

    }

    /**
     * Created during activity construction, so its messages run on the main thread. TRYAGAIN
     * reloads the current page without changing its number.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN){
                loadData(page,hotType);
            }
        }
    };

    private void initViews(){
        // hotType 1 picks the week heading; any other value picks the month heading.
        if (hotType == 1){
            tv_name.setText("本周热门");
        }else{
            tv_name.setText("本月热门");
        }
        toolbar.setContentInsetsAbsolute(0,0);

        dataLoader = new PagedRequest<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swiperefreshlayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts from page 1. handleEntity then clears the adapter
                        // before adding the results.
                        page = 1;
                        loadData(page,hotType);
                    }
                });

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // loads the next page once the list is scrolled to its last item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                // Returns one position per span. With two columns, the larger of the two is the
                // last item on screen; for example, 18 and 19 give 19.
                int[] array = layoutManager.findLastVisibleItemPositions(null);
                lastVisible = Math.max(array[0], array[1]);
                super.onScrolled(recyclerview, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the final adapter position visible and no
                // request outstanding, e.g. lastVisible 19 with 20 items. Setting loading first
                // blocks repeat triggers until onAfter runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 == hotAdapter.getItemCount() && !loading) {
                    loading = true;
                    // A failed page is retried rather than skipped. If page 3 fails, pageFailed is
                    // true, so the next scroll requests 3 again.
                    if (!pageFailed) {
                        page++;
                    }
                    loadData(page,hotType);
                    LogUtils.d("onScrollStateChanged==》","到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter is created after the scroll listener, which reads hotAdapter only when
        // scrolling happens.
        hotAdapter = new PaiHotAdapter(this, dataList,handler);
        recyclerView.setAdapter(hotAdapter);

    }

    private void initListeners(){
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtInsertUtil.startPublish(Pai_WeekorMonthHotActivity.this);
            }
        });

        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Logged-in users go straight to the text publish screen; everyone else is sent to
                // login.
                if (UserDataManager.getInstance().isLogin()){
                    Intent intent = new Intent(mContext,PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text",true);
                    intent.putExtra("need_start_photo_select_activity",false);
                    LogUtils.d("onLongClick_Pai","longClick pai publish text...");
                    startActivity(intent);
                }else{
                    Intent intent_login = new Intent(mContext, LoginActivity.class);
                    startActivity(intent_login);
                }
                // Returning true consumes the long press, so the click listener does not also
                // start a publish.
                return true;
            }
        });
    }

    private void loadData(final int page, final int hotType) {
        // Cleared for each request, so only this request's outcome decides whether the next scroll
        // advances the page.
        pageFailed = false;
        dataLoader.requestWeekOrMonthHot(page,hotType, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleEntity((Pai_WeekorMonthHotEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Runs after each response, whatever its outcome, and reopens scroll loading and
                // stops the refresh spinner.
                super.onAfter();
                try {
                    loading = false;
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception exception, int type) {
                // Here page is the parameter that shadows the field, i.e. the page this request
                // asked for. A failed first page shows the failure view with a retry that reloads
                // the field's page; later pages only mark the footer.
                if (page == 1) {
                    mLoadingView.showFailed(type);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.restartLoading();
                            loadData(Pai_WeekorMonthHotActivity.this.page,hotType);
                        }
                    });
                }else{
                    pageFailed = true;
                    hotAdapter.setFooterState(3);
                }
            }

            public void handleEntity(Pai_WeekorMonthHotEntity response) {
                super.onSuccess(response);
                try {
                    // Any response, including a non-zero ret, dismisses the loading view.
                    mLoadingView.dismissLoadingView();
                    // ret 0 means success. Any other value is handled like a failed request.
                    if (response.getRet() == 0){
                        int count = response.getData().size();

                        // The first page replaces the list, and an empty first page shows the
                        // empty view.
                        if (page == 1){
                            hotAdapter.clear();
                            if (count == 0) {
                                mLoadingView.showEmpty();
                            }
                        }

                        // New entries are appended at the adapter's current end.
                        hotAdapter.addData(response.getData(), hotAdapter.getItemCount());

                        // The batch size picks the footer state: 1 to 5 items give 2, while 0 or
                        // more than 5 give 1. For example, 5 gives 2 and 6 gives 1.
                        if (count > 0 && count <= 5){
                            hotAdapter.setFooterState(2);
                        }else{
                            hotAdapter.setFooterState(1);
                        }
                    }else{
                        pageFailed = true;
                        hotAdapter.setFooterState(3);
                        // Unlike the checks above, this reads the field page, not the requested
                        // page.
                        if (Pai_WeekorMonthHotActivity.this.page == 1) {
                            mLoadingView.showFailed(response.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.restartLoading();
                                    loadData(Pai_WeekorMonthHotActivity.this.page,hotType);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in init, so no events reach a destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    public void onEventMainThread(PaiUpdateEvent paiUpdateEvent){
        final int position = paiUpdateEvent.getPosition();
        final int update_type = paiUpdateEvent.getUpdateType();
        // The adapter applies the update to the item at the position carried by the event.
        hotAdapter.updateItem(position,update_type);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of using the default back handling.
        finish();
    }

    @Override
    protected void initData() {

    }
}
