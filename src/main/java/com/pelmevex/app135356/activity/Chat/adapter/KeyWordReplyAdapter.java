/*
 * Keeps its own list of KeyWordReplyEntity, which setData replaces whole. Each keyword shows in a
 * plain TextView built in code with 6dp vertical padding and color_15bfff. A tap hands the keyword
 * string to the one optional OnItemClickListener. KeywordReplyHolder creates one of these adapters
 * for each of its rows.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords of a keyword reply, one a row; tapping one hands its word to the listener.
 */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The entries are copied into this owned list, so later changes to the caller's list show only
     * after another setData.
     */
    private final List<KeyWordReplyEntity> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<KeyWordReplyEntity> list) {
        data.clear();
        // The list passed in must not be null, since ArrayList.addAll throws NullPointerException
        // on null.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        text.setPadding(0, padding, 0, padding);
        text.setTextColor(ContextCompat.getColor(context, R.color.color_15bfff));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The word is captured at bind time, so a click reports the keyword this row was last
        // bound to.
        String word = data.get(position).getKeyword();
        ((TextView) holder.itemView).setText(word);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after binding still gets the
            // tap, and with none set the tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(word);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String word);
    }
}
