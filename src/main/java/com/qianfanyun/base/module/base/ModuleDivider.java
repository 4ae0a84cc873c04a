/*
 * Draws a fixed-height light-grey band between consecutive modules of one RecyclerView whose items
 * come from a list of module adapters laid end to end. getItemOffsets reserves the band under a
 * module's last item and onDraw paints into that same space; both ask endsModule, so the painted
 * area matches the reserved one.
 */
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A gap below the last item of each module, except the last module.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {

    /**
     * Read on every call rather than copied, so item-count changes show up at the next layout; its
     * order must match the order the adapters occupy in the list.
     */
    private final List<QfModuleAdapter> adapters;
    /**
     * 10dp converted to pixels once at construction, for example 30px on a screen of density 3.
     */
    private final int height;
    private final Paint paint = new Paint();

    public ModuleDivider(Context context, List<QfModuleAdapter> adapters) {
        this.adapters = adapters;
        this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paint.setColor(Color.parseColor("#F5F5F5"));
    }

    /**
     * Walks the adapters adding item counts until position falls inside one. With counts 3, 2 and
     * 4, position 4 sees end 3 then 5, so it is the last item of the second module and gives true;
     * position 8 ends the last module and gives false. A module with no items never matches, and a
     * position past the total falls through to false.
     */
    private boolean endsModule(int position) {
        int end = 0;
        for (int i = 0; i < adapters.size(); i++) {
            end += adapters.get(i).getItemCount();
            if (position < end) {
                return position == end - 1 && i < adapters.size() - 1;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && endsModule(position) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && endsModule(position)) {
                // Fills the gap reserved below the child, from its bottom down by height, inside
                // the parent's horizontal padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
