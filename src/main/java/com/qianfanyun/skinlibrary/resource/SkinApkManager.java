/*
 * Fixes the skin package's location as skin/skin.apk under the app's private files dir, the path
 * ResourcesHelper loads from and deleteApk removes.
 */
package com.qianfanyun.skinlibrary.resource;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded skin package is kept.
 */
public class SkinApkManager {

    public static String getApkPath(Context context) {
        return new File(new File(context.getFilesDir(), "skin"), "skin.apk").getAbsolutePath();
    }

    public static boolean deleteApk(Context context) {
        File apk = new File(getApkPath(context));
        // Gives true when no file is there or the delete succeeds, and false only when an existing
        // file could not be deleted.
        return !apk.exists() || apk.delete();
    }
}
