/*
 * Handles swipes on the stacked meet cards. A swipe in any of four directions removes the card
 * from the adapter's list and reports a choice of 0 (left) or 1 (right) to the SwipeListener.
 * While a card is dragged, onChildDraw stores the last horizontal direction in swipeLeft, which
 * onSwiped reads for vertical swipes. onChildDraw also lifts and enlarges the cards beneath, using
 * the StackConfig values that CardSwipeLayoutManager lays them out with. onChildDrawOver swaps the
 * like and close icons on the dragged card.
 */
package com.pelmevex.app135356.meet;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.adapter.NewFriendMeetAdapter;
import com.pelmevex.app135356.entity.pai.PaiFriendMeetEntity;

public class CardSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Written only in onChildDraw, so an up or down swipe with no horizontal movement uses the
     * value left from an earlier swipe, or false at first.
     */
    public boolean swipeLeft = false;
    public Context context;
    public NewFriendMeetAdapter adapter;
    public SwipeListener listener;

    public interface SwipeListener{
        void onSwipe(int index, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList stackBean);
    }

    public CardSwipeCallback(Context ctx, NewFriendMeetAdapter ad, SwipeListener listener){
        this.context = ctx;
        this.adapter = ad;
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // Drag flags are zero, so cards can only be swiped, never reordered.
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 左滑为0，右滑为1；上下滑动按最后的水平方向判断
        int index = direction != ItemTouchHelper.LEFT && (direction == ItemTouchHelper.RIGHT || !swipeLeft) ? 1 : 0;
        if(adapter.meetList != null){
            // The card is taken at the holder's layout position and removed before the listener
            // runs, so the listener gets an item that is no longer in meetList.
            PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList data = adapter.meetList.get(viewHolder.getLayoutPosition());
            adapter.meetList.remove(data);
            adapter.notifyDataSetChanged();
            if(listener != null)
                listener.onSwipe(index,data);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        double ratio;
        // A dx of 0 leaves swipeLeft unchanged, so a drag that returns to straight vertical keeps
        // the earlier side.
        if(dx != 0){
            if(dx > 0)
                swipeLeft = false;
            else
                swipeLeft = true;
        }
        //滑动百分比，作为后面item的y轴偏移（offsetY变到0）和大小（由小变到1）的比例
        double swipValue = Math.sqrt(dx * dx + dy * dy);
        // The drag distance is divided by half the RecyclerView width; for example, width 1000 and
        // a drag of (300, 400) gives 500 / 500 = 1.
        double fraction = swipValue / (recyclerView.getWidth() / 2);
        //边界修正 最大为1
        if (fraction > 1) {
            fraction = 1;
        }
        ratio = fraction;
        int childCount = recyclerView.getChildCount();
        //除最顶层外，其余item按滑动比例上移并放大
        for (int i = 0 ; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            // The layout manager inserts children at index 0, so the last child is the top card at
            // level 0 and the first child is the deepest.
            int level = childCount - i - 1;
            // This skips the dragged top card and the deepest card; with three children, only the
            // middle one at level 1 moves.
            if (level > 0 && level != childCount-1) {
                // At ratio 0 the card stays at its resting offset of -level * offsetY, and at
                // ratio 1 it reaches the slot one level up. Scale grows the same way: level 1,
                // step 0.08 and ratio 0.5 give 0.96.
                itemView.setTranslationY((float) (-(level - ratio) * CardSwipeLayoutManager.StackConfig.offsetY));
                itemView.setScaleX((float) ((1 - CardSwipeLayoutManager.StackConfig.scaleStep * level) + CardSwipeLayoutManager.StackConfig.scaleStep * ratio));
                itemView.setScaleY((float) ((1 - CardSwipeLayoutManager.StackConfig.scaleStep * level) + CardSwipeLayoutManager.StackConfig.scaleStep * ratio));
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        if(viewHolder instanceof NewFriendMeetAdapter.ItemHold){
            NewFriendMeetAdapter.ItemHold convertView = (NewFriendMeetAdapter.ItemHold) viewHolder;
            // When the card is back at rest, both icons return to their default drawables;
            // otherwise only the icon on the side being dragged toward changes.
            if(dx == 0){
                convertView.likeImage.setImageDrawable(context.getDrawable(R.drawable.img_heart_meet));
                convertView.closeImage.setImageDrawable(context.getDrawable(R.drawable.img_heart_close));
            } else if(dx < 0){
                convertView.closeImage.setImageResource(R.mipmap.ic_close_red);
            }else {
                convertView.likeImage.setImageResource(R.mipmap.ic_heart_meet);
            }
        }
    }
}
