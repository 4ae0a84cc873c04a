/*
 * Loads pages of gift cash detail records for the cash type passed in the intent, from
 * UserService.giftConvertList, into a RecyclerView. Pulling to refresh reloads page 1, and
 * scrolling to the last item while idle asks for the next page. The listeners and the network
 * callback share page and noMoreData. The scroll listener sets noMoreData before each page request
 * so that it does not fire again while that request is pending. Each successful reply sets
 * noMoreData from the size of the page, and a non-success reply for a later page steps page back.
 * init binds the views, sets up the list, starts the first request and then attaches the
 * listeners.
 */
package com.pelmevex.app135356.activity.My.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.My.adapter.CashDetailAdapter;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;

import network.ApiClient;

import callback.ApiCallback;

import java.util.List;

import retrofit2.Call;

public class CashDetailActivity extends BaseActivity {

    /**
     * Page numbers start at 1. Refresh and the retry click reset this to 1, the scroll listener
     * increments it, and onOtherRet decrements it for pages after the first.
     */
    public int page = 1;
    /**
     * Also acts as an in-flight guard: it is set true before each next-page request and recomputed
     * when the reply arrives.
     */
    public boolean noMoreData = false;
    /**
     * updateFooterState passes the literal values 4 and 2, which equal Type_Load_More and
     * Type_No_More.
     */
    public static final int Type_loading_Progress = 1;
    public static final int Type_No_More = 2;
    public static final int Type_Request_Failed = 3;
    public static final int Type_Load_More = 4;
    public LinearLayoutManager layoutManager;
    public CashDetailAdapter adapter;
    /**
     * Read from the "cash_type" extra and 0 when absent. A value of 1 labels the total with the
     * RMB unit string; any other value uses BaseSettingUtils' unit name.
     */
    public int cashType;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    private void initListener() {
        this.rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashDetailActivity.this.finish();
            }
        });
        this.srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, onSuc replaces the list and the header total instead of
                // appending.
                CashDetailActivity.this.page = 1;
                CashDetailActivity.this.fetchCashDetails();
            }
        });
        this.rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Recorded on every scroll so that the idle check below compares against the
                // latest position.
                this.lastVisiblePosition = CashDetailActivity.this.layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Scroll state 0 is idle. For example, with 20 items and the last visible position
                // at 19, 19 + 1 == 20, so page is advanced and the next page is requested. Setting
                // noMoreData first stops further idle events from sending duplicate requests.
                if (i == 0 && this.lastVisiblePosition + 1 == CashDetailActivity.this.adapter.getItemCount() && !CashDetailActivity.this.noMoreData) {
                    CashDetailActivity.this.noMoreData = true;
                    CashDetailActivity.this.page++;
                    CashDetailActivity.this.fetchCashDetails();
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
            }
        });
    }

    private void initView() {
        this.adapter = new CashDetailAdapter(this);
        this.layoutManager = new LinearLayoutManager(this);
        this.rv_content.setLayoutManager(this.layoutManager);
        this.rv_content.setAdapter(this.adapter);
        this.srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        if (getIntent() != null) {
            this.cashType = getIntent().getIntExtra("cash_type", 0);
        }
        // The loading view stays up until a reply dismisses it or replaces it with the empty or
        // failed view.
        this.mLoadingView.showLoading();
    }

    private void fetchCashDetails() {
        ApiClient.getInstance().create(UserService.class).giftConvertList(this.cashType, this.page).enqueue(new ApiCallback<BaseEntity<GiftCashDetailEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<GiftCashDetailEntity.DataEntity>> call, Throwable th, int i) {
                CashDetailActivity.this.srf_refresh.setRefreshing(false);
                // The failed view gets a retry handler that restarts from page 1, whichever page
                // failed.
                CashDetailActivity.this.mLoadingView.showFailed(i);
                CashDetailActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CashDetailActivity.this.page = 1;
                        CashDetailActivity.this.fetchCashDetails();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftCashDetailEntity.DataEntity> baseEntity, int i) {
                CashDetailActivity.this.srf_refresh.setRefreshing(false);
                // For a later page, undo the increment and clear noMoreData so the next scroll to
                // the end asks for the same page again. For example, if page 3 fails, page goes
                // back to 2 and the next load asks for 3 again.
                if (CashDetailActivity.this.page > 1) {
                    CashDetailActivity.this.page--;
                    CashDetailActivity.this.noMoreData = false;
                    return;
                }
                // On page 1, a non-success ret shows the empty view.
                CashDetailActivity.this.mLoadingView.showEmpty(true, CashDetailActivity.this.getResources().getString(R.string.cash_detail_no_data));
            }

            @Override
            public void onSuc(BaseEntity<GiftCashDetailEntity.DataEntity> baseEntity) {
                CashDetailActivity.this.srf_refresh.setRefreshing(false);
                try {
                    // Only ret 0 with non-null data changes the list; any other reply reaching
                    // onSuc only stops the refresh spinner.
                    if (baseEntity.getRet() == 0 && baseEntity.getData() != null) {
                        CashDetailActivity.this.mLoadingView.dismissLoadingView();
                        GiftCashDetailEntity.DataEntity data = baseEntity.getData();
                        // Page 1 sets the total, the unit and the list contents, and shows the
                        // empty view when the list is empty. Later pages only append.
                        if (CashDetailActivity.this.page == 1) {
                            CashDetailActivity.this.tv_total_num.setText(data.getTotal());
                            if (CashDetailActivity.this.cashType == 1) {
                                CashDetailActivity.this.tv_unit.setText(CashDetailActivity.this.getResources().getString(R.string.rmb_unit));
                            } else {
                                CashDetailActivity.this.tv_unit.setText(BaseSettingUtils.getInstance().getUnitName());
                            }
                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list = data.getList();
                            if (list != null && list.size() > 0) {
                                CashDetailActivity.this.adapter.setData(list);
                            } else {
                                CashDetailActivity.this.mLoadingView.showEmpty(true, CashDetailActivity.this.getResources().getString(R.string.cash_detail_no_data));
                            }
                        } else {
                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list2 = data.getList();
                            if (list2 != null) {
                                CashDetailActivity.this.adapter.addData(list2);
                            }
                        }
                        // A full page is 10 rows. For example, 10 rows gives footer state 4 and
                        // keeps paging open, while 7 rows gives state 2 and sets noMoreData so
                        // scrolling stops requesting.
                        int size = baseEntity.getData().getList().size();
                        CashDetailActivity.this.updateFooterState(size);
                        // fewer than a full page of 10 means nothing more to load
                        if (size < 10) {
                            CashDetailActivity.this.noMoreData = true;
                        } else {
                            CashDetailActivity.this.noMoreData = false;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    private void updateFooterState(int i) {
        // 10 or more rows selects footer state 4, 0 to 9 selects state 2, and a negative count
        // leaves the footer unchanged.
        if (i >= 10) {
            this.adapter.setFooterState(4);
        } else if (i >= 0 && i < 10) {
            this.adapter.setFooterState(2);
        }
    }

    @Override
    public void init(Bundle bundle) {
        // The layout must be set before ButterKnife.bind looks up views in it. initView runs
        // before the first fetch so the adapter and cashType are ready when the reply arrives.
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
        fetchCashDetails();
        initListener();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
