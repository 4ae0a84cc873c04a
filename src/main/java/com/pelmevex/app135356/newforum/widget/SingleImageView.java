/*
 * Displays one image in an inflated layout and offers helpers for a picker. setChoosed marks the
 * view by halving its opacity, getIsCurrentDownView tests whether a point falls on the view, and
 * two factories return scale animations between 80% and full size. loadImage loads the url and
 * records the image's layout width and height.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelmevex.app135356.R;
import com.qianfanyun.base.util.ImageLoadUtils;

public class SingleImageView extends LinearLayout {
    private GestureDetector gestureDetector;
    private ImageView image;
    private boolean isChoosed;
    public Context mContext;

    int oldWidth, oldHeight;

    public SingleImageView(Context context) {
        super(context);
        initView(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        inflate(context, R.layout.ping_tu_single_image, this);
        image = findViewById(R.id.image);
        image.setEnabled(false);
    }

    public void loadImage(String url) {
        ImageLoadUtils.INSTANCE.loadImage(image, url);
        // These values come from the layout params, not from the loaded bitmap, so they hold
        // whatever the layout set, which may be the MATCH_PARENT or WRAP_CONTENT constants rather
        // than pixel sizes.
        oldWidth = image.getLayoutParams().width;
        oldHeight = image.getLayoutParams().height;
    }

    public void setLongPressAnimition() {

    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
        if (choosed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1);
        }
    }

    public void setOrignX() {
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * 判断落点是否在当前View内
     */
    public boolean getIsCurrentDownView(int x, int y) {
        // getX and getY are in the parent's coordinates, so x and y must be as well. Both edges
        // count as inside: for a view at x 100 with width 50, any x from 100 to 150 inclusive
        // matches.
        int viewX = (int) this.getX();
        int viewY = (int) this.getY();
        if (x >= viewX && x <= viewX + getWidth() &&
                y >= viewY && y <= viewY + getHeight()) {
            return true;
        }
        return false;
    }

    public ScaleAnimation getBigAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f,
                1.0f,
                0.8f,
                1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Grows from 80% to full size around the view's centre over one second; fill-after keeps
        // the final scale once it ends.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }

    public ScaleAnimation getSmallAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f,
                0.8f,
                1f,
                0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The reverse of getBigAnimation: shrinks to 80% and stays there after finishing until
        // another animation replaces it.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }
}
