/*
 * Decides whether one-click login can be offered and opens the find-password screen.
 * isOneClickAvailable checks three conditions in order and stops at the first that fails. The
 * other public methods only delegate to it or to startForgetPassword and give the same result.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

/**
 * One-click login needs the site to allow it, a SIM card and mobile data.
 */
public class OneClickUtils {

    public static boolean isOneClickAvailable(Context context) {
        // Any register type other than 2 ends the check before the phone services are asked.
        if (BaseSettingUtils.getInstance().getRegisterType() != 2) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no capabilities for the active network, counts as no
        // mobile data.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isOneClickLoginEnabled(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean isAvailable(Activity activity) {
        return isOneClickAvailable(activity);
    }

    /** Opens the app's find-password screen. */
    public static void startForgetPassword(Context context) {
        // Explicit component built from the package name: for package a.b the target is
        // a.b.activity.Setting.FindPasswordActivity, and startActivity throws
        // ActivityNotFoundException if no activity has that name.
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".activity.Setting.FindPasswordActivity"));
    }

    public static void openFindPassword(Context context) {
        startForgetPassword(context);
    }

    public static void openForgetPassword(Activity activity) {
        startForgetPassword(activity);
    }

    public static void jumpToFindPassword(Activity activity) {
        startForgetPassword(activity);
    }
}
