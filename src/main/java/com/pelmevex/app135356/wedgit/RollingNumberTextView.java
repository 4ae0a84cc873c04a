/*
 * Keeps the last number string and a postfix and always shows them joined; changing either one
 * redraws from the stored pair. startRolling runs a one-second ValueAnimator that writes
 * interpolated values, formatted with as many decimals as the target has, and it ends on the exact
 * target text. A new number, a new roll or detaching from the window ends the running animation
 * first.
 */
package com.pelmevex.app135356.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows a number followed by a postfix (unit); startRolling counts from one number to another.
 */
public class RollingNumberTextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private String numberString = "";
    private String postfixString = "";
    private ValueAnimator animator;

    public RollingNumberTextView(Context context) {
        super(context);
    }

    public RollingNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        stopRolling();
        show(number);
    }

    public void setPostfixString(String postfix) {
        postfixString = postfix == null ? "" : postfix;
        show(numberString);
    }

    public void startRolling(String from, String to) {
        stopRolling();
        final double start = Double.parseDouble(from);
        final double end = Double.parseDouble(to);
        int dot = to.indexOf('.');
        // Decimal places come from to: "12.50" gives 2 and "7" gives 0, so a roll from 0 to 12.50
        // shows 6.25 halfway.
        final int decimals = dot < 0 ? 0 : to.length() - dot - 1;
        show(from);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // The final frame shows to verbatim rather than a formatted double, so its exact text
            // is kept.
            if (fraction >= 1f) {
                show(to);
            } else {
                show(String.format(Locale.US, "%." + decimals + "f", start + (end - start) * fraction));
            }
        });
        animator.start();
    }

    private void stopRolling() {
        if (animator != null) {
            // end() jumps to the last frame, so the update listener writes the target before any
            // new number replaces it.
            animator.end();
            animator = null;
        }
    }

    private void show(String number) {
        numberString = number == null ? "" : number;
        setText(numberString + postfixString);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRolling();
        super.onDetachedFromWindow();
    }
}
