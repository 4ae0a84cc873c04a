package com.wangjing.imageloader;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image loading as the older screens call it; hands on to ImageLoader.
 */
public class ImageLoaderHelper {

    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        ImageLoader.loadImage(view, url, width, height);
    }
}
