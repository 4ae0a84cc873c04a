/*
 * Builds a URL string from a scheme, a host and query parameters with Uri.Builder, through the
 * shared INSTANCE.
 */
package com.wangjing.utilslibrary;

import android.net.Uri;

import java.util.Map;

public class RouteUtils {
    public static final RouteUtils INSTANCE = new RouteUtils();

    private RouteUtils() {
    }

    public String buildUrl(String scheme, String host, Map<?, ?> params) {
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host);
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Keys and values go through String.valueOf, so a null value becomes "null".
                // Uri.Builder encodes each one.
                builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
