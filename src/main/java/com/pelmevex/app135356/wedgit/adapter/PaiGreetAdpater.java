/*
 * Shows each greeting's content in a padded TextView built in code and reports taps to one
 * listener by adapter position. setData installs the listener together with the list, so taps do
 * nothing until setData has been called. The list given to the constructor is the one that setData
 * clears and refills, so the caller's list changes too.
 */
package com.pelmevex.app135356.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.pai.PaiHiEntity;

import java.util.List;

/** The ready-made greetings of the greet dialog, one line each. */
public class PaiGreetAdpater extends RecyclerView.Adapter<PaiGreetAdpater.ViewHolder> {
    private final Context context;
    private final List<PaiHiEntity.PaiHiData> items;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public PaiGreetAdpater(Context context, List<PaiHiEntity.PaiHiData> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(ItemClickListener listener, List<PaiHiEntity.PaiHiData> newItems) {
        this.listener = listener;
        // Replaces the whole list rather than appending, then redraws every row.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp converted to pixels for the current screen, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getContent());
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at tap time, because the position it was bound with
                // can be stale after later changes to the list.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
