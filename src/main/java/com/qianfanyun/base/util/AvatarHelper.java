/*
 * Singleton that passes an image view and url straight to AvatarLoader.INSTANCE.load, which sets
 * the default avatar first.
 */
package com.qianfanyun.base.util;

import android.widget.ImageView;

/**
 * Shows a user's avatar (as AvatarLoader).
 */
public class AvatarHelper {

    public static final AvatarHelper INSTANCE = new AvatarHelper();

    private AvatarHelper() {
    }

    public void loadAvatar(ImageView imageView, String url) {
        AvatarLoader.INSTANCE.load(imageView, url);
    }
}
