/*
 * Holds a kept range left..right inside 0..max and sends every change through setRange, which
 * clamps, redraws and tells the listener. Touches map an x position to a value and move one thumb.
 * setMax must come first, since touches and drawing do nothing while max is 0.
 */
package com.pelmevex.app135356.video.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with a thumb on each side: the part of the video between the two thumbs is kept. Values run from 0
 * to max (ms); dragging moves the nearer thumb, never past the other one.
 */
public class TwoSideSeekBar extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;
    private int max;
    private int left;
    private int right;

    public TwoSideSeekBar(Context context) {
        this(context, null);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /** The whole range is kept. */
    public void setMax(int max) {
        this.max = max;
        setRange(0, max);
    }

    public void setRange(int left, int right) {
        // Left is clamped into 0..max first, then right into left..max, so left <= right holds
        // after any call; e.g. with max 1000, setRange(1200, 500) gives left 1000 and right 1000.
        this.left = Math.max(0, Math.min(left, max));
        this.right = Math.max(this.left, Math.min(right, max));
        invalidate();
        // The listener fires on every call, setMax and each drag step included, even when the
        // values are unchanged.
        if (listener != null) {
            listener.onRangeChanged(this.left, this.right);
        }
    }

    public int getLeftValue() {
        return left;
    }

    public int getRightValue() {
        return right;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || max == 0) {
            return false;
        }
        // x is clamped to 0..width and scaled through long so max * x cannot overflow int; e.g.
        // width 500, max 60000, x 250 gives 30000.
        int value = (int) ((long) max * Math.max(0, Math.min(getWidth(), (int) event.getX())) / getWidth());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The nearer thumb moves and a tie goes to the left one, except when both thumbs meet
            // and the touch is to their right, so the right thumb can still be pulled away.
            if (Math.abs(value - left) <= Math.abs(value - right) && !(left == right && value > right)) {
                setRange(Math.min(value, right), right);
            } else {
                setRange(left, Math.max(value, left));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (max == 0) {
            return;
        }
        float l = getWidth() * (float) left / max;
        float r = getWidth() * (float) right / max;
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, l, getHeight(), paint);
        canvas.drawRect(r, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FFC300"));
        canvas.drawRect(l, 0, l + 8, getHeight(), paint);
        canvas.drawRect(r - 8, 0, r, getHeight(), paint);
    }
}
