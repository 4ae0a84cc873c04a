/*
 * Stand-in for Intensify Image (me.kareluo.intensify:image, not served): shows an image too large to decode whole.
 * The library draws it in tiles at the zoom shown; this stand-in decodes it once, down-sampled to at most twice the
 * screen's size, and shows it fitted in the view.
 */
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class IntensifyImageView extends AppCompatImageView {

    private final GestureDetector detector;
    private IntensifyImage.OnSingleTapListener singleTapListener;
    private IntensifyImage.OnLongPressListener longPressListener;

    public IntensifyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap(inside(e));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onLongPress(inside(e));
                }
            }
        });
    }

    public void setOnSingleTapListener(IntensifyImage.OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setOnLongPressListener(IntensifyImage.OnLongPressListener listener) {
        longPressListener = listener;
    }

    public void setImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int limit = 2 * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    private boolean inside(MotionEvent e) {
        if (getDrawable() == null) {
            return false;
        }
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect.contains(e.getX(), e.getY());
    }

    /**
     * Only single taps and long presses are handled here. The library's view also pans and zooms
     * the image by touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
