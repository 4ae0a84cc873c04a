/*
 * Feeds FooterRowsAdapter three text lines per nearby user. The list starts empty, grows through
 * addData and is emptied by clear. The adapter talks back to the owning screen only through its
 * Handler: a retry tap first moves the footer to loading, which rebinds the footer row, and then
 * sends NearbyActivity.FootView_GET_DATA_AGAIN.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app135356.activity.Chat.NearbyActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.entity.chat.NearbyEntity;

import java.util.ArrayList;

/**
 * The nearby people (name, distance, signature), then a footer: 5 loading, 6 more to load, 7 no
 * more, 8 failed (a tap asks the screen to load again). A person opens their home page.
 */
public class ChatNearbyAdapter extends FooterRowsAdapter<NearbyEntity.NearbyUser> {

    private final Handler handler;

    public ChatNearbyAdapter(Context context, Handler handler) {
        // The 3 is the number of TextViews in each person row, which bindItem fills as children 0
        // to 2; the 5 starts the footer as loading.
        super(context, new ArrayList<NearbyEntity.NearbyUser>(), 3, 5);
        this.handler = handler;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindFooter(LinearLayout row, TextView footer) {
        // Any state other than 5, 6 or 7 shows the failure text, so the failure text is not
        // limited to 8.
        footer.setText(footerState == 5 ? "正在加载中..." : footerState == 6 ? "上拉加载更多"
                : footerState == 7 ? "已经全部加载完毕" : "加载失败，点击重新加载");
        // Only state 8 gets a listener. Every other state sets null, which also drops a listener
        // left on a recycled footer row by an earlier bind.
        row.setOnClickListener(footerState == 8 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFooterState(5);
                handler.sendEmptyMessage(NearbyActivity.FootView_GET_DATA_AGAIN);
            }
        } : null);
    }

    @Override
    protected void bindItem(LinearLayout row, final NearbyEntity.NearbyUser user) {
        ((TextView) row.getChildAt(0)).setText(user.getUsername());
        ((TextView) row.getChildAt(1)).setText(user.getDistance());
        ((TextView) row.getChildAt(2)).setText(user.getSign());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                // The uid travels as a String built by String.valueOf, whatever type getUid
                // returns.
                intent.putExtra("uid", String.valueOf(user.getUid()));
                context.startActivity(intent);
            }
        });
    }
}
