package com.pelmevex.app135356.wedgit.camera.filter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swiping across the preview switches the filter: a swipe left to the next one, right to the previous one.
 * The position only counts up or down; the listener maps it to its filters.
 */
public class FilterGestureHelper {

    /** The screens name the callback either way; a listener overrides one of the two. */
    public interface OnFilterSwitchListener {
        default void onFilterSwitch(int position) {
            onFilterSwitched(position);
        }

        default void onFilterSwitched(int position) {
        }
    }

    private final GestureDetector detector;
    private OnFilterSwitchListener listener;
    private int position;

    public FilterGestureHelper(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                position += e2.getX() < e1.getX() ? 1 : -1;
                if (listener != null) {
                    listener.onFilterSwitch(position);
                }
                return true;
            }
        });
    }

    public void setOnFilterSwitchListener(OnFilterSwitchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public boolean handleTouch(MotionEvent event) {
        return onTouchEvent(event);
    }
}
