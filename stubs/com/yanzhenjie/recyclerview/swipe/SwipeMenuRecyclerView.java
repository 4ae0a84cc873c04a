/*
 * Stand-in for yanzhenjie SwipeRecyclerView 1.x (com.yanzhenjie:recyclerview-swipe, built on the old support
 * library, so it can't run with AndroidX): a RecyclerView whose rows open the side menu that the app's
 * MenuCreator fills for their view type. Swiping a row left opens its right menu and swiping right opens its
 * left menu, shown as a row of buttons over the row's edge; a click on a button goes to the
 * MenuItemClickListener with the row's adapter position, the button's index and the side.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import swipemenu.MenuCloseable;
import swipemenu.MenuCreator;
import swipemenu.MenuItemClickListener;
import swipemenu.SideMenu;
import swipemenu.SideMenuItem;

public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private MenuCreator swipeMenuCreator;
    private MenuItemClickListener swipeMenuItemClickListener;
    private PopupWindow openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 0) {
            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                int dirs = 0;
                if (!createMenu(holder.getItemViewType(), RIGHT_DIRECTION).isEmpty()) {
                    dirs |= ItemTouchHelper.LEFT;
                }
                if (!createMenu(holder.getItemViewType(), LEFT_DIRECTION).isEmpty()) {
                    dirs |= ItemTouchHelper.RIGHT;
                }
                return dirs;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder, @NonNull ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int swipeDir) {
                int position = holder.getAdapterPosition();
                // Sends the row back into place, since ItemTouchHelper leaves a swiped row moved
                // off screen. The library instead keeps the row slid aside and shows the menu
                // inside the row's own layout. Here the menu floats over the row's edge in a
                // popup.
                getAdapter().notifyItemChanged(position);
                int direction = swipeDir == ItemTouchHelper.LEFT ? RIGHT_DIRECTION : LEFT_DIRECTION;
                openMenu(holder.itemView, position, createMenu(holder.getItemViewType(), direction), direction);
            }
        }).attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(MenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(MenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    private List<SideMenuItem> createMenu(int viewType, int direction) {
        SideMenu left = new SideMenu();
        SideMenu right = new SideMenu();
        if (swipeMenuCreator != null) {
            swipeMenuCreator.onCreateMenu(left, right, viewType);
        }
        return direction == LEFT_DIRECTION ? left.getMenuItems() : right.getMenuItems();
    }

    private void openMenu(View row, final int adapterPosition, List<SideMenuItem> items, final int direction) {
        if (openMenu != null) {
            openMenu.dismiss();
        }
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow popup = new PopupWindow(bar, LinearLayout.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        final MenuCloseable closeable = new MenuCloseable() {
            @Override
            public void closeMenu() {
                popup.dismiss();
            }
        };
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            SideMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setText(item.text);
            if (item.textColor != null) {
                button.setTextColor(item.textColor);
            }
            if (item.textSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeMenuItemClickListener != null) {
                        swipeMenuItemClickListener.onItemClick(closeable, adapterPosition, index, direction);
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            width += Math.max(item.width, 0);
        }
        int x = direction == RIGHT_DIRECTION ? row.getWidth() - width : 0;
        popup.showAsDropDown(row, x, -row.getHeight());
        openMenu = popup;
    }
}
