package com.pelmevex.app135356.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import config.HostConfig;

public class AvatarLoader {

    /** A site-relative image path becomes an address on the site's host; full and scheme-relative addresses stay. */
    public static String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.isEmpty()) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return HostConfig.getHost() + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static void load(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    /** Shows the user's avatar (a site-relative path or an address). */
    public static void loadAvatar(android.content.Context context, SimpleDraweeView view, String url) {
        load(view, Uri.parse(resolveUrl(url)));
    }
}
