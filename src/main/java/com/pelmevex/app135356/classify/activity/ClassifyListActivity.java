/*
 * Pages through classified items by a cursor that the server supplies. A cursor of 0 starts over
 * and clears the list, and each answer hands back the cursor for the next page. Pull-to-refresh
 * resets the cursor to 0. The adapter's footer, when tapped in its load-more state, calls load
 * with the cursor left by the last answer. The adapter's rows open items themselves.
 */
package com.pelmevex.app135356.classify.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.ClassifyFeedAdapter;
import com.pelmevex.app135356.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app135356.wedgit.QFSwipeRefreshLayout;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.samluys.filtertab.FilterTabView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The classified items of one category (extra or link parameter "category_id"), or those matching a search
 * keyword ("kw") in it; pulling down reloads, the last row loads the next page, a tap opens the item.
 */
public class ClassifyListActivity extends BaseActivity {
    Toolbar toolbar;
    RelativeLayout rl_finish;
    RecyclerView rv_content;
    QFSwipeRefreshLayout srf_refresh;
    TextView tv_toolbar_title;
    RelativeLayout rl_publish;
    RecyclerView rv_category;
    FilterTabView ftv_filter;
    RelativeLayout ll_result_tips;
    TextView tv_content;
    TextView tv_change_classify;
    FrameLayout fl_search;
    TextView tv_search;
    View v_divide;
    FloatingActionButton iv_publish;

    private static final int PAGE_SIZE = 10;

    private int categoryId;
    private String keyword;
    private int cursor;
    private ClassifyFeedAdapter adapter;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify_list);
        ButterKnife.bind(this);
        // Link parameters, when present, override the extras one at a time, so a link with only
        // "kw" keeps the extra's category. A non-numeric category_id makes parseInt throw.
        categoryId = getIntent().getIntExtra("category_id", 0);
        keyword = getIntent().getStringExtra("kw");
        Uri link = getIntent().getData();
        if (link != null) {
            if (link.getQueryParameter("category_id") != null) {
                categoryId = Integer.parseInt(link.getQueryParameter("category_id"));
            }
            if (link.getQueryParameter("kw") != null) {
                keyword = link.getQueryParameter("kw");
            }
        }
        tv_toolbar_title.setText(TextUtils.isEmpty(keyword) ? "分类信息" : "搜索结果");
        tv_search.setText(keyword);
        rl_finish.setOnClickListener(v -> finish());

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rv_content.setLayoutManager(layoutManager);
        // The adapter is not deletable and has source type 0, so its rows show no delete button.
        adapter = new ClassifyFeedAdapter(this, rv_content.getRecycledViewPool(), layoutManager, false, 0);
        // The adapter calls this listener only from its footer, so the position is ignored and the
        // tap just loads the next page.
        adapter.setItemClickListener(position -> load());
        rv_content.setAdapter(adapter);
        srf_refresh.setOnRefreshListener(() -> {
            cursor = 0;
            load();
        });
        mLoadingView.showLoading();
        load();
    }

    private void load() {
        new ApiRequest<ModuleDataEntity>().getClassifyList(categoryId, keyword, cursor, new HttpCallback<ModuleDataEntity>() {
            @Override
            public void onSuccess(ModuleDataEntity response) {
                srf_refresh.setRefreshing(false);
                // A non-zero ret or missing data shows the server's text as a failure and keeps
                // the current rows and cursor.
                if (response.getRet() != 0 || response.getData() == null) {
                    mLoadingView.showFailedMessage(false, response.getText());
                    return;
                }
                mLoadingView.dismissLoadingView();
                List<ModuleItemEntity> feed = response.getData().getFeed();
                // cursor still holds the value this request was sent with, because it is replaced
                // only at the end. So this is true only for a first page or a refresh.
                if (cursor == 0) {
                    adapter.clear();
                    if (feed == null || feed.isEmpty()) {
                        mLoadingView.showEmpty(getString(R.string.search_empty), true);
                    }
                }
                // A null feed adds nothing. With PAGE_SIZE 10, a page of 10 rows sets the footer
                // to 1104 (load more), and a page of 7 rows, or none, sets 1105 (no more).
                adapter.addData(feed);
                // A full page means there may be more.
                adapter.setFooterState(feed != null && feed.size() >= PAGE_SIZE ? 1104 : 1105);
                cursor = response.getData().getCursor();
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                srf_refresh.setRefreshing(false);
                // A transport failure passes its HTTP status (-1 when no answer came) to the
                // failed view, and a tap on that view retries with the same cursor.
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(v -> load());
            }
        });
    }
}
