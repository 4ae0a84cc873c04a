/*
 * The same paged bill list as the asset detail screen, but for reward bills from getRewardBills.
 * Its adapter is created with 0 as its third argument. Every footer change goes through
 * setFooterState, which keeps a copy for the scroll listener and passes the value on to the
 * adapter.
 */
package com.pelmevex.app135356.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.SimpleScreen;
import com.pelmevex.app135356.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app135356.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;

import api.WalletService;
import callback.ApiCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * The rewards received, from the wallet; the next page loads when the list is scrolled to its end, a failed one
 * on the footer's retry.
 */
public class MyRewardDetailActivity extends BaseActivity {

    private MyRewardBalanceAdapter adapter;
    /**
     * Copy of the adapter's footer state, written only by setFooterState. The scroll listener
     * loads only while it is 1104, which is set after a non-empty page.
     */
    private int footerState;
    private int page = 1;
    private boolean loading;

    @Override
    public void init(Bundle savedInstanceState) {
        String title = "打赏明细";
        setTitle(title);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any message to this Handler requests a page; the loading flag ignores it while one is
        // out.
        adapter = new MyRewardBalanceAdapter(this, new Handler(Looper.getMainLooper(), msg -> {
            loadPage();
            return true;
        }), 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // After an empty page (1105) or a failure (1106) this stops loading, and only the
                // Handler path calls loadPage again.
                if (!view.canScrollVertically(1) && footerState == 1104) {
                    loadPage();
                }
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(SimpleScreen.content(this, title, null));
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        // Set before the request, so the scroll check, which needs 1104, sends no more while this
        // page is out.
        setFooterState(1103);
        ApiClient.getInstance().create(WalletService.class).getRewardBills(page)
                .enqueue(new ApiCallback<MyRewardBalanceEntity>() {
                    @Override
                    public void onSuc(MyRewardBalanceEntity response) {
                        if (response.getData() == null || response.getData().isEmpty()) {
                            setFooterState(1105);
                        } else {
                            // Starts at 1 and grows only after rows arrive, so a retry after a
                            // failure asks for the same page.
                            page++;
                            adapter.addData(response.getData());
                            setFooterState(1104);
                        }
                    }

                    @Override
                    public void onOtherRet(MyRewardBalanceEntity response, int ret) {
                        setFooterState(1106);
                    }

                    @Override
                    public void onFail(Call<MyRewardBalanceEntity> call, Throwable t, int httpCode) {
                        setFooterState(1106);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }

    private void setFooterState(int state) {
        footerState = state;
        adapter.setFooterState(state);
    }

    @Override
    public void setAppTheme() {
    }
}
