/*
 * Inflates item_single_select rows showing each option's content and forwards taps to one listener
 * set from outside.
 */
package com.pelmevex.app135356.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;

import java.util.List;

/** The options of a single-select sort type, one row each; a tap reports the row's position. */
public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<MultiLevelEntity> items;
    private OnItemClickListener listener;

    public SingleSelectAdapter(Context context, List<MultiLevelEntity> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * May be set or replaced after rows are bound, since the listener is read at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_single_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.content.setText(items.get(position).getContent());
        holder.itemView.setOnClickListener(v -> {
            // A tap with no listener set is dropped.
            if (listener != null) {
                // Reports the holder's position at tap time rather than the bound one, so it stays
                // right after items move. It can be NO_POSITION (-1) while the row is being
                // removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain tv_content, or binding fails on the null view.
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
