package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

/**
 * Knows which list under a ScrollableLayout is shown, and whether it is scrolled to its top.
 */
public class ScrollableHelper {

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        currentScrollableContainer = container;
    }

    public boolean isTop() {
        if (currentScrollableContainer == null) {
            return true;
        }
        View view = currentScrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableContainer {

        View getScrollableView();
    }
}
