/*
 * Shows the categories that match a search keyword inside a parent category, and sends the user to
 * the next screen for the one they tap. initActivity reads category_id, kw and home from the
 * launching intent. initView binds the toolbar and list and creates the requester, and then
 * loadCategories fetches the categories. That order matters because loadCategories uses the
 * requester and list built in initView. A successful reply fills the list under a header showing
 * the total, a failed request shows a retry view, and a tap opens a child-category screen or a
 * results screen depending on the category and the home flag.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.list.BaseActivity;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.CategoryAdapter;
import com.pelmevex.app135356.classify.entity.SearchCategoriesEntity;
import com.pelmevex.app135356.classify.entity.SearchResultEntity;
import com.squareup.okhttp.Request;

import java.text.DecimalFormat;
import java.util.List;

public class SearchClassifyActivity extends BaseActivity {

    private ApiRequest<SearchResultEntity> searchRequester;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Search inputs read once from the intent, sent with the request and passed on to every screen
     * a tap opens.
     */
    private int categoryId;
    private String keyword;
    private boolean fromHome;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_classify);
        setSlidrCanBack();
        // Without an intent the fields keep their defaults: category 0, a null keyword and
        // fromHome false.
        if (getIntent() != null) {
            categoryId = getIntent().getIntExtra("category_id", 0);
            keyword = getIntent().getStringExtra("kw");
            fromHome = getIntent().getBooleanExtra("home",false);
        }
        initView();
        loadCategories();
    }

    @Override
    protected void initListeners() {

    }

    private void initView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);

        initToolbar(toolbar,"请选择分类");
        searchRequester = new ApiRequest<>();
    }

    private void loadCategories() {
        mLoadingView.showLoading(true);
        // The id goes to the request as text, so the default category 0 is sent as "0".
        String categoryStr = String.valueOf(categoryId);
        searchRequester.searchCategories(categoryStr, keyword, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                showResult((SearchResultEntity) o);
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
            public void onError(Request request, Exception e, int ret) {
                super.onError(request, e, ret);
                // The failed view gets a click listener that reruns loadCategories, which shows
                // the loading view again and sends a fresh request with the same id and keyword.
                mLoadingView.showFailed(ret);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCategories();
                    }
                });
            }

            public void showResult(SearchResultEntity result) {
                // showResult is a method of the anonymous callback, so super.onSuccess runs
                // HttpCallback's own success handling before the list is built.
                super.onSuccess(result);
                mLoadingView.dismissLoadingView();
                // Only a ret of 0 leads to a list or an empty view. A missing data block or an
                // empty category list shows the empty state with the search_empty text.
                if (result.getRet() == 0) {
                    if (result.getData() != null) {
                        final List<SearchCategoriesEntity> categoriesEntities = result.getData().getCategories();
                        if (categoriesEntities != null && categoriesEntities.size() > 0) {
                            // Each successful load sets a new adapter and layout manager, so a
                            // retry replaces the previous list. The header is added after the
                            // adapter is attached.
                            adapter = new CategoryAdapter(R.layout.item_search_classify, categoriesEntities);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                            adapter.addHeaderView(createHeaderView(result.getData().getTotal()));
                            adapter.setOnItemClickListener(new RecyclerAdapterBase.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    SearchCategoriesEntity categoriesEntity = (SearchCategoriesEntity) adapter.getData().get(position);
                                    // A category with children opens the child-category screen
                                    // with the same keyword. A leaf category opens the result list
                                    // when this screen was opened from home, and the classify list
                                    // otherwise.
                                    if (categoriesEntity.isHasChildren()) {
                                        Intent intent = new Intent(mContext, SearchChildClassifyActivity.class);
                                        intent.putExtra("category_id", categoriesEntity.getId());
                                        intent.putExtra("kw", keyword);
                                        mContext.startActivity(intent);
                                    } else {
                                        if(fromHome){
                                            Intent intent = new Intent(mContext, SearchResultListActivity.class);
                                            intent.putExtra("category_id", categoriesEntity.getId());
                                            intent.putExtra("kw", keyword);
                                            intent.putExtra("category_name",categoriesEntity.getName());
                                            intent.putExtra("search_total",categoriesEntity.getTotal());
                                            // The flag reflects the size of this top-level list,
                                            // not the tapped category: three categories send true,
                                            // a single one sends false.
                                            intent.putExtra("has_children",categoriesEntities.size()>1);
                                            mContext.startActivity(intent);
                                        }else{
                                            Intent intent = new Intent(mContext, ClassifyListActivity.class);
                                            intent.putExtra("category_id", categoriesEntity.getId());
                                            intent.putExtra("kw", keyword);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                }
                            });
                        } else {
                            mLoadingView.showEmpty(R.mipmap.ic_load_empty, getResources().getString(R.string.search_empty), true);
                        }

                    } else {
                        mLoadingView.showEmpty(R.mipmap.ic_load_empty, getResources().getString(R.string.search_empty), true);
                    }
                }
            }
        });
    }

    private View createHeaderView(int total) {
        View headerview = LayoutInflater.from(mContext).inflate(R.layout.item_search_classify_header, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_total = (TextView) headerview.findViewById(R.id.tv_total);
        // Groups digits in threes with the default locale's separator, so a total of 1234567 shows
        // as 1,234,567 in a US locale before it is placed in the classify_total text.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        String totalStr = decimalFormat.format(total);
        tv_total.setText(getResources().getString(R.string.classify_total, totalStr));
        return headerview;
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish() instead of passing through the superclass back
        // handling.
        finish();
    }
}
