/*
 * Draws a horizontal strip of 24 dp cells, each a FrameLayout holding an image under centered
 * text. setData replaces the users and sets the total shown on the closing entry. In
 * onBindViewHolder, an entry whose user id is null becomes the count cell: its avatar is hidden
 * and a tap calls the optional more listener. Any other entry shows its avatar and an optional
 * label looked up by position.
 */
package com.pelmevex.app135356.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.entity.live.userBean;
import com.qianfanyun.base.util.AvatarLoader;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of small round avatars of the top users; an entry without a user ends the row with their count, which
 * opens the whole list.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /** A label shown on the avatar at a position (a rank mark), where there is one. */
    private final HashMap<Integer, String> labels;
    /** White text over a dark backdrop (video), else dark text. */
    private final boolean light;
    private final List<userBean> users = new ArrayList<>();
    /**
     * The number shown in the count cell, kept apart from the list size and set only by setData.
     */
    private int total;
    /**
     * May stay null; the count cell checks it before calling.
     */
    private Function0<Unit> onMoreClickListener;

    public LeaderboardAdapter(Context context, HashMap<Integer, String> labels, boolean light) {
        this.context = context;
        this.labels = labels;
        this.light = light;
    }

    public void setData(ArrayList<userBean> data, int total) {
        users.clear();
        users.addAll(data);
        this.total = total;
        notifyDataSetChanged();
    }

    public void setOnMoreClickListener(Function0<Unit> listener) {
        onMoreClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell height and the avatar's width and height all use this one pixel size.
        int size = DensityUtils.dp2px(context, 24);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(avatar, new FrameLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setTextSize(10);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(light ? Color.WHITE : Color.DKGRAY);
        cell.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.CENTER));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the child
        // views are found by index on bind.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        // Child 0 is the avatar and child 1 the text, in the order onCreateViewHolder adds them.
        ImageView avatar = (ImageView) cell.getChildAt(0);
        TextView text = (TextView) cell.getChildAt(1);
        userBean user = users.get(position);
        if (user.getUser_id() == null) {
            // Cells are recycled, so each branch resets the visibility, the text and the click
            // listener.
            avatar.setVisibility(android.view.View.GONE);
            // For example, a total of 58 shows "58人".
            text.setText(total + "人");
            cell.setOnClickListener(v -> {
                if (onMoreClickListener != null) {
                    onMoreClickListener.invoke();
                }
            });
        } else {
            avatar.setVisibility(android.view.View.VISIBLE);
            AvatarLoader.INSTANCE.load(avatar, user.getAvatar());
            // Labels are keyed by adapter position, so the label at index 0 goes to whichever user
            // comes first.
            text.setText(labels.containsKey(position) ? labels.get(position) : "");
            cell.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
