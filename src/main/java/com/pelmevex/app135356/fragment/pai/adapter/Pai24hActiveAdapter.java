/*
 * A list adapter for the 24-hour active users, with one extra footer row after the users. The
 * owner fills it with addData, reports paging through setFooterState and syncs follow changes by
 * position or user id. In the failed state a footer tap only posts message 1204 to the given
 * handler; the reload itself is done by whatever handles that message.
 */
package com.pelmevex.app135356.fragment.pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.pai.Pai24hActiveEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the users active in the last 24 hours (name, moments posted, follow state) with a footer
 * that shows the paging state: 5 loading, 6 more to load, 7 nothing more, 8 failed (a tap sends
 * 1204 to the handler to reload).
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<Pai24hActiveEntity.DataEntity> users = new ArrayList<>();
    /**
     * Starts at 6, so the footer reads as "more to load" before the owner sets any state.
     */
    private int footerState = 6;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clearData() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * data must not be null. New rows go in just before the footer; e.g. 3 users plus 2 added
     * gives inserts at positions 3 and 4.
     */
    public void addData(List<Pai24hActiveEntity.DataEntity> data) {
        int start = users.size();
        users.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * The footer always sits at index users.size(), after every user row.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(users.size());
    }

    /** The user at position is now followed (value 1) or not (0). */
    public void updateItem(int position, int value) {
        // Positions outside the user rows, including the footer's, are ignored.
        if (position >= 0 && position < users.size()) {
            users.get(position).setIs_followed(value);
            notifyItemChanged(position);
        }
    }

    /** The user userId is now followed (followStatus 1) or not (0). */
    public void updateFollowState(int userId, int followStatus) {
        // Every row with that id is updated, so duplicate entries stay in step.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUser_id() == userId) {
                updateItem(i, followStatus);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty list still shows one row.
        return users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == users.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels with the screen density; e.g. at density 3.0 it is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(context));
        // Footer rows get one TextView and user rows get two; onBindViewHolder reads child 1 only
        // for user rows.
        if (viewType == TYPE_ITEM) {
            row.addView(new TextView(context));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView first = (TextView) row.getChildAt(0);
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Any state other than 5, 7 or 8, including the initial 6, shows the pull-to-load
            // text.
            first.setText(footerState == 5 ? "加载中..." : footerState == 7 ? "已经到底了"
                    : footerState == 8 ? "加载失败，点击重试" : "上拉加载更多");
            // Set or cleared on every bind, since a recycled footer may still hold the retry
            // listener from a failed state.
            first.setOnClickListener(footerState == 8 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1204);
                }
            } : null);
            return;
        }
        Pai24hActiveEntity.DataEntity user = users.get(position);
        first.setText(user.getUsername() + (user.getIs_followed() == 1 ? " · 已关注" : ""));
        ((TextView) row.getChildAt(1)).setText("24小时内发布" + user.getPai_num() + "条动态");
    }
}
