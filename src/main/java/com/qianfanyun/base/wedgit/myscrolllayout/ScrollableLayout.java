/*
 * The first child is the header. Each later child is measured to exactly the parent height minus
 * toolbarHeight, and the layout grows by maxY so it can scroll its own content by up to maxY
 * pixels. onInterceptTouchEvent takes a drag past the touch slop only when that drag can move the
 * header. onTouchEvent then scrolls by the finger's movement, clamped to 0..maxY, and each change
 * is reported with the offset and maxY.
 */
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a list: dragging up first scrolls the header away (down to the toolbar
 * height), then the list scrolls; dragging down brings the header back once the list is at its
 * top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private boolean canScroll = true;
    private int toolbarHeight;
    /**
     * How far the header can scroll: its height less toolbarHeight, never below 0. For example, a
     * 600px header with a 150px toolbar gives 450.
     */
    private int maxY;
    /**
     * lastY is the previous move's y and drives each scroll step; downY is where the gesture began
     * and only decides the intercept.
     */
    private float lastY;
    private float downY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        View header = getChildAt(0);
        maxY = Math.max(0, header.getMeasuredHeight() - toolbarHeight);
        // For example, 1920 - 150 = 1770, so with the header fully scrolled (scrollY = maxY) the
        // lists fill the space under the toolbar.
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - toolbarHeight;
        int exact = MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, exact);
        }
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec) + maxY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Slop is measured from the down point, not from the last move, so a slow drag is
                // still taken once its distance adds up.
                if (Math.abs(dy) > touchSlop) {
                    lastY = ev.getY();
                    // A drag up collapses until the header is fully hidden. A drag down expands
                    // only when the header is partly hidden and the shown list is at its top;
                    // otherwise the list keeps the gesture.
                    boolean collapse = dy < 0 && getScrollY() < maxY;
                    boolean expand = dy > 0 && getScrollY() > 0 && helper.isTop();
                    return collapse || expand;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int delta = (int) (lastY - event.getY());
            lastY = event.getY();
            // A finger moving up 30px gives delta +30; the sum is clamped, so scrollY 440 + 30
            // stops at a maxY of 450.
            scrollTo(0, Math.max(0, Math.min(maxY, getScrollY() + delta)));
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    public interface OnScrollListener {

        void onScroll(int currentY, int maxY);
    }
}
