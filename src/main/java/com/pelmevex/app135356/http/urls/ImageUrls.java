/*
 * Builds absolute addresses for image endpoints by putting the configured host in front of a
 * relative path.
 */
package com.pelmevex.app135356.http.urls;

import config.HostConfig;

public class ImageUrls {

    /** The picture verify code of the current session. */
    public static final String PIC_CODE = "user/pic-code";
    /**
     * An alias of PIC_CODE, resolving to the same path.
     */
    public static final String VERIFY_CODE_IMAGE = PIC_CODE;

    public static String getFullUrl(String path) {
        return HostConfig.getHost() + path;
    }

    public static String buildUrl(String path) {
        return getFullUrl(path);
    }
}
