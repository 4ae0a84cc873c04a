/*
 * Builds the menu lazily. The factory methods start an empty builder, the setters record the side
 * and the items, and show creates a fresh PopupWindow from them on each call, so one builder can
 * be shown again. Items keep the order they were added in and are laid out left to right.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu a long press on a chat message shows over it: a row of items (copy, quote, delete, recall...), each
 * closing the menu when tapped. Type 1 is a received message (menu at its left), 2 a sent one (at its right).
 */
public class ChatLongClickPopupWindow {

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    /**
     * Any value but 2 puts the menu at the anchor's start edge; setStyle, setMode and setDirection
     * all write this same field.
     */
    private int type = 1;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public ChatLongClickPopupWindow setType(int type) {
        this.type = type;
        return this;
    }

    public ChatLongClickPopupWindow setStyle(int style) {
        return setType(style);
    }

    public ChatLongClickPopupWindow setMode(int mode) {
        return setType(mode);
    }

    public ChatLongClickPopupWindow setDirection(int direction) {
        return setType(direction);
    }

    public ChatLongClickPopupWindow addItem(Item item) {
        items.add(item);
        return this;
    }

    public PopupWindow show(View anchor) {
        LinearLayout row = new LinearLayout(anchor.getContext());
        row.setBackgroundColor(Color.parseColor("#CC000000"));
        // The last argument makes the popup focusable, so it takes touch and key input while it is
        // open.
        PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, anchor.getResources().getDisplayMetrics());
        for (Item item : items) {
            TextView text = new TextView(anchor.getContext());
            text.setText(item.getText());
            text.setTextColor(Color.WHITE);
            text.setPadding(padding, padding, padding, padding);
            View.OnClickListener listener = item.getClickListener();
            // The menu is dismissed before the item's action runs, so the action runs with the
            // menu already gone.
            text.setOnClickListener(v -> {
                popup.dismiss();
                listener.onClick(v);
            });
            row.addView(text);
        }
        popup.setOutsideTouchable(true);
        // A background drawable lets a tap outside close the popup; a transparent one keeps the
        // row's own colour showing.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The row is measured before it is attached so that its height is known for the offset.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup under the anchor, so subtracting the anchor's height and
        // the row's height lifts the row to sit just above it. For example, an anchor of 120 px
        // and a row of 90 px give a y offset of -210.
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - row.getMeasuredHeight(), type == 2 ? Gravity.END : Gravity.START);
        return popup;
    }

    public PopupWindow showAt(View anchor) {
        return show(anchor);
    }

    /** One entry of the menu. */
    public interface Item {

        String getText();

        View.OnClickListener getClickListener();
    }
}
