/*
 * Static shortcut that hands a url to image.ImageLoader.INSTANCE.loadImage.
 */
package com.qianfanyun.base.util;

import android.widget.ImageView;

import image.ImageLoader;

public class ImageHelper {

    public static void loadImage(ImageView view, String url) {
        ImageLoader.INSTANCE.loadImage(view, url);
    }
}
