/*
 * Keeps a list of messages and one footer row that always follows the last message, so the row
 * count is the message count plus one. clear and addData change the list and redraw everything,
 * while setFooterState redraws only the footer. Rows look up their views on every bind, because
 * the holders are bare anonymous ViewHolders. Only the failed footer state has a click listener,
 * and its tap is sent through the handler given at construction.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.entity.my.ResultTipMessageEntity.TipMessageEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Tip messages, newest first, and a footer row. Footer states: 1 more to load, 2 no more, 3
 * failed (a tap posts what 1 to the handler, which loads again).
 */
public abstract class TipMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * This is the what value sent on a retry tap. It is unrelated to TYPE_FOOTER and to footer
     * state 1, although they share the value 1.
     */
    private static final int TRY_AGAIN = 1;

    private final Context context;
    private final Handler handler;
    private final List<TipMessageEntity> messages = new ArrayList<>();
    /**
     * Starting at 1 means a new adapter shows the loading text until setFooterState is called.
     */
    private int footerState = 1;

    protected TipMessageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TipMessageEntity> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row. With 3 messages the count is 4, so position 3 is
        // redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The newest message, up to which a clear goes.
     */
    public TipMessageEntity getMessageItem() {
        // With no messages loaded, get(0) on the empty ArrayList throws IndexOutOfBoundsException.
        return messages.get(0);
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the message count is the footer. With 3 messages, positions 0 to 2
        // are items and 3 is the footer.
        return position == messages.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            // Anonymous subclasses are used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_black_list_footer, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_tip_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = view.findViewById(R.id.tv_footer);
            // The listener is cleared first, so a recycled footer bound earlier in the failed
            // state does not keep its retry tap in the loading or end states.
            view.setOnClickListener(null);
            if (footerState == 1) {
                footer.setText("正在加载...");
            } else if (footerState == 2) {
                footer.setText("已经到底了");
            } else {
                // Any state other than 1 and 2 lands here, shows the failure text and gets the
                // retry listener.
                footer.setText("加载失败，点击重试");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(TRY_AGAIN);
                    }
                });
            }
            return;
        }
        TipMessageEntity message = messages.get(position);
        ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_avatar), message.getAvatar());
        ((TextView) view.findViewById(R.id.tv_name)).setText(message.getUsername());
        ((TextView) view.findViewById(R.id.tv_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(message.getTime());
    }
}
