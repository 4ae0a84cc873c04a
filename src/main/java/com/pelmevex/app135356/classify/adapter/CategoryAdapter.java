/*
 * Shows classify categories by name, one text view per row, using the base adapter's headers and
 * item clicks.
 */
package com.pelmevex.app135356.classify.adapter;

import android.widget.TextView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.base.adapter.RecyclerAdapterBase;
import com.pelmevex.app135356.classify.entity.CategoryDetailEntity;
import com.pelmevex.app135356.classify.entity.SearchCategoriesEntity;

import java.util.List;

/** Classify categories, each shown by its name; a category found by a search also by its number of matches. */
public class CategoryAdapter extends RecyclerAdapterBase<Object> {

    @SuppressWarnings("unchecked")
    public CategoryAdapter(int layoutId, List<?> categories) {
        super(layoutId, (List<Object>) categories);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        TextView name = holder.getView(R.id.tv_name);
        if (item instanceof SearchCategoriesEntity) {
            SearchCategoriesEntity category = (SearchCategoriesEntity) item;
            // A search hit shows its match count in full-width parentheses: name "Jobs" with total
            // 3 gives "Jobs（3）". Any item that is not a search hit must be a CategoryDetailEntity,
            // or the cast throws.
            name.setText(category.getName() + "（" + category.getTotal() + "）");
        } else {
            name.setText(((CategoryDetailEntity) item).getName());
        }
    }
}
