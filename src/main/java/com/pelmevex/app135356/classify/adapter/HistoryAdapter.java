/*
 * Shows the stored search keywords as plain text rows that setData replaces as a whole. Tapping a
 * row passes its keyword to the listener given at construction.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.ClassifySearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/** The keywords searched before in the classify search of one category; a tap searches one again. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }

    private final Context context;
    /**
     * Required at construction and called on every row tap.
     */
    private final OnHistoryClickListener listener;
    private final List<ClassifySearchHistoryEntity> history = new ArrayList<>();

    public HistoryAdapter(Context context, int searchFrom, OnHistoryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<ClassifySearchHistoryEntity> list) {
        history.clear();
        history.addAll(list);
        notifyDataSetChanged();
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The keyword is captured at bind time, and the click reports it rather than a position.
        final String keyword = history.get(position).getKeyword();
        ((TextView) holder.itemView).setText(keyword);
        // Set on every bind, replacing the listener of the recycled view.
        holder.itemView.setOnClickListener(v -> listener.onHistoryClick(keyword));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }
}
