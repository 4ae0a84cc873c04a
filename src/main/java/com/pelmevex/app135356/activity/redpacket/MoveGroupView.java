/*
 * Moves the body by animating its translationY with a ValueAnimator, and reports to an optional
 * listener: onMoveStart before the animation, onMove on each frame, then open or close at its end.
 * setup must run first; until then open and close do nothing. The open flag changes only when an
 * animation ends, so a call made mid-animation still sees the old state.
 */
package com.pelmevex.app135356.activity.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slides a body view down to uncover what lies behind it (open) and back up (closed). The body
 * rests at the offset given to setup when closed, and half this view's height lower when open.
 * Mode 2 starts open; the other modes start closed.
 */
public class MoveGroupView extends FrameLayout {

    public interface ViewStateListener {
        void close();

        void open();

        /**
         * fraction is 1 when closed and 0 when fully open.
         */
        void onMove(float fraction);

        void onMoveStart();
    }

    private View body;
    private int closedOffset;
    private boolean open;
    private ViewStateListener viewStateListener;

    public MoveGroupView(Context context) {
        super(context);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(View body, int mode, int offset) {
        this.body = body;
        this.closedOffset = offset;
        this.open = mode == 2;
        if (open) {
            // openOffset reads getHeight, which is 0 before this view is laid out, so the open
            // position is applied later through post.
            post(new Runnable() {
                @Override
                public void run() {
                    MoveGroupView.this.body.setTranslationY(openOffset());
                }
            });
        } else {
            body.setTranslationY(offset);
        }
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        moveTo(true);
    }

    public void close() {
        moveTo(false);
    }

    private float openOffset() {
        // With offset 100 and a height of 800, the open position is 500.
        return closedOffset + getHeight() / 2f;
    }

    private void moveTo(final boolean toOpen) {
        // Returns without doing anything before setup, or when the body already rests in the
        // target state.
        if (body == null || open == toOpen) {
            return;
        }
        // Starting from the current translation lets a move continue from wherever the body is
        // now.
        final float from = body.getTranslationY();
        final float to = toOpen ? openOffset() : closedOffset;
        if (viewStateListener != null) {
            viewStateListener.onMoveStart();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                body.setTranslationY(y);
                // The distance is recomputed on every frame, and the positive check avoids
                // dividing by zero for a view with no height. With closed 100, distance 400 and y
                // 300, onMove gets 1 - 200/400 = 0.5.
                float distance = openOffset() - closedOffset;
                if (viewStateListener != null && distance > 0) {
                    viewStateListener.onMove(1f - (y - closedOffset) / distance);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is set only after the body has arrived.
                open = toOpen;
                if (viewStateListener != null) {
                    if (toOpen) {
                        viewStateListener.open();
                    } else {
                        viewStateListener.close();
                    }
                }
            }
        });
        animator.start();
    }
}
