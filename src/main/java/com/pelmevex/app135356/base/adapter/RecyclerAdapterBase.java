/*
 * Places the header views at the first positions and the data items after them, so each data index
 * is the adapter position minus the header count. A header row gets a view type equal to its index
 * and wraps the added view itself. Every data row shares one type and is inflated from layoutId.
 * The data list is the caller's own, so changes made through getData need notifyDataChanged.
 */
package com.pelmevex.app135356.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one item layout, under optional header views: each row is inflated from the layout and
 * filled by convert; a tap on a row tells the item click listener its position in the data.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerAdapterBase.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final int layoutId;
    private final List<T> data;
    private final List<View> headers = new java.util.ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapterBase(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < headers.size()) {
            return new ViewHolder(headers.get(viewType));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        // With two headers, position 3 binds data index 1, and convert also receives 1.
        convert(holder, data.get(position - headers.size()), position - headers.size());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and shifted by the header count in the same
                // way, so it stays right after rows move.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headers.size());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MAX_VALUE never equals a header index, so a data row is never given a header's
        // view.
        return position < headers.size() ? position : Integer.MAX_VALUE;
    }

    @Override
    public int getItemCount() {
        // A null list gives no data rows, only the headers.
        return headers.size() + (data == null ? 0 : data.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
