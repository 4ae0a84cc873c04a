package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

public class ImageUtils {

    /** Loads the image at uri into view, showing placeholder while it loads and when it fails. */
    public static void loadUri(ImageView view, Uri uri, int placeholder) {
        ImageLoader.INSTANCE.loadUri(view, uri, placeholder);
    }
}
