/*
 * Lists hot moments in a two-column staggered grid, with one extra footer row as the last
 * position. The item list is the caller's own list, held by reference, and addData, clear,
 * updateItem and refreshItem change it in place and notify the matching rows. The footer's text
 * and tap handling depend on footerState, which setFooterState changes and redraws. A tap on the
 * failed footer sets loading again and sends TRYAGAIN to the handler so its owner can reload.
 */
package com.pelmevex.app135356.activity.Pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.pelmevex.app135356.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app135356.util.NavigationHelper;

import java.util.List;

/**
 * The hot moments in two columns (cover, text, author, likes), then a footer spanning both columns
 * that shows the paging state: 1 more to load, 2 nothing more, 3 failed (a tap sends TRYAGAIN (1)
 * to the handler to reload the page). A tap on a moment opens its detail.
 */
public class PaiHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The message what sent to the owner's handler; it is a separate constant from TYPE_FOOTER
     * even though both are 1.
     */
    private static final int TRYAGAIN = 1;
    /** updateItem: the moment was liked. */
    public static final int UPDATE_LIKE = 1;
    /** updateItem: the like was taken back. */
    public static final int UPDATE_UNLIKE = 2;

    private final Context context;
    private final List<Pai_WeekorMonthHotEntity.DataEntity> items;
    private final Handler handler;
    /**
     * Starts at 1 (loading); 2 means nothing more to load and 3 means loading failed.
     */
    private int footerState = 1;

    public PaiHotAdapter(Context context, List<Pai_WeekorMonthHotEntity.DataEntity> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    /**
     * Only the moments go; the footer row remains, so the count drops to 1.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /** Adds the moments, at position (the footer's place when appending). */
    public void addData(List<Pai_WeekorMonthHotEntity.DataEntity> data, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Clamped into the list: with 5 items, position 9 becomes 5 (just before the footer) and
        // -2 becomes 0.
        int at = Math.min(Math.max(position, 0), items.size());
        items.addAll(at, data);
        notifyItemRangeInserted(at, data.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer always sits at index items.size(), one past the last moment.
        notifyItemChanged(items.size());
    }

    /** The moment at position was liked (UPDATE_LIKE) or unliked (UPDATE_UNLIKE). */
    public void updateItem(int position, int updateType) {
        // Stale positions, for example after a refresh, are ignored rather than throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Pai_WeekorMonthHotEntity.DataEntity item = items.get(position);
        // The count only moves when the state actually changes, so a repeated like is not counted
        // twice: unliked with 4 likes becomes liked with 5, and a second UPDATE_LIKE leaves it
        // unchanged. An unlike never goes below 0.
        if (updateType == UPDATE_LIKE && item.getIs_liked() == 0) {
            item.setIs_liked(1);
            item.setLike_num(item.getLike_num() + 1);
        } else if (updateType == UPDATE_UNLIKE && item.getIs_liked() == 1) {
            item.setIs_liked(0);
            item.setLike_num(Math.max(item.getLike_num() - 1, 0));
        }
        notifyItemChanged(position);
    }

    /** Puts data in place of the moment id. */
    public void refreshItem(int id, Pai_WeekorMonthHotEntity.DataEntity data) {
        // Only the first moment with that id is replaced; when none matches, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                items.set(i, data);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** Back on the screen: the likes may have changed in the detail meanwhile. */
    public void onPageResume() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows it.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code, and onBindViewHolder reads them by child index: a moment is
        // cover, content, author, likes; a footer is a single text.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer spans both columns; moments take one each.
        params.setFullSpan(viewType == TYPE_FOOTER);
        cell.setLayoutParams(params);
        // Six density-independent pixels, for example 18 px at density 3.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        if (viewType == TYPE_ITEM) {
            ImageView cover = new ImageView(context);
            cover.setAdjustViewBounds(true);
            cell.addView(cover);
            cell.addView(new TextView(context));
            cell.addView(new TextView(context));
        }
        cell.addView(new TextView(context));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout cell = (LinearLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) cell.getChildAt(0);
            footer.setText(footerState == 3 ? "加载失败，点击重试" : footerState == 2 ? "已经到底了" : "加载中...");
            // Only the failed footer is clickable; other states set null to clear a listener left
            // on a recycled holder.
            footer.setOnClickListener(footerState == 3 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to loading first removes the retry listener on rebind, so one
                    // failure sends at most one reload request.
                    setFooterState(1);
                    handler.sendEmptyMessage(TRYAGAIN);
                }
            } : null);
            return;
        }
        final Pai_WeekorMonthHotEntity.DataEntity item = items.get(position);
        ImageView cover = (ImageView) cell.getChildAt(0);
        // Visibility is set in both branches because holders are recycled and may still be hidden
        // from a previous moment.
        if (TextUtils.isEmpty(item.getCover())) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getCover()).into(cover);
        }
        ((TextView) cell.getChildAt(1)).setText(item.getContent());
        ((TextView) cell.getChildAt(2)).setText(item.getUsername());
        ((TextView) cell.getChildAt(3)).setText((item.getIs_liked() == 1 ? "已赞 " : "赞 ") + item.getLike_num());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(NavigationHelper.createPaiDetailIntent(String.valueOf(item.getId()), null, null,
                        false, null, null));
            }
        });
    }
}
