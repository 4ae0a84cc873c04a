/*
 * Shows hint strings, plus a footer row when footerState is anything but 1107. setData and clear
 * replace the hints, and setFooterState rebuilds the whole list because it can change the row
 * count. A hint tap reports its current adapter position, which indexes getData.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hints for the keyword being typed, then a footer by state: 1103 loading, 1105 nothing found (or failed),
 * 1107 loaded (no footer).
 */
public class SearchHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnHintClickListener {
        void onHintClick(int position);
    }

    private final Context context;
    private final List<String> hints = new ArrayList<>();
    /**
     * 1107 means no footer, so the list starts with hints only.
     */
    private int footerState = 1107;
    private OnHintClickListener listener;

    public SearchHintAdapter(Context context) {
        this.context = context;
    }

    public void setFooterState(int state) {
        footerState = state;
        // Full refresh, because the state decides whether the footer row exists.
        notifyDataSetChanged();
    }

    public void clear() {
        hints.clear();
        notifyDataSetChanged();
    }

    public void setData(List<String> list, String keyword) {
        hints.clear();
        hints.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The live list, which positions from onHintClick index into.
     */
    public List<String> getData() {
        return hints;
    }

    public void setOnHintClickListener(OnHintClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(30, 24, 30, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Position hints.size() exists only when a footer is counted. Its listener is cleared
        // because a recycled holder may still carry a hint's listener.
        if (position == hints.size()) {
            // Every state other than 1103 shows the nothing-found text.
            row.setText(footerState == 1103 ? "加载中..." : "暂无相关内容");
            row.setOnClickListener(null);
        } else {
            row.setText(hints.get(position));
            // Reads the position at click time, so the reported index follows later changes to the
            // list.
            row.setOnClickListener(v -> listener.onHintClick(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // With 3 hints and state 1103 there are 4 rows; with 1107 there are 3.
        return hints.size() + (footerState == 1107 ? 0 : 1);
    }
}
