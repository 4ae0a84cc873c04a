/*
 * Shows each ServicePushMixedEntity's title in a TextView padded 10dp on all sides, taken from a
 * list it owns and setData replaces. A tap first reports the click through
 * BuryPointManager.toutiaoClick with the entity id and the service message id, then opens the
 * entity's direct target through AppUtils.openDirect. ItemDivider is a separate decoration that
 * the list must add itself.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.util.AppUtils;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The headlines of a pushed news message after the top one: each opens its page.
 */
public class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ServicePushMixedEntity> data = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushMixedEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicePushMixedEntity entity = data.get(position);
        ((TextView) holder.itemView).setText(entity.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // Prefixing "" turns the service message id into a String whatever its type. The
            // report is made before navigation starts.
            BuryPointManager.getInstance().toutiaoClick(entity.getId(), "" + entity.getService_message_id());
            AppUtils.openDirect(context, entity.getDirect(), false);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** A thin grey line between the headlines. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {

        private final Paint paint = new Paint();

        public ItemDivider(Context context) {
            paint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The loop stops one short of getChildCount(), so the last laid-out child gets no
            // line. With 4 visible children, lines are drawn under children 0, 1 and 2. It works
            // on visible children, not adapter positions.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                // The line is one pixel tall, running from the child's left to its right just
                // under its bottom edge. It uses the child's raw bounds.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            }
        }
    }
}
