/*
 * Draws a thin ring track and a round-capped arc over it whose sweep follows the progress.
 * setProgress clamps the value and asks for a redraw, and onDraw sizes both arcs to the view on
 * every draw.
 */
package com.pelmevex.app135356.wedgit.previewredpacket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress (0..100) of a reading task. */
public class CircleTaskProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleTaskProgress(Context context) {
        this(context, null);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp stroke in pixels, shared by the track and the arc.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FF4D4D"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4D4D"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Insets by half the stroke so the ring is not clipped at the edges. A view that is not
        // square draws an oval.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at 12 o'clock (-90°); progress 25 sweeps 360 × 25 / 100 = 90° clockwise.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
