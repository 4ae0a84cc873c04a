package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.chat.WalletEntity;

import java.util.List;

/**
 * The wallet's messages (title, content, time), newest first, then a footer row (view type 1203)
 * with the paging state: 1103 loading, 1104 more to load, 1105 nothing more, 1106 failed (a tap
 * asks the handler to load again).
 */
public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1202;
    public static final int TYPE_FOOTER = 1203;

    private final Context context;
    private final List<WalletEntity.WalletDetailData.WalletMessageData> messages;
    private final Handler handler;
    private int footerState = 1104;

    public WalletDetailAdapter(Context context, List<WalletEntity.WalletDetailData.WalletMessageData> messages, Handler handler) {
        this.context = context;
        this.messages = messages;
        this.handler = handler;
    }

    public void clearData() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void addData(List<WalletEntity.WalletDetailData.WalletMessageData> data) {
        int start = messages.size();
        messages.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == messages.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        int lines = viewType == TYPE_FOOTER ? 1 : 3;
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
            TextView footer = (TextView) row.getChildAt(0);
            footer.setText(GroupListAdapter.FooterText.of(footerState));
            footer.setOnClickListener(footerState == 1106 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(1103);
                    handler.sendEmptyMessage(1103);
                }
            } : null);
            return;
        }
        WalletEntity.WalletDetailData.WalletMessageData message = messages.get(position);
        ((TextView) row.getChildAt(0)).setText(message.getTitle());
        ((TextView) row.getChildAt(1)).setText(message.getContent());
        ((TextView) row.getChildAt(2)).setText(message.getTime());
    }
}
