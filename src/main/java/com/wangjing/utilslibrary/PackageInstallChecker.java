/*
 * Asks the system whether this app may post notifications and whether a given package is
 * installed.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

public class PackageInstallChecker {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests only basic package info. NameNotFoundException is the not-installed
            // signal and is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
