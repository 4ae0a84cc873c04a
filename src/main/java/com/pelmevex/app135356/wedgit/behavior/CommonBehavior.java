/*
 * Attaches itself to a view's CoordinatorLayout params and watches the vertical nested scrolls of
 * its siblings. Scroll distance is summed per direction. When the sum passes the larger of
 * threshold and minOffset, the view is animated off screen by translationY, and scrolling back by
 * the same amount brings it back. hidden guards slide so each change animates only once, and show
 * also clears the running sum. With inChannel set, no nested scroll is accepted, so the view moves
 * only through show and hide.
 */
package com.pelmevex.app135356.wedgit.behavior;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a header out of sight while the list under it scrolls on by more than the threshold, and
 * back when it scrolls back. Inside a channel the channel's own header does this, so it stays put.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    private final View view;
    private boolean inChannel;
    private int gravity = Gravity.TOP;
    private int threshold;
    private int minOffset;
    private long duration = 300;
    private Interpolator interpolator;
    private int scrolled;
    private boolean hidden;

    private CommonBehavior(View view) {
        this.view = view;
    }

    /**
     * The behavior of view, which is set on it when it sits in a CoordinatorLayout.
     */
    public static CommonBehavior from(View view) {
        CommonBehavior behavior = new CommonBehavior(view);
        // A view outside a CoordinatorLayout still gets a behavior, but it receives no scroll
        // events; show and hide still work by hand.
        if (view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).setBehavior(behavior);
        }
        return behavior;
    }

    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    public CommonBehavior setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonBehavior setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public CommonBehavior setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        return this;
    }

    public CommonBehavior setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void show() {
        scrolled = 0;
        slide(false);
    }

    public void hide() {
        slide(true);
    }

    public boolean isHidden() {
        return hidden;
    }

    private void slide(boolean hide) {
        if (hidden == hide) {
            return;
        }
        hidden = hide;
        float to = 0;
        if (hide) {
            // Height plus top offset moves the view fully past where it started; BOTTOM gravity
            // negates the distance.
            int distance = view.getHeight() + view.getTop();
            to = gravity == Gravity.BOTTOM ? -distance : distance;
        }
        view.animate().translationY(to).setDuration(duration).setInterpolator(interpolator).start();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild,
            @NonNull View target, int axes, int type) {
        return !inChannel && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy,
            @NonNull int[] consumed, int type) {
        // A change of direction restarts the sum. For example, with threshold 50, scrolling 30
        // down, 10 up, then 60 down leaves 60 and hides the view.
        if (dy > 0 != scrolled > 0) {
            scrolled = 0;
        }
        scrolled += dy;
        int limit = Math.max(threshold, minOffset);
        if (scrolled > limit) {
            hide();
        } else if (scrolled < -limit) {
            slide(false);
        }
    }
}
