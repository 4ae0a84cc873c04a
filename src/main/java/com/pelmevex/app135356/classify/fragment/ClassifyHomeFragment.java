/*
 * Builds its whole page in code. onCreateView makes a ScrollView holding a vertical LinearLayout,
 * starts the all-category request and returns the still-empty scroll at once. When the answer
 * arrives with ret 0 and non-null data, and the fragment is still added, showCategories clears the
 * layout and fills it with the publish row, the search row and the category rows. Each leaf row
 * gets its click through opensList, which passes the category id to ClassifyListActivity as an int
 * extra.
 */
package com.pelmevex.app135356.classify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

import com.pelmevex.app135356.api.ApiRequest;
import com.pelmevex.app135356.callback.HttpCallback;
import com.pelmevex.app135356.classify.activity.ClassifyListActivity;
import com.pelmevex.app135356.classify.activity.ClassifySearchActivity;
import com.pelmevex.app135356.classify.activity.SelectClassifyActivity;
import com.pelmevex.app135356.classify.entity.AllCategoryEntity;
import com.pelmevex.app135356.classify.entity.CategoryDetailEntity;

/**
 * The classify home: the search and publish entries (the publish one chooses the category to publish in), then the site's categories, one row
 * each; a category with child categories lists them under it, and a category without opens its list of items.
 */
public class ClassifyHomeFragment extends BaseHomeFragment {

    private LinearLayout categoryList;

    /** The page builds its own views. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Attaches the given bundle as the fragment's arguments; a null bundle is passed through as
     * is.
     */
    public static ClassifyHomeFragment newInstance(Bundle bundle) {
        ClassifyHomeFragment fragment = new ClassifyHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        categoryList = new LinearLayout(inflater.getContext());
        categoryList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(categoryList);
        // The request is sent on every onCreateView, so recreating the view loads the categories
        // again; no answer is cached.
        new ApiRequest<AllCategoryEntity>().requestAllCategory(new HttpCallback<AllCategoryEntity>() {
            @Override
            public void onSuccess(AllCategoryEntity response) {
                // isAdded stops views being built after the fragment has left its activity, where
                // getResources would throw; a failed or empty answer leaves the page blank.
                if (isAdded() && response.getRet() == 0 && response.getData() != null) {
                    showCategories(response);
                }
            }
        });
        return scroll;
    }

    private void showCategories(AllCategoryEntity categories) {
        // Clearing first stops rows from doubling if the categories are shown again.
        categoryList.removeAllViews();
        // 14 dp turned into pixels by the screen density, e.g. 14 × 2.0 = 28 px; the cast
        // truncates, so 14 × 1.33 = 18.62 becomes 18.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        TextView publish = new TextView(getContext());
        publish.setPadding(pad, pad, pad, pad);
        publish.setText("发布信息");
        publish.setOnClickListener(v -> startActivity(new Intent(getContext(), SelectClassifyActivity.class)));
        categoryList.addView(publish);
        TextView search = new TextView(getContext());
        search.setPadding(pad, pad, pad, pad);
        search.setText("搜索");
        search.setOnClickListener(v -> startActivity(new Intent(getContext(), ClassifySearchActivity.class)));
        categoryList.addView(search);
        // Safe to iterate directly because onSuccess calls this only when the data is not null.
        for (final CategoryDetailEntity category : categories.getData()) {
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setText(category.getName());
            categoryList.addView(row);
            // A parent with children gets no click of its own, and only its child rows open a
            // list; a null or empty children list makes the parent row itself open its list.
            if (category.getChildren() != null && !category.getChildren().isEmpty()) {
                for (CategoryDetailEntity child : category.getChildren()) {
                    TextView childRow = new TextView(getContext());
                    // Child rows are indented by three paddings, e.g. 42 px instead of 14 px at
                    // density 1.0.
                    childRow.setPadding(pad * 3, pad, pad, pad);
                    childRow.setText(child.getName());
                    opensList(childRow, child);
                    categoryList.addView(childRow);
                }
            } else {
                opensList(row, category);
            }
        }
    }

    private void opensList(TextView row, CategoryDetailEntity category) {
        // The id String is parsed on tap, not when the row is built, so "12" becomes 12 then, and
        // a non-numeric id throws NumberFormatException only when the row is tapped.
        row.setOnClickListener(v -> startActivity(new Intent(getContext(), ClassifyListActivity.class)
                .putExtra("category_id", Integer.parseInt(category.getId()))));
    }
}
