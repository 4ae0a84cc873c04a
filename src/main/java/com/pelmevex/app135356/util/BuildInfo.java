/*
 * Reports two facts about the installed app, read through the app context from ActivityUtils:
 * whether the build is debuggable, and the time the package was last installed or updated,
 * formatted as text.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.wangjing.utilslibrary.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuildInfo {

    public static String getBuildType() {
        Context context = ActivityUtils.getContext();
        // Tests the FLAG_DEBUGGABLE bit in the application flags, so any debuggable build reads
        // "debug".
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
    }

    /** When this build was installed or last updated on the device. */
    public static String getBuildTime() {
        Context context = ActivityUtils.getContext();
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            // Locale.CHINA keeps the digits and layout fixed whatever the device language is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for "time unknown" when the package manager cannot find this
            // package.
            return "";
        }
    }
}
