package com.pelmevex.app135356.activity.helper;

public class MyItemTouchCallback {

    /**
     * Told when the user has dropped a dragged item, so the new order can be saved.
     */
    public interface OnDragListener {
        void onFinishDrag();
    }
}
