/*
 * Holds app-wide settings in mutable static fields. init copies the build values in and derives
 * the user agent, screen size and working directory paths from the running Application; setup then
 * creates those directories. getContext reaches the Application by reflection. Call init before
 * setup or before reading any derived field, since until then those fields are null or 0.
 */
package config;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

public class AppConfig {

    public static String appNamePinyin;
    public static String appName;
    public static String paiName;
    public static String forumName;
    public static String versionName;
    /**
     * init copies siteId into appId, BUILD_ID and SITE_ID, so all four hold the same value.
     */
    public static int siteId;
    public static int appId;
    public static int BUILD_ID;
    public static int SITE_ID;
    public static String versionCode;
    public static String branch;
    public static String commtid;
    public static String innerVersion;
    public static String packageName;
    public static String HOST;
    /**
     * showFindPassword and showForgetPassword both take init's hasFindPassword argument.
     */
    public static boolean showFindPassword;
    public static boolean showForgetPassword;
    public static int im;
    public static String forumKey;
    public static String uploadKey;
    public static String privateKeyLeft;
    public static String privateKeyRight;
    public static String wxAppId;
    public static int iconRes;
    public static boolean openGdt;
    public static int styleId;
    public static String buildType;
    public static String buildTime;

    public static String userAgent;
    public static String USER_AGENT_SUFFIX;

    /**
     * Pixel sizes captured once in init; nothing in this class updates them after a rotation or
     * resize.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int displayWidth;
    public static int TAB_STYLE;
    /** The skin layout of a page whose site skin names none. */
    public static final int DEFAULT_SKIN_LAYOUT_ID = 0;

    /**
     * Every directory path built by init ends with the file separator, so a file name can be
     * appended directly.
     */
    public static String ROOT_DIR;
    public static String videoCacheDir;
    public static String VIDEO_DIR;
    public static String TEMP_DIR;
    public static String TEMP_IMAGE_PATH;
    public static String COMPRESS_DIR;
    public static String DOWNLOAD_DIR;
    public static String SAVE_IMAGE_DIR;
    public static String SHARE_IMAGE_DIR;

    public static void init(String appNamePinyin, String appName, String paiName, String forumName, String versionName,
                            int siteId, String versionCode, String branch, String commtid, String innerVersion,
                            String packageName, String host, boolean hasFindPassword, int im, String forumKey,
                            String uploadKey, String privateKeyLeft, String privateKeyRight, String wxAppId,
                            int iconRes, boolean openGdt, int styleId, String buildType, String buildTime) {
        AppConfig.appNamePinyin = appNamePinyin;
        AppConfig.appName = appName;
        AppConfig.paiName = paiName;
        AppConfig.forumName = forumName;
        AppConfig.versionName = versionName;
        AppConfig.siteId = siteId;
        AppConfig.appId = siteId;
        AppConfig.BUILD_ID = siteId;
        AppConfig.SITE_ID = siteId;
        AppConfig.versionCode = versionCode;
        AppConfig.branch = branch;
        AppConfig.commtid = commtid;
        AppConfig.innerVersion = innerVersion;
        AppConfig.packageName = packageName;
        AppConfig.HOST = host;
        AppConfig.showFindPassword = hasFindPassword;
        AppConfig.showForgetPassword = hasFindPassword;
        AppConfig.im = im;
        AppConfig.forumKey = forumKey;
        AppConfig.uploadKey = uploadKey;
        AppConfig.privateKeyLeft = privateKeyLeft;
        AppConfig.privateKeyRight = privateKeyRight;
        AppConfig.wxAppId = wxAppId;
        AppConfig.iconRes = iconRes;
        AppConfig.openGdt = openGdt;
        AppConfig.styleId = styleId;
        AppConfig.buildType = buildType;
        AppConfig.buildTime = buildTime;

        // With appNamePinyin "abc" and versionName "1.2" the suffix is "abc/1.2". userAgent then
        // adds " (Android <release>; <model>)".
        USER_AGENT_SUFFIX = appNamePinyin + "/" + versionName;
        userAgent = USER_AGENT_SUFFIX + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // displayWidth holds the same pixel width as screenWidth.
        displayWidth = metrics.widthPixels;

        // App-specific external storage is preferred; when it is unavailable and null is returned,
        // the internal files directory is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        ROOT_DIR = root.getAbsolutePath() + File.separator;
        // The video cache sits under the app's cache directory rather than ROOT_DIR, so the system
        // may clear it.
        videoCacheDir = context.getCacheDir().getAbsolutePath() + File.separator + "video" + File.separator;
        VIDEO_DIR = ROOT_DIR + "video" + File.separator;
        TEMP_DIR = ROOT_DIR + "temp" + File.separator;
        // Ends in "image_" with no separator, so it is a file-name prefix inside TEMP_DIR rather
        // than a directory.
        TEMP_IMAGE_PATH = TEMP_DIR + "image_";
        COMPRESS_DIR = ROOT_DIR + "compress" + File.separator;
        DOWNLOAD_DIR = ROOT_DIR + "download" + File.separator;
        SAVE_IMAGE_DIR = ROOT_DIR + "save" + File.separator;
        SHARE_IMAGE_DIR = ROOT_DIR + "share" + File.separator;
    }

    /**
     * Creates the working directories named by init.
     */
    public static void setup() {
        // These paths are null until init has run. mkdirs also creates ROOT_DIR as a parent, and
        // its false result for directories that already exist is ignored.
        for (String dir : new String[]{videoCacheDir, VIDEO_DIR, TEMP_DIR, COMPRESS_DIR, DOWNLOAD_DIR, SAVE_IMAGE_DIR, SHARE_IMAGE_DIR}) {
            new File(dir).mkdirs();
        }
    }

    /**
     * The running Application, available before the app has stored any context of its own.
     */
    public static Context getContext() {
        try {
            // Any reflection failure is rethrown as an unchecked IllegalStateException.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
