/*
 * Lists ConsumeItem rows that setData replaces and addData appends, always followed by one footer
 * row at index items.size(). The caller sets footerState, which changes only the footer text and
 * canLoadMore. Item rows and the footer share the same plain TextView.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.classify.entity.MyConsumeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The consumption records, one row each (title, amount, time), then a footer row whose state is 1103
 * (loading), 1104 (more to load) or 1105 (no more).
 */
public class ConsumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<MyConsumeEntity.ConsumeItem> items = new ArrayList<>();
    /**
     * Starts at 1104, so canLoadMore is true before the first load.
     */
    private int footerState = 1104;

    public ConsumeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyConsumeEntity.ConsumeItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MyConsumeEntity.ConsumeItem> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // Refreshes just the footer, which sits at index items.size().
        notifyItemChanged(items.size());
    }

    public boolean canLoadMore() {
        // Only state 1104 allows another page; 1103 and 1105 block it.
        return footerState == 1104;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, even when there are no items.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels; at density 2.0 that is 24 px padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            // 1103 and 1105 have their own text, and any other state, 1104 included, shows an
            // empty footer.
            row.setText(footerState == 1103 ? "加载中..." : footerState == 1105 ? "已经到底了" : "");
            // The footer is hidden while there are no items, so an empty list shows nothing.
            row.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        MyConsumeEntity.ConsumeItem item = items.get(position);
        // Title and money on the first line, time on the second.
        row.setText(item.getTitle() + "  " + item.getMoney() + "\n" + item.getTime());
    }
}
