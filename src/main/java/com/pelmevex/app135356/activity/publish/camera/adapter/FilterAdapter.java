/*
 * Shows a scrolling strip of filter names that appears endless: the adapter reports REPEATS copies
 * of the filter list and maps each row back to a filter by taking the position modulo the filter
 * count. Each row is a plain TextView built in code, and a tap passes the row's position to at
 * most one listener.
 */
package com.pelmevex.app135356.activity.publish.camera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

/**
 * The camera's filter strip: the filters' names, repeated so that the strip loops.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * Receives the looped row position, from 0 up to the filter count times REPEATS minus one, not
     * a filter index; reduce it modulo getFilterCount() to get the filter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Sets how many rows there are: with 6 filters the strip has 6 × 1000 = 6000 rows, numbered 0
     * to 5999.
     */
    private static final int REPEATS = 1000;

    private final Context context;
    private final PLBuiltinFilter[] filters;
    private OnItemClickListener listener;

    public FilterAdapter(Context context, PLBuiltinFilter[] filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the real number of filters, which turns a looped position back into a filter index.
     */
    public int getFilterCount() {
        return filters.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Turns 12 dp into pixels: at a density of 2.0 that is 24 px of padding on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(CameraConfig.getFilterName(filters[position % filters.length].getName()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the position when the tap happens, not when the row was bound, so it is
                // still correct after items move; it can be RecyclerView.NO_POSITION while a
                // layout change is pending.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.length * REPEATS;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
