/*
 * Holds one boolean and redraws from it: a green rounded track with the white thumb at the right
 * when on, and a grey track with the thumb at the left when off. Only a click both flips the state
 * and calls the listener; setToggle and each of its aliases change the state and redraw without
 * telling the listener.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch drawn as a rounded track with a round thumb; a click flips it and tells the listener. */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips first and reports after, so the listener receives the new state.
                setToggle(!toggleOn);
                if (listener != null) {
                    listener.onToggleChanged(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the state without telling the listener. */
    public void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    /** Turns the switch on without telling the listener. */
    public void turnOn() {
        setToggle(true);
    }

    public void turnOff() {
        setToggle(false);
    }

    public void setOn() {
        setToggle(true);
    }

    public void setOff() {
        setToggle(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp unless the parent's spec dictates otherwise; at density 3 that is
        // 150 by 90 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height rounds the track's ends fully and is also the thumb centre's distance
        // from either end.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(toggleOn ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = toggleOn ? getWidth() - radius : radius;
        // The thumb is 2 pixels smaller than the track's radius, which leaves a thin ring of track
        // colour around it.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
