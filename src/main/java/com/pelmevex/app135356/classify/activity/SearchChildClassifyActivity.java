/*
 * Looks up the categories that match a keyword under a parent category, both taken from the
 * intent, and lists them. Tapping a row opens the result list for that category, passing the
 * keyword, name, total and whether more than one category matched. The loading view shows
 * progress, a failure with retry, or an empty message, and a new intent repeats the lookup.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.CategoryAdapter;
import com.pelmevex.app135356.classify.entity.SearchCategoriesEntity;
import com.pelmevex.app135356.classify.entity.SearchResultEntity;
import com.squareup.okhttp.Request;

import java.util.List;

public class SearchChildClassifyActivity extends BaseActivity {
    private RecyclerView contentRecycler;
    private ApiRequest<SearchResultEntity> searchApi;
    private int categoryId;
    private String keyword;
    private CategoryAdapter categoryAdapter;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_classify);
        setSlidrCanBack();
        if (getIntent() != null) {
            // categoryId defaults to 0 and keyword may be null; both are passed unchanged to the
            // request, the id as a string.
            categoryId = getIntent().getIntExtra("category_id", 0);
            keyword = getIntent().getStringExtra("kw");
        }
        initViews();
        loadCategories();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            categoryId = intent.getIntExtra("category_id", 0);
            keyword = intent.getStringExtra("kw");
        }
        initViews();
        loadCategories();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        contentRecycler = (RecyclerView) findViewById(R.id.rv_content);
        initToolbar(toolbar, "选择发布分类");
        // A new request object is made on every initViews, including each onNewIntent.
        searchApi = new ApiRequest<>();
    }

    private void loadCategories() {
        mLoadingView.showLoading(true);
        searchApi.searchCategories(String.valueOf(categoryId), keyword, new HttpCallback<SearchResultEntity>() {
            @Override
            public void onSuccess(SearchResultEntity t) {
                handleResult(t);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errCode) {
                super.onError(request, e, errCode);
                // Retry reissues the request with the current categoryId and keyword.
                mLoadingView.showFailed(errCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCategories();
                    }
                });
            }

            // Loading is dismissed first. With ret 0 and a non-empty category list, a new adapter
            // replaces any earlier one; null data or an empty list shows the empty message. A
            // non-zero ret shows nothing further.
            public void handleResult(SearchResultEntity entity) {
                super.onSuccess(entity);
                mLoadingView.dismissLoadingView();
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        final List<SearchCategoriesEntity> categories =
                                entity.getData().getCategories();
                        if (categories != null && categories.size() > 0) {
                            categoryAdapter = new CategoryAdapter(R.layout
                                    .item_search_classify, categories);
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            contentRecycler.setLayoutManager(manager);
                            contentRecycler.setAdapter(categoryAdapter);
                            //每条分类的监听
                            categoryAdapter.setOnItemClickListener(new RecyclerAdapterBase.OnItemClickListener() {
                                @Override
                                public void onItemClick(View item, int position) {
                                    SearchCategoriesEntity category =
                                            (SearchCategoriesEntity) categoryAdapter.getData().get(position);
                                    Intent intent = new Intent(mContext, SearchResultListActivity.class);
                                    intent.putExtra("category_id", category.getId());
                                    intent.putExtra("kw", keyword);
                                    intent.putExtra("category_name", category.getName());
                                    intent.putExtra("search_total", category.getTotal());
                                    // True when the lookup returned more than one category; for
                                    // example, 3 categories give true and a single one gives
                                    // false.
                                    intent.putExtra("has_children", categories.size() > 1);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            mLoadingView.showEmpty(R.mipmap.ic_load_empty, getResources().
                                    getString(R.string.search_empty), true);
                        }
                    } else {
                        mLoadingView.showEmpty(R.mipmap.ic_load_empty, getResources().
                                getString(R.string.search_empty), true);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }

}
