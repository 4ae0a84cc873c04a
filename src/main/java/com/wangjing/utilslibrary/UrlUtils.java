package com.wangjing.utilslibrary;

import android.webkit.URLUtil;

/**
 * Checks whether a string is an http or https URL with URLUtil.isNetworkUrl, reached through the
 * Companion instance.
 */
public class UrlUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public boolean isValid(String url) {
            return URLUtil.isNetworkUrl(url);
        }
    }
}
