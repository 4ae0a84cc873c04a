package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.chat.MyGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of groups (name and description) with a footer that shows the paging state: 1103 loading,
 * 1104 more to load, 1105 nothing more, 1106 failed (a tap sends 1103 to the handler to reload).
 */
public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<MyGroupEntity.MyGroupList.MyGroupData> groups = new ArrayList<>();
    private int footerState = 1104;

    public GroupListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setData(List<MyGroupEntity.MyGroupList.MyGroupData> data) {
        groups.clear();
        groups.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MyGroupEntity.MyGroupList.MyGroupData> data) {
        if (data == null) {
            return;
        }
        int start = groups.size();
        groups.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == groups.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(context));
        if (viewType == TYPE_ITEM) {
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
            footer.setText(FooterText.of(footerState));
            footer.setOnClickListener(footerState == 1106 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(1103);
                    handler.sendEmptyMessage(1103);
                }
            } : null);
            return;
        }
        MyGroupEntity.MyGroupList.MyGroupData group = groups.get(position);
        ((TextView) row.getChildAt(0)).setText(group.getName());
        ((TextView) row.getChildAt(1)).setText(group.getDesc());
    }

    static final class FooterText {

        private FooterText() {
        }

        static String of(int state) {
            switch (state) {
                case 1103:
                    return "加载中...";
                case 1105:
                    return "已经到底了";
                case 1106:
                    return "加载失败，点击重试";
                default:
                    return "上拉加载更多";
            }
        }
    }
}
