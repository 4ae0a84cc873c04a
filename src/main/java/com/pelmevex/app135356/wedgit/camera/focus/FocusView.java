/*
 * Turns a one-finger tap, fed through handleTouch, into a ring centred on the tapped point that
 * then fades. It reports that point and the parent's size to the listener.
 */
package com.pelmevex.app135356.wedgit.camera.focus;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus ring: a tap on the preview shows it there and asks for focus at that point of the preview.
 */
public class FocusView extends AppCompatImageView {

    public interface OnFocusListener {
        /** x, y: the tapped point; w, h: the preview's size. */
        void onFocus(int x, int y, int w, int h);
    }

    private static final int TAP_SLOP = 20;

    private OnFocusListener listener;
    private float downX;
    private float downY;

    public FocusView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        // Events while two or more fingers are down are ignored.
        if (event.getPointerCount() > 1) {
            return;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < TAP_SLOP && Math.abs(event.getY() - downY) < TAP_SLOP) {
            // A tap is an up less than TAP_SLOP raw pixels from the down on each axis. The same
            // coordinates place the ring in its parent and go to the listener, so events must be
            // relative to a view lined up with the parent.
            int x = (int) event.getX();
            int y = (int) event.getY();
            setX(x - getWidth() / 2f);
            setY(y - getHeight() / 2f);
            setAlpha(1f);
            setVisibility(View.VISIBLE);
            // After 800 ms the ring fades to alpha 0 over 300 ms and stays VISIBLE. The next tap
            // sets alpha back to 1.
            animate().alpha(0f).setStartDelay(800).setDuration(300).start();
            if (listener != null) {
                ViewGroup parent = (ViewGroup) getParent();
                // The parent must be a ViewGroup, and its size is sent as w and h.
                listener.onFocus(x, y, parent.getWidth(), parent.getHeight());
            }
        }
    }
}
