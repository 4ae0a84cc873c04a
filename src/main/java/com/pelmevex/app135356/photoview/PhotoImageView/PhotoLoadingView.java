/*
 * Provides the full-size loading overlay used by PhotoImageView: an opaque black layer with a
 * frame-animated image centred in it, switched on and off by show and hide.
 */
package com.pelmevex.app135356.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevex.app135356.R;

public class PhotoLoadingView extends RelativeLayout {
    public ImageView loadingImage;

    public PhotoLoadingView(Context context) {
        this(context, null);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public final void initView() {
        // Opaque black, so while the overlay is visible it hides the image beneath it.
        this.setBackgroundColor(0xff000000);
        loadingImage = new ImageView(this.getContext());
        loadingImage.setBackgroundResource(R.drawable.frame_loading);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        // The frame animation starts once, at construction; show and hide only change visibility
        // and neither restart nor stop it.
        anim.start();
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        lp.addRule(CENTER_IN_PARENT);
        this.addView(loadingImage, lp);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no room in the layout.
        this.setVisibility(View.GONE);
    }
}
