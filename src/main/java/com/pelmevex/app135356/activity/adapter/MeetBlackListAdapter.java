/*
 * Lists blocked users in a RecyclerView with one extra footer row always at the end. setData
 * replaces the rows, addData appends them, and the host drives the footer through setFooterState.
 * Each row's remove button calls the dating service. Only on success is the user dropped from the
 * list, the view redrawn and onEmpty told whether the list is now empty.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.MeetBlackListEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import network.ApiClient;
import service.DatingService;

/**
 * The meet blacklist: one row a user with a remove button, then the footer (1103 loading, 1104
 * more, 1105 no more; a tap on "more" asks for the next page). Removing the last row reports true.
 */
public class MeetBlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Function0<Unit> loadMore;
    private final Function1<Boolean, Unit> onEmpty;
    private final List<MeetBlackListEntity.BlackUser> data = new ArrayList<>();
    /**
     * Starts at 1105, so the footer is blank until rows arrive or another state is set.
     */
    private int footerState = 1105;

    public MeetBlackListAdapter(Context context, Function0<Unit> loadMore, Function1<Boolean, Unit> onEmpty) {
        this.context = context;
        this.loadMore = loadMore;
        this.onEmpty = onEmpty;
    }

    public void setData(List<MeetBlackListEntity.BlackUser> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MeetBlackListEntity.BlackUser> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last item, so only that position is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer, so the count is 1 even with no rows.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 users, positions 0 to 2 are rows and position 3 is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Only item rows get a remove button; footer rows hold the text alone, so the holder
        // layout depends on the view type.
        if (viewType == TYPE_ITEM) {
            Button remove = new Button(context);
            remove.setText("移除");
            row.addView(remove);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView text = (TextView) row.getChildAt(0);
        if (getItemViewType(position) == TYPE_FOOTER) {
            text.setGravity(Gravity.CENTER);
            // Any state other than 1103 or 1104 counts as the end: blank when there are no rows,
            // else the end text.
            text.setText(footerState == 1103 ? "正在加载..." : footerState == 1104 ? "点击加载更多" : data.isEmpty() ? "" : "已经到底了");
            // The footer is tappable only in state 1104; other states clear the listener so a
            // recycled footer does not keep it.
            row.setOnClickListener(footerState == 1104 ? v -> loadMore.invoke() : null);
            return;
        }
        MeetBlackListEntity.BlackUser user = data.get(position);
        text.setText(user.getUsername());
        // Child 1 is the button added for TYPE_ITEM rows.
        row.getChildAt(1).setOnClickListener(v -> remove(user));
    }

    private void remove(MeetBlackListEntity.BlackUser user) {
        ApiClient.getInstance().create(DatingService.class).removeBlack(user.getUser_id())
                .enqueue(new ApiCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(BaseEntity<Object> response) {
                        // Removes by equals on the current list, so the user is found even if
                        // positions shifted while the request was out.
                        data.remove(user);
                        notifyDataSetChanged();
                        onEmpty.invoke(data.isEmpty());
                    }
                });
    }
}
