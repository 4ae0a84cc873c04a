package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The site's secret key, the left and right halves from the app's resources.
 */
public class SecretKeyUtils {

    public static String getSecretKey() {
        android.content.Context context = ActivityUtils.getAppContext();
        android.content.res.Resources res = context.getResources();
        String pkg = context.getPackageName();
        int left = res.getIdentifier("app_private_key_left", "string", pkg);
        int right = res.getIdentifier("app_private_key_right", "string", pkg);
        return (left == 0 ? "" : res.getString(left)) + (right == 0 ? "" : res.getString(right));
    }
}
