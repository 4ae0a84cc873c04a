package com.qianfanyun.base.util;

/**
 * The skin the site dresses the app in. A dark skin tints the detail pages' bottom icons white; this build
 * carries the default (light) skin only.
 */
public class SkinUtils {

    private static boolean darkSkin;

    public static boolean isTintEnabled() {
        return darkSkin;
    }
}
