package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import image.ImageLoader;
import image.ImageOptions;

/**
 * Shows a user's avatar, cropped to a circle.
 */
public class AvatarLoader {

    public static final AvatarLoader INSTANCE = new AvatarLoader();

    private AvatarLoader() {
    }

    /** The avatar at url (a site path or address), the default avatar while none has come. */
    public void load(ImageView imageView, String url) {
        imageView.setImageResource(com.pelmevex.app135356.R.mipmap.icon_default_avatar);
        if (url != null && !url.isEmpty() && !"null".equals(url)) {
            loadAvatar(imageView, Uri.parse(url));
        }
    }

    public void loadAvatar(ImageView imageView, Uri uri) {
        ImageOptions.Builder options = new ImageOptions.Builder();
        options.circleCrop = true;
        ImageLoader.INSTANCE.loadUri(imageView, uri, options.build());
    }
}
