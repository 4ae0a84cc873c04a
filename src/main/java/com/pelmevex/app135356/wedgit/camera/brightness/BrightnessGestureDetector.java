/*
 * Turns the touch events a screen passes to handleTouch into a brightness value held here,
 * starting at 0, and reports each change to the listener. A down event records the finger and the
 * current brightness, and move events compute from that start, so each drag adds to what earlier
 * drags left.
 */
package com.pelmevex.app135356.wedgit.camera.brightness;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical one-finger drag on the preview changes its brightness: up brighter, down darker. The brightness runs
 * from -100 to 100; a drag over the whole preview height goes from one end to the other.
 */
public class BrightnessGestureDetector {

    public interface OnBrightnessChangeListener {
        void onBrightnessChanged(int newBrightness);
    }

    private final int touchSlop;
    private final int surfaceHeight;
    private OnBrightnessChangeListener listener;
    private int brightness;
    private int startBrightness;
    private float downX;
    private float downY;
    private boolean dragging;

    public BrightnessGestureDetector(Context context, int surfaceWidth, int surfaceHeight) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Kept at least 1 so the move step never divides by zero.
        this.surfaceHeight = Math.max(1, surfaceHeight);
    }

    public void setOnBrightnessChangeListener(OnBrightnessChangeListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startBrightness = brightness;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getY();
                // A drag starts only once the finger has moved past the system touch slop, and
                // more up or down than sideways. Once started, it lasts until the next down.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    dragging = true;
                }
                if (dragging) {
                    // dy is measured from the down point, so the slop distance counts. Example:
                    // height 1000, start 0, finger 250 px up gives 0 + (int) (200 * 250 / 1000) =
                    // 50, and 700 px up gives 140, clamped to 100.
                    int value = Math.max(-100, Math.min(100, startBrightness + (int) (200 * dy / surfaceHeight)));
                    // Moves that round to the same value reach no listener.
                    if (value != brightness) {
                        brightness = value;
                        if (listener != null) {
                            listener.onBrightnessChanged(brightness);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
