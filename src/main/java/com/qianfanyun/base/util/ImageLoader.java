/*
 * Glide-backed image loading singleton; INSTANCE, loader and instance name the same object. Each
 * method starts a Glide request tied to the target view, from a url or a Uri.
 */
package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader loader = INSTANCE;
    public static final ImageLoader instance = INSTANCE;

    private ImageLoader() {
    }

    public void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void display(ImageView imageView, String url) {
        load(imageView, url);
    }

    public void display(ImageView imageView, Uri uri) {
        loadImage(imageView, uri);
    }

    public void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    public void loadUri(ImageView imageView, Uri uri, int placeholder) {
        // One resource serves as both placeholder and error image, so a failed load looks like a
        // pending one.
        Glide.with(imageView).load(uri).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
