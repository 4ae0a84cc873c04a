/*
 * A full-width popup that drops down under an anchor view and holds a five-column grid of page
 * numbers. Each show rebuilds the grid from the page count, colours the current page orange and
 * reports through the Listener. onShown fires after the popup opens. On a cell tap the popup is
 * dismissed first, which fires onDismiss, and then onPageSelected receives the page number.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The page picker of a post's replies: one cell per page, the current one highlighted. */
public class CommentDialog extends PopupWindow {
    private static final long ANIMATION_DURATION = 200L;
    private final Context context;
    private final GridLayout grid;
    /**
     * Set through setCallback. Every use checks for null, so the popup also works with no
     * listener.
     */
    private Listener callback;

    public interface Listener {
        void onShown();

        void onDismiss();

        void onPageSelected(int page);
    }

    public CommentDialog(Context context) {
        super(context);
        this.context = context;
        grid = new GridLayout(context);
        grid.setColumnCount(5);
        grid.setBackgroundColor(Color.WHITE);
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside-touchable and focusable, lets a tap
        // outside or the back key close the popup, which runs the dismiss listener above.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    /** Pages are 1-based. */
    public void show(int totalPages, int currentPage, View anchor) {
        grid.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // Each cell takes a fifth of the screen width. On a 1080 px wide screen a cell is 216 px,
        // and 12 pages fill rows of 5, 5 and 2. A totalPages of zero or less leaves the grid
        // empty.
        int cellWidth = context.getResources().getDisplayMetrics().widthPixels / 5;
        for (int page = 1; page <= totalPages; page++) {
            // The loop variable changes on each pass, so this final copy is what the click lambda
            // can capture for this cell's page.
            final int selected = page;
            TextView cell = new TextView(context);
            cell.setText(String.valueOf(page));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            cell.setTextColor(page == currentPage ? Color.parseColor("#FF6600") : Color.parseColor("#333333"));
            cell.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    callback.onPageSelected(selected);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cellWidth;
            grid.addView(cell, lp);
        }
        showAsDropDown(anchor);
        if (callback != null) {
            callback.onShown();
        }
    }

    public Animation getShowAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    public Animation getHideAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
