/*
 * Serves as the base of the meet lists: subclasses give only an avatar url and a text line per
 * item, and this class keeps the data, builds each row in code and binds it. A footer row exists
 * only when a loadMore callback was given. It sits at position data.size(), after all items, and
 * shows the state last passed to setFooterState. setNewData replaces the data, addData appends to
 * it, and both redraw the whole list.
 */
package com.pelmevex.app135356.fragment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rows of the meet lists (an avatar and a line of text each), then a footer when loadMore is
 * given: 1103 loading, 1104 more (a tap loads the next page), 1105 no more.
 */
abstract class MeetRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    final Context context;
    /**
     * When null, item count equals data size, so no footer appears and setFooterState only stores
     * the state.
     */
    private final Function0<Unit> loadMore;
    final List<T> data = new ArrayList<>();
    /**
     * Starts at the no-more state, so an empty list's footer shows blank text until the state
     * changes.
     */
    private int footerState = 1105;

    MeetRowsAdapter(Context context, Function0<Unit> loadMore) {
        this.context = context;
        this.loadMore = loadMore;
    }

    abstract String avatar(T item);

    abstract CharSequence text(T item, int position);

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
            // A null list changes nothing and does not redraw, unlike setNewData, which still
            // clears.
            notifyDataSetChanged();
        }
    }

    public void setFooterState(int state) {
        footerState = state;
        if (loadMore != null) {
            // The footer always sits right after the last item, at index data.size().
            notifyItemChanged(data.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (loadMore == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without loadMore the count equals data.size(), so this position never occurs and every
        // row is an item.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // Item rows get a square avatar of 40dp (120px at a density of 3). The footer gets a
        // zero-width image, so its text takes the whole row.
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(viewType == TYPE_ITEM ? size : 0, size));
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView text = (TextView) row.getChildAt(1);
        if (getItemViewType(position) == TYPE_FOOTER) {
            text.setGravity(Gravity.CENTER);
            // Any state other than 1103 or 1104 reads as no more, and the text stays blank when
            // there is no data.
            text.setText(footerState == 1103 ? "正在加载..." : footerState == 1104 ? "点击加载更多" : data.isEmpty() ? "" : "已经到底了");
            // The listener is cleared in the other states because rows are recycled. loadMore
            // cannot be null here, since the footer exists only when it was given.
            row.setOnClickListener(footerState == 1104 ? v -> loadMore.invoke() : null);
            return;
        }
        T item = data.get(position);
        ImageLoader.INSTANCE.loadImage((ImageView) row.getChildAt(0), avatar(item));
        text.setText(text(item, position));
    }
}
