package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.File;

/**
 * Loads the resources of the downloaded skin package; without one the app's own resources are
 * used.
 */
public class ResourcesHelper {

    private static Resources skinResources;

    public static synchronized void loadResource(Context context) {
        skinResources = null;
        String path = SkinApkManager.getApkPath(context);
        if (!new File(path).exists()) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        try {
            skinResources = pm.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            skinResources = null;
        }
    }

    public static synchronized Resources getResources(Context context) {
        return skinResources != null ? skinResources : context.getResources();
    }
}
