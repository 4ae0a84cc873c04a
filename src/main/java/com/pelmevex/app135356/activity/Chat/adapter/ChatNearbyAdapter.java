package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.activity.Chat.NearbyActivity;
import com.pelmevex.app135356.activity.My.PersonHomeActivity;
import com.pelmevex.app135356.entity.chat.NearbyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby people (name, distance, signature), then a footer: 5 loading, 6 more to load, 7 no
 * more, 8 failed (a tap asks the screen to load again). A person opens their home page.
 */
public class ChatNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<NearbyEntity.NearbyUser> users = new ArrayList<>();
    private int footerState = 5;

    public ChatNearbyAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void addData(List<NearbyEntity.NearbyUser> data) {
        int start = users.size();
        users.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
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
            footer.setText(footerState == 5 ? "正在加载中..." : footerState == 6 ? "上拉加载更多"
                    : footerState == 7 ? "已经全部加载完毕" : "加载失败，点击重新加载");
            row.setOnClickListener(footerState == 8 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(5);
                    handler.sendEmptyMessage(NearbyActivity.FootView_GET_DATA_AGAIN);
                }
            } : null);
            return;
        }
        final NearbyEntity.NearbyUser user = users.get(position);
        ((TextView) row.getChildAt(0)).setText(user.getUsername());
        ((TextView) row.getChildAt(1)).setText(user.getDistance());
        ((TextView) row.getChildAt(2)).setText(user.getSign());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", String.valueOf(user.getUid()));
                context.startActivity(intent);
            }
        });
    }
}
