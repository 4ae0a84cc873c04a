/*
 * A base RecyclerView adapter that builds every row in code as a vertical LinearLayout of
 * TextViews and keeps one extra position at the end for the footer. Items live in the list handed
 * to the constructor, which subclasses reach as items. footerState is a plain int whose values
 * each subclass defines, and setFooterState redraws only the last position. onBindViewHolder sends
 * the footer's single TextView to bindFooter and every other row, with its item, to bindItem.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of plain text lines per item, then a footer row (view type 1203) that shows the paging
 * state; subclasses fill the lines and say what the footer shows and does.
 */
public abstract class FooterRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1202;
    public static final int TYPE_FOOTER = 1203;

    protected final Context context;
    protected final List<T> items;
    private final int itemLines;
    protected int footerState;

    protected FooterRowsAdapter(Context context, List<T> items, int itemLines, int footerState) {
        this.context = context;
        // The list is kept, not copied. A caller that passes its own list shares it with the
        // adapter and must notify after changing it.
        this.items = items;
        this.itemLines = itemLines;
        this.footerState = footerState;
    }

    public void addData(List<T> data) {
        // A null batch adds nothing. An empty batch inserts a range of zero.
        if (data == null) {
            return;
        }
        // For example, with 10 items a batch of 5 lands at positions 10 to 14, and the footer
        // moves to 15.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer always sits at getItemCount() - 1, which equals items.size().
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The + 1 is the footer, so even an empty list shows one row: the footer at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp is converted to pixels by screen density, so at density 2 the padding is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // The footer row gets one TextView. Item rows get itemLines, and subclasses index these by
        // child position.
        int lines = viewType == TYPE_FOOTER ? 1 : itemLines;
        for (int i = 0; i < lines; i++) {
            row.addView(new TextView(context));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooter(row, (TextView) row.getChildAt(0));
        } else {
            bindItem(row, items.get(position));
        }
    }

    protected abstract void bindFooter(LinearLayout row, TextView footer);

    protected abstract void bindItem(LinearLayout row, T item);
}
