package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.entity.chat.WalletEntity;

import java.util.List;

/**
 * The wallet's messages (title, content, time), newest first, then a footer row (view type 1203)
 * with the paging state: 1103 loading, 1104 more to load, 1105 nothing more, 1106 failed (a tap
 * asks the handler to load again).
 */
public class WalletDetailAdapter extends FooterRowsAdapter<WalletEntity.WalletDetailData.WalletMessageData> {

    private final Handler handler;

    public WalletDetailAdapter(Context context, List<WalletEntity.WalletDetailData.WalletMessageData> messages, Handler handler) {
        super(context, messages, 3, 1104);
        this.handler = handler;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindFooter(LinearLayout row, TextView footer) {
        GroupListAdapter.bindPagingFooter(this, footer, handler);
    }

    @Override
    protected void bindItem(LinearLayout row, WalletEntity.WalletDetailData.WalletMessageData message) {
        ((TextView) row.getChildAt(0)).setText(message.getTitle());
        ((TextView) row.getChildAt(1)).setText(message.getContent());
        ((TextView) row.getChildAt(2)).setText(message.getTime());
    }
}
