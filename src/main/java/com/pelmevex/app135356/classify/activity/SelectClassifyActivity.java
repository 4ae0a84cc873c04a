/*
 * Shows the publish categories from the server in a three-column grid and sends a tap either to a
 * child-category screen or into the category publish flow. onCreateContent runs initViews before
 * loadCategories, so the shared categories list and its adapter exist before the request callback
 * writes into them. On success the callback clears that same list, refills it with only the
 * entries whose allow_link is 2, and tells the adapter to redraw. A failed load shows a retry
 * view, and clicking it runs the whole load again.
 */
package com.pelmevex.app135356.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.adapter.CategoryAdapter;
import com.pelmevex.app135356.classify.util.CategoryRequest;
import com.pelmevex.app135356.classify.entity.AllCategoryEntity;
import com.pelmevex.app135356.classify.entity.CategoryDetailEntity;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.EventBusHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择发布分类
 */

public class SelectClassifyActivity extends BaseActivity {
    /**
     * Created once in initViews and reused by every retry of loadCategories.
     */
    private ApiRequest<AllCategoryEntity> categoryLoader;//分类接口加载
    private CategoryAdapter categoryAdapter;
    /**
     * Shared by reference with categoryAdapter and refilled in place rather than replaced, so the
     * adapter keeps reading the current entries.
     */
    private List<CategoryDetailEntity> categories;


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_classify);
        setSlidrCanBack();
        initViews();
        // Must follow initViews, because the success callback writes into categories and
        // categoryAdapter.
        loadCategories();
    }

    @Override
    protected void initData() {

    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        RecyclerView rv_content=(RecyclerView)findViewById(R.id.rv_content);
        initToolbar(toolbar, "选择发布分类");
        categoryLoader = new ApiRequest<>();
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(R.layout.item_classify_list, categories);
        rv_content.setLayoutManager(new GridLayoutManager(this,3));
        rv_content.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new RecyclerAdapterBase.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Drops a tap that comes too soon after the previous one, then lets
                // AppUtils.checkLogin decide whether the rest runs at all.
                if (AppUtils.isFastClick()) return;
                if(AppUtils.checkLogin(mContext)){
                        // The adapter was built on this same list, so the clicked position indexes
                        // it directly.
                        CategoryDetailEntity bean = categories.get(i);
                        // A category with at least one child opens ClassifyChildActivity with the
                        // children as an extra; a null or empty child list goes straight to
                        // publishing.
                        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                            //分类
                            Intent intent = new Intent(mContext, ClassifyChildActivity.class);
                            intent.putExtra("TITLE", bean.getName());
                            intent.putExtra("CHILD_DATA", bean.getChildren());
                            mContext.startActivity(intent);
                        } else {
                            // An empty id becomes group 0; otherwise the id string must parse as
                            // an int, e.g. "12" gives 12.
                            int groupId = StringUtils.isEmpty(bean.getId()) ? 0 : Integer.valueOf(bean.getId());
                            CategoryRequest.startByCategory(mContext, groupId, bean.getName(), null);
                        }
                }
            }
        });
    }

    //加载分类标签
    private void loadCategories() {
        mLoadingView.showLoading();
        categoryLoader.requestAllCategory(new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                AllCategoryEntity beans = (AllCategoryEntity) obj;
                showCategories(beans);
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
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadCategories();
                    }
                });
            }

            // Helper on the anonymous callback rather than an override; it calls the base
            // onSuccess itself before dismissing the loading view.
            public void showCategories(AllCategoryEntity beans) {
                super.onSuccess(beans);
                mLoadingView.dismissLoading();
                // Only ret 0 changes the grid; any other ret dismisses the loading view and leaves
                // the list as it was.
                if (beans.getRet() == 0) {
                    if (beans.getData() != null) {
                        //清空数据
                        categories.clear();
                        //获取数据,只保留 allow_link 为 2 的分类
                        List<CategoryDetailEntity> categoryDetailEntities = beans.getData();
                        for (int i = 0; i < categoryDetailEntities.size(); i++) {
                            CategoryDetailEntity categoryDetailEntity = categoryDetailEntities.get(i);
                            // Example: if the server returns entries with allow_link 1, 2 and 2,
                            // the grid shows the last two.
                            if (categoryDetailEntity.getAllow_link() == 2){
                                categories.add(categoryDetailEntity);
                            }
                        }
                        categoryAdapter.notifyDataChanged();
                    } else {
                        // Null data shows the empty view and leaves the current list untouched.
                        mLoadingView.showEmpty();
                    }
                }

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish().
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
