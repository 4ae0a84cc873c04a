/*
 * Draws a white disc with an inner dot, red in video mode and grey otherwise, and shrinks the dot
 * while recording. Its own touch handling stores where a press began, reports upward drags during
 * recording as a zoom factor, and treats a release inside the bounds as a click. performClick then
 * picks the listener call from the capture mode and the recording flag. reset and
 * startClockCountdown set that flag from outside, for example when a timed recording begins.
 */
package com.pelmevex.app135356.wedgit.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmevex.app135356.activity.publish.camera.CameraConfig.CAPTURE_MODE;

/**
 * The shutter: in photo mode a tap takes a photo; in video mode a tap starts a section and the next tap ends it.
 * Dragging up while recording zooms in.
 */
public class RecordButton extends View {

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onRecordStop();

        void onCapturePhoto();

        void onZoom(float scale);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordStateChangedListener listener;
    private CAPTURE_MODE captureMode = CAPTURE_MODE.PHOTO;
    private boolean recording;
    private float downY;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    public void setCaptureMode(CAPTURE_MODE captureMode) {
        this.captureMode = captureMode;
        invalidate();
    }

    /** Back to the idle look: no section is being recorded. */
    public void reset() {
        recording = false;
        invalidate();
    }

    /** The countdown's recording has begun: the next tap ends the section. */
    public void startClockCountdown() {
        recording = true;
        invalidate();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A disabled button, or one without a listener, swallows the click without changing state.
        if (!isEnabled() || listener == null) {
            return true;
        }
        if (captureMode == CAPTURE_MODE.PHOTO) {
            listener.onCapturePhoto();
        } else if (recording) {
            recording = false;
            listener.onRecordStop();
        } else {
            recording = true;
            listener.onRecordStart();
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only upward drags count: dragging up by half the button's height gives a zoom of
                // 1.5, and Math.max avoids dividing by a zero height.
                if (recording && listener != null && downY > event.getY()) {
                    listener.onZoom(1f + (downY - event.getY()) / Math.max(1, getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the view cancels the tap; because ACTION_DOWN is
                // consumed here, the base class never sees the press, and this check takes the
                // place of its click detection.
                if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(captureMode == CAPTURE_MODE.VIDEO ? Color.RED : Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, recording ? radius * 0.4f : radius * 0.8f, paint);
    }
}
