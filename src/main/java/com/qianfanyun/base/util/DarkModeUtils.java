/*
 * Tells whether the app's current configuration is night mode by masking uiMode; an undefined
 * night mode counts as not dark.
 */
package com.qianfanyun.base.util;

import android.content.res.Configuration;

import com.wangjing.utilslibrary.ActivityUtils;

public class DarkModeUtils {

    public static boolean isDarkMode() {
        int mode = ActivityUtils.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
