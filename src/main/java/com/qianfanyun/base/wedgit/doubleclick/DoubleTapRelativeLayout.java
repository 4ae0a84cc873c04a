/*
 * Feeds each touch that reaches the layout to a GestureDetector, and passes each detected double
 * tap to all registered listeners in the order they were added.
 */
package com.qianfanyun.base.wedgit.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that tells its listeners when it is tapped twice.
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    private final List<OnDoubleClickListener> listeners = new ArrayList<>();
    private final GestureDetector detector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes onTouchEvent return true, so the layout keeps receiving
                // the gesture and the detector can see the second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnDoubleClickListener listener : listeners) {
                    listener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void addOnDoubleClickListener(OnDoubleClickListener listener) {
        // Listeners are never removed, and a listener added twice is called twice per double tap.
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
