/*
 * Hands image loading on to image.ImageLoader.INSTANCE through one shared instance. loadImage does
 * exactly what displayImage does, because it simply calls it.
 */
package com.pelmevex.app135356.base;

import android.widget.ImageView;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, String url) {
        image.ImageLoader.INSTANCE.loadImage(view, url);
    }

    public void loadImage(ImageView view, String url) {
        displayImage(view, url);
    }
}
