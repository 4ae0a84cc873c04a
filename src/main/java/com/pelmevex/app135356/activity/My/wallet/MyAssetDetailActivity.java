/*
 * Builds the bill list in code: a column holding SimpleScreen's header content above a
 * RecyclerView that fills the rest. loadPage fetches numbered pages from 1. Before each request it
 * sets the adapter footer to 1103, then to 1104 after rows arrive, 1105 after an empty page, or
 * 1106 on a refused or failed request. Reaching the bottom loads more only while the footer is
 * 1104, and the adapter's Handler can call loadPage directly.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app135356.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;

import api.WalletService;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * Asset detail: the bills of type 0 the balance, 1 the reward coin, 2 the gold; the next page loads when the
 * list is scrolled to its end, a failed one on the footer's retry.
 */
public class MyAssetDetailActivity extends BaseActivity {

    private MyAssetBalanceAdapter adapter;
    private int type;
    private int page = 1;
    /**
     * Stops a second request while one is out and is cleared in onAfter. There is no end flag:
     * paging stops because the scroll check needs footer 1104.
     */
    private boolean loading;

    /**
     * "type" picks the bills and the title; "gold_name" is used in the title for any type other
     * than 0 and 1.
     */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        String goldName = getIntent().getStringExtra("gold_name");
        // Example: type 2 with no gold_name gives "金币明细".
        String title = type == 0 ? "余额明细" : type == 1 ? "奖励明细" : (goldName == null ? "金币" : goldName) + "明细";
        setTitle(title);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any message sent to this main-looper Handler requests a page; loadPage drops the call
        // while a request is out.
        adapter = new MyAssetBalanceAdapter(this, new Handler(Looper.getMainLooper(), msg -> {
            loadPage();
            return true;
        }));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // onScrolled fires on every scroll step at the bottom. The 1104 check, together
                // with the loading flag, keeps this from asking twice or past an empty page.
                if (!view.canScrollVertically(1) && adapter.footerState == 1104) {
                    loadPage();
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(SimpleScreen.content(this, title, null));
        // Height 0 with weight 1 gives the list all the height the header leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        adapter.setFooterState(1103);
        ApiClient.getInstance().create(WalletService.class).getAssetBills(type, page)
                .enqueue(new ApiCallback<MyAssetBalanceEntity>() {
                    @Override
                    public void onSuc(MyAssetBalanceEntity response) {
                        if (response.getData() == null || response.getData().isEmpty()) {
                            adapter.setFooterState(1105);
                        } else {
                            // Raised before the rows are added, so the next load asks for the page
                            // after the one just shown.
                            page++;
                            adapter.addData(response.getData());
                            adapter.setFooterState(1104);
                        }
                    }

                    @Override
                    public void onOtherRet(MyAssetBalanceEntity response, int ret) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onFail(Call<MyAssetBalanceEntity> call, Throwable t, int httpCode) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
