/*
 * Lays out up to StackConfig.visibleCount items as a centered stack, with the first adapter item
 * on top and each later one shifted up and shrunk by one step. StackConfig holds static values
 * shared with CardSwipeCallback, so setUpConfig must run before layout. Until it does,
 * visibleCount is 0 and nothing is laid out.
 */
package com.pelmevex.app135356.meet;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardSwipeLayoutManager extends RecyclerView.LayoutManager{

    public static class StackConfig {
        public static int visibleCount;
        public static float scaleStep;
        public static int offsetY;

        /*默认配置*/
        public static void applyDefaults(Context context) {
            visibleCount = 3;
            scaleStep = 0.08f;
            offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());//默认垂直偏移
        }

    }


    public static void setUpConfig(Context context){
        StackConfig.applyDefaults(context);
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Each pass rebuilds the stack from scratch, so the shown items start at adapter position
        // 0.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int minCount = Math.min(itemCount, StackConfig.visibleCount);

        if(minCount < 1)
            return;

        for (int i = 0; i < minCount; i++) {
            final View view = recycler.getViewForPosition(i);
            // Inserting at index 0 places each later position beneath the earlier ones, so
            // position 0 is drawn last and sits on top.
            addView(view,0);
            measureChildWithMargins(view, 0, 0);
            int width = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int height = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecorated(view, width, height,
                    width + getDecoratedMeasuredWidth(view),
                    height + getDecoratedMeasuredHeight(view));
            // Level works out to the item's position. With the defaults of offsetY 35dp and
            // scaleStep 0.08, position 2 sits 70dp up at scale 0.84.
            int level = (i == minCount - 1) ? minCount - 1 : i;
            //越靠后的item越往上偏移、越小
            view.setTranslationY(-StackConfig.offsetY * level);
            view.setScaleX(1 - StackConfig.scaleStep * level);
            view.setScaleY(1 - StackConfig.scaleStep * level);
        }
    }

}
