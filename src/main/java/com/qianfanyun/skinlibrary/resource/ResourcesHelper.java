/*
 * Keeps the skin APK's Resources and package name in static fields shared by every caller and
 * guarded by the class lock through synchronized methods. loadResource must run before a skin can
 * be seen. Until then, and after any failed load, getResources and getSkinDrawableByAppResId fall
 * back to the app's own resources.
 */
package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Loads the resources of the downloaded skin package; without one the app's own resources are
 * used.
 */
public class ResourcesHelper {

    private static Resources skinResources;
    private static String skinPackage;

    public static synchronized void loadResource(Context context) {
        // Clearing first means a missing or broken package leaves no stale skin behind from an
        // earlier load.
        skinResources = null;
        skinPackage = null;
        String path = SkinApkManager.getApkPath(context);
        if (!new File(path).exists()) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return;
        }
        // The archive info does not point at the file, so both source dirs are set to the APK path
        // for getResourcesForApplication to read from it.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        try {
            skinResources = pm.getResourcesForApplication(info.applicationInfo);
            skinPackage = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            skinResources = null;
        }
    }

    public static synchronized Resources getResources(Context context) {
        return skinResources != null ? skinResources : context.getResources();
    }

    /** The skin package's drawable of the same name as the app's resId; the app's own without a skin or such a drawable. */
    public static synchronized Drawable getSkinDrawableByAppResId(Context context, int resId) {
        if (skinResources != null) {
            Resources app = context.getResources();
            // Matches by entry name and type: the app's drawable icon_chat_like maps to the skin
            // package's drawable icon_chat_like. getIdentifier returns 0 when the skin has no such
            // drawable.
            int skinId = skinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackage);
            if (skinId != 0) {
                return skinResources.getDrawable(skinId, null);
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
