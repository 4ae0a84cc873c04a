/*
 * Lists conversion records with a trailing footer, building every view in code rather than from a
 * layout. The caller replaces the list with setData, appends pages with addData and changes the
 * footer text through setFooterState. The footer is always the row at data.size().
 */
package com.pelmevex.app135356.activity.My.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;

import java.util.ArrayList;
import java.util.List;

/** Gift conversion records, one row each (title, time, amount), with a footer showing the load state. */
public class CashDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<GiftCashDetailEntity.DataEntity.CashDetailData> data = new ArrayList<>();
    /**
     * 1 shows the loading text, so a fresh list starts as loading; 2 is the end, 3 a failure, and
     * any other value asks the user to pull up for more.
     */
    private int footerState = 1;

    public CashDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        // Only the new rows are announced. With 10 records and 5 new ones, start is 10, rows 10 to
        // 14 are inserted and the footer moves from 10 to 15.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Includes the footer, so an empty list still has one row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Three columns of width 0 and weight 1 share the row equally. onBindViewHolder fills them
        // by child index 0, 1 and 2, so their order here must match.
        for (int i = 0; i < 3; i++) {
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(footerText());
            return;
        }
        GiftCashDetailEntity.DataEntity.CashDetailData item = data.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getTitle());
        ((TextView) row.getChildAt(1)).setText(item.getCreated_at());
        ((TextView) row.getChildAt(2)).setText(item.getNum());
    }

    private String footerText() {
        switch (footerState) {
            case 1:
                return "加载中...";
            case 2:
                return "已经到底了";
            case 3:
                return "加载失败，点击重试";
            default:
                return "上拉加载更多";
        }
    }
}
