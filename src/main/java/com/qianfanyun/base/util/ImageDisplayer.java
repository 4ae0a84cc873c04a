package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows the image at a uri as it is.
 */
public class ImageDisplayer {

    public static final ImageDisplayer INSTANCE = new ImageDisplayer();

    private ImageDisplayer() {
    }

    public void display(ImageView imageView, Uri uri) {
        image.ImageLoader.INSTANCE.loadUri(imageView, uri, new image.ImageOptions.Builder().build());
    }
}
