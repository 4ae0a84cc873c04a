package com.qianfanyun.base.wedgit.slideback;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The edge panel of the swipe-back gesture: it follows a swipe from the screen's left edge and
 * tells its listener when the swipe went all the way.
 */
public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int direction);
    }

    private float progress;

    public SwipePanel(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /** Takes the panel back to its rest state. */
    public void close(boolean animate) {
        progress = 0;
    }
}
