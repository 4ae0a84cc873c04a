/*
 * Lists child categories as plain text rows built in code, with no layout file, and reports taps
 * to an optional listener. There are no headers, so the reported position is the row's index in
 * the categories list.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.classify.entity.CategoryDetailEntity;

import java.util.List;

/**
 * The child categories, one row each with its name; a tap goes to the item click listener.
 */
public class CategoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<CategoryDetailEntity> categories;
    private OnItemClickListener listener;

    public CategoryDetailAdapter(Context context, List<CategoryDetailEntity> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each row gets 14 dp of padding on every side, converted to pixels with the screen
        // density; at density 2 that is 28 px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it follows rows that have moved since
                // binding. With no listener set, a tap does nothing.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
