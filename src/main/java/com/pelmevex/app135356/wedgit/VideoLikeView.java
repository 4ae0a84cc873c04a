/*
 * Starts invisible with the like image; playLikeAnimation shows it at 60% size, grows it to 120%
 * in 300 ms, then fades it out over another 300 ms.
 */
package com.pelmevex.app135356.wedgit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelmevex.app135356.R;

/**
 * The heart that pops up where a video was double-tapped: it grows in and fades away.
 */
public class VideoLikeView extends AppCompatImageView {

    public VideoLikeView(Context context) {
        this(context, null);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.video_zan);
        setAlpha(0f);
    }

    public void playLikeAnimation() {
        // Cancelling first lets a quick second double tap restart from full opacity instead of
        // mixing with the running fade.
        animate().cancel();
        setAlpha(1f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listener so that the end of the fade does not start the fade again.
                animate().alpha(0f).setDuration(300).setListener(null);
            }
        });
    }
}
