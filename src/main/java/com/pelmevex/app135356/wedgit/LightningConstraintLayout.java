/*
 * Draws a translucent white gradient band over its children and sweeps it left to right every 1.5
 * seconds, repeating, while a ValueAnimator drives progress from 0 to 1. With autoRun set, the
 * sweep starts on attach and on resetAnim. It ends on detach or stopAnimation, which set progress
 * to -1 so dispatchDraw draws no band. The shader is made in onSizeChanged, so nothing is drawn
 * before the view has a size.
 */
package com.pelmevex.app135356.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A layout with a light band sweeping across it, repeatedly, while the animation runs. */
public class LightningConstraintLayout extends ConstraintLayout {
    private static final long DURATION = 1500L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    /**
     * -1 means idle; values from 0 to 1 place the band along the sweep.
     */
    private float progress = -1f;
    private boolean autoRun;

    public LightningConstraintLayout(Context context) {
        super(context);
    }

    public LightningConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (autoRun && isAttachedToWindow()) {
            startAnimation();
        }
    }

    public void startAnimation() {
        // Keeps a second start from stacking another infinite animator on the running one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Cancels and drops the animator, then the redraw below runs with progress -1 and
            // removes the band.
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    public void resetAnim() {
        stopAnimation();
        // Restarts only when auto-run is on and the view is on screen; otherwise the reset just
        // stops the sweep.
        if (autoRun && isAttachedToWindow()) {
            startAnimation();
        }
    }

    public void stopAnim() {
        stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRun) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach keeps the infinite animator from invalidating a view that has
        // left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is a third of the width: a transparent-white-transparent gradient over [0,
        // band]. CLAMP extends the transparent ends across the rest of the view.
        float band = w / 3f;
        paint.setShader(new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0 || paint.getShader() == null) {
            return;
        }
        float band = getWidth() / 3f;
        // Moves the band from -band at progress 0 to the full width at 1. With width 300 and band
        // 100, the offset is -100 at 0 (just off the left), 100 at 0.5, and 300 at 1 (off the
        // right).
        matrix.setTranslate(-band + (getWidth() + band) * progress, 0);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
