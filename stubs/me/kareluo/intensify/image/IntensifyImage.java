/*
 * Stand-in for Intensify Image (me.kareluo.intensify:image, not served): the large-image view's listeners.
 */
package me.kareluo.intensify.image;

public interface IntensifyImage {

    interface OnSingleTapListener {
        /** inside: the tap was on the image. */
        void onSingleTap(boolean inside);
    }

    interface OnLongPressListener {
        void onLongPress(boolean inside);
    }
}
