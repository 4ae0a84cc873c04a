/*
 * Reports whether the running app was built debuggable, by testing the debuggable bit of its
 * application flags.
 */
package com.qianfanyun.base.wedgit;

import com.wangjing.utilslibrary.ActivityUtils;

import android.content.pm.ApplicationInfo;

/**
 * Logging is on in debuggable builds.
 */
public class LogSwitch {

    public static boolean isOpen() {
        return (ActivityUtils.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
