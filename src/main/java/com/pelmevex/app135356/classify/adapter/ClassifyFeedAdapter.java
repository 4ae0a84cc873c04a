/*
 * Keeps its own list of rows, added page by page through addData and emptied by clear, plus one
 * footer row that is always last. The screen drives paging by setting the footer state and
 * listening for taps on the footer. The adapter neither loads nor deletes on its own; the receiver
 * of the delete event calls removeItem. Each row's title and id are read as JSON from the item's
 * data.
 */
package com.pelmevex.app135356.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.classify.activity.ClassifyDetailActivity;
import com.pelmevex.app135356.classify.event.ClassifyResultEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed of classified items (the user's collection or browse history): one row per item with its title, a
 * tap on which opens the item, and, when deletable, a delete button that posts a ClassifyResultEvent of this feed's source type; a footer
 * row shows the load state (1103 loading, 1104 more to load: a tap loads the next page, 1105 no more).
 */
public class ClassifyFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final boolean deletable;
    private final int sourceType;
    private final List<ModuleItemEntity> items = new ArrayList<>();
    /**
     * Starts at 1104, so a new adapter shows a footer that can be tapped to load more.
     */
    private int footerState = 1104;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ClassifyFeedAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
                               boolean deletable, int sourceType) {
        this.context = context;
        this.deletable = deletable;
        this.sourceType = sourceType;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public boolean canLoadMore() {
        return footerState == 1104;
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer sits at index items.size(), so only that row is redrawn.
        notifyItemChanged(items.size());
    }

    public void addData(List<ModuleItemEntity> feed) {
        if (feed != null) {
            // The entries are copied into this adapter's own list, so later changes to the
            // caller's list do not show here.
            items.addAll(feed);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void removeItem(int position) {
        // Positions outside the rows, including the footer's position, are ignored.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        clear();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, which is present even when there are no items.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // Child 0 is the title and child 1 is the delete button. onBindViewHolder finds them by
        // that order, so the order must stay.
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("删除");
        row.addView(delete);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            // Any state other than 1103 or 1104 shows the no-more text.
            footer.setText(footerState == 1103 ? "加载中..." : footerState == 1104 ? "加载更多" : "已经到底了");
            // Only a 1104 footer with a listener set can be tapped. Otherwise the click listener
            // is cleared, because a recycled holder would keep its old listener.
            footer.setOnClickListener(canLoadMore() && itemClickListener != null
                    ? v -> itemClickListener.onItemClick(holder.getAdapterPosition()) : null);
            return;
        }
        final JSONObject data = data(items.get(position));
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(data.getString("title"));
        // Opens the detail screen with the item's id; data without an "id" gives 0 through
        // getIntValue.
        row.getChildAt(0).setOnClickListener(v -> context.startActivity(
                new Intent(context, ClassifyDetailActivity.class).putExtra("info_id", data.getIntValue("id"))));
        View delete = row.getChildAt(1);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        // The event carries this adapter's source type, the item's id and the row's position at
        // tap time. The row stays in the list until removeItem is called.
        delete.setOnClickListener(v -> MyApplication.getBus().post(
                new ClassifyResultEvent(sourceType, data.getIntValue("id"), holder.getAdapterPosition())));
    }

    private static JSONObject data(ModuleItemEntity item) {
        Object data = item.getData();
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        // Data that is not already a JSONObject is converted with fastjson. Null data yields an
        // empty object, so the row's title is null and its id is 0.
        JSONObject parsed = data == null ? null : (JSONObject) JSON.toJSON(data);
        return parsed == null ? new JSONObject() : parsed;
    }
}
