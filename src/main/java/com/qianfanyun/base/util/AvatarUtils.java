/*
 * Singleton that hands a uri to AvatarLoader.INSTANCE.loadAvatar, which loads it circle-cropped
 * without setting a default avatar.
 */
package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Avatar display.
 */
public class AvatarUtils {

    public static final AvatarUtils INSTANCE = new AvatarUtils();

    private AvatarUtils() {
    }

    public void loadAvatar(ImageView imageView, Uri uri) {
        AvatarLoader.INSTANCE.loadAvatar(imageView, uri);
    }
}
