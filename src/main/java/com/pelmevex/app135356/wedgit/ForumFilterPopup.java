/*
 * A full-width drop-down popup around an empty white vertical panel. It records the filter list,
 * sort id and board tab given through its setters, and shows under an anchor view. Touching
 * outside closes it; the transparent background drawable is set so outside touches are handled.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

/** The second-level sort filter of a board; it remembers the board tab it filters. */
public class ForumFilterPopup extends PopupWindow {
    private final LinearLayout content;
    private List<ForumPlateFilterEntity> filters = new ArrayList<>();
    private int sortId;
    private int tabPosition;

    public ForumFilterPopup(Activity activity) {
        super(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setFilterData(List<ForumPlateFilterEntity> filters, int sortId) {
        // Keeps the caller's list itself, not a copy.
        this.filters = filters;
        this.sortId = sortId;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void showFilter(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Dismisses only while showing, so calling it on a closed popup does nothing.
     */
    public void dismissFilter() {
        if (isShowing()) {
            dismiss();
        }
    }
}
