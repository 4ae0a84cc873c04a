package com.wangjing.utilslibrary;

/** The site's switches for sign-in platforms, kept as boolean string resources ("true"/"false"). */
public class PlatformConfigUtils {

    public static boolean isEnabled(int resId) {
        return ResourceUtils.getBoolean(resId);
    }
}
