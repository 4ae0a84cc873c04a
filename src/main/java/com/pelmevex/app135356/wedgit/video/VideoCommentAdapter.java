/*
 * Renders one comment as a single padded vertical block in a module list: the comment text, then
 * at most PREVIEW_REPLIES of its replies, then a "共N条回复" total line. Each bind rebuilds the rows
 * from replyEntity, so the block follows the entity's current state.
 */
package com.pelmevex.app135356.wedgit.video;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/** One comment of a video detail page with a preview of its replies (up to three). */
public class VideoCommentAdapter extends QfModuleAdapter<PaiReplyEntity, VideoCommentAdapter.ViewHolder> {
    /**
     * A comment with more replies shows only the first three, while the total line still gives the
     * full count.
     */
    private static final int PREVIEW_REPLIES = 3;
    public final PaiReplyEntity replyEntity;

    public VideoCommentAdapter(PaiReplyEntity replyEntity) {
        this.replyEntity = replyEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels for the current density; e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused, so old rows are dropped before rebuilding, or rows would pile up on
        // each bind.
        holder.layout.removeAllViews();
        addLine(holder.layout, replyEntity.getContent(), "#333333");
        // A null reply list shows no preview rows, as does an empty one.
        if (replyEntity.getItems() != null) {
            for (int i = 0; i < Math.min(PREVIEW_REPLIES, replyEntity.getItems().size()); i++) {
                addLine(holder.layout, replyEntity.getItems().get(i).getContent(), "#666666");
            }
        }
        // The total comes from getReply_num, not from the size of the item list, so the two can
        // differ.
        addLine(holder.layout, "共" + replyEntity.getReply_num() + "条回复", "#999999");
    }

    private static void addLine(LinearLayout layout, String text, String color) {
        TextView line = new TextView(layout.getContext());
        line.setText(text);
        line.setTextColor(Color.parseColor(color));
        layout.addView(line);
    }

    @Override
    public int getItemCount() {
        // Always one row, since this adapter holds a single comment.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout layout;

        ViewHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
