/*
 * Feeds every touch event to a ScaleGestureDetector and keeps a zoom ratio that each scale step
 * multiplies. The ratio persists across pinches and goes to the listener after every step.
 */
package com.pelmevex.app135356.wedgit.camera.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinching the preview zooms: the ratio starts at 1 (no zoom) and grows as the fingers spread.
 */
public class ZoomGestureDetector {

    public interface OnZoomListener {
        void onZoom(float ratio);
    }

    private final ScaleGestureDetector detector;
    private OnZoomListener listener;
    private float ratio = 1f;

    public ZoomGestureDetector(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Floored at 1 with no upper bound here: 1.5 × 1.2 gives 1.8, while 1.5 × 0.5
                // gives 0.75, reported as 1.
                ratio = Math.max(1f, ratio * detector.getScaleFactor());
                if (listener != null) {
                    listener.onZoom(ratio);
                }
                return true;
            }
        });
    }

    public void setOnZoomListener(OnZoomListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
