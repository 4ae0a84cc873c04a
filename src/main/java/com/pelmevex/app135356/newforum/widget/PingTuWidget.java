/*
 * Lays out one child image view per picture, sized from its collage rectangle and placed with
 * margins, all multiplied by one scale factor. The scale maps the canvas width onto this view's
 * width. When the view has not been measured yet, the screen width is used instead. The minimum
 * height is the scaled canvas height.
 */
package com.pelmevex.app135356.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelmevex.app135356.newforum.entity.SingleImageInfo;

import java.util.List;

/** Draws a collage: each image at its place, the canvas scaled to this view's width. */
public class PingTuWidget extends FrameLayout {

    public PingTuWidget(Context context) {
        super(context);
    }

    public PingTuWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListData(List<SingleImageInfo> imageInfos, int width, int height) {
        removeAllViews();
        // getWidth is 0 before layout, so the screen width takes its place.
        int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Example: a 600-wide canvas on a 1080-wide view gives a scale of 1.8, so a 300 by 300
        // cell at x = 300 becomes 540 by 540 at a left margin of 540.
        float scale = (float) viewWidth / width;
        for (SingleImageInfo info : imageInfos) {
            SingleImageView imageView = new SingleImageView(getContext());
            LayoutParams params = new LayoutParams((int) (info.getWidth() * scale), (int) (info.getHeight() * scale));
            params.leftMargin = (int) (info.getX() * scale);
            params.topMargin = (int) (info.getY() * scale);
            addView(imageView, params);
            imageView.loadImage(info.getPicPath());
        }
        // Example: three grid rows of 300 at scale 1.8 give a minimum height of 1620.
        setMinimumHeight((int) (height * scale));
    }
}
