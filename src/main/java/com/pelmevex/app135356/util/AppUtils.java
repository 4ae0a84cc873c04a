package com.pelmevex.app135356.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.pelmevex.app135356.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;

import router.UrlRouter;
import session.UserSession;

public class AppUtils {
    private static final int TYPE_THREAD = 1;
    private static final int TYPE_PAI = 2;
    private static final long FAST_CLICK_MS = 800;
    private static long lastClickTime;

    /** True when this click follows the last accepted one within FAST_CLICK_MS (the click is then ignored). */
    public static boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void resetFastClick() {
        lastClickTime = 0;
    }

    /**
     * A link becomes an Intent through the app's router (UrlRouter); null when there is nothing
     * to start (no route, or the route acted itself).
     */
    public static Intent createUrlIntent(Context context, String url, Bundle bundle) {
        return UrlRouter.INSTANCE.route(context, url, bundle);
    }

    public static Intent getJumpIntent(Context context, String module, Bundle bundle) {
        return createUrlIntent(context, module, bundle);
    }

    /** Opens the module's link; returns 1 when a screen was started, 0 otherwise. */
    public static int jump(Context context, String module, Boolean enterPoster) {
        Bundle bundle = null;
        if (enterPoster != null) {
            bundle = new Bundle();
            bundle.putBoolean("enterPoster", enterPoster);
        }
        return start(context, createUrlIntent(context, module, bundle)) ? 1 : 0;
    }

    public static void jumpWithAnim(Context context, String module, int animEnter, int animExit) {
        if (start(context, createUrlIntent(context, module, null)) && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(animEnter, animExit);
        }
    }

    /** objectType 1 is a forum thread, 2 a Pai post; anything else opens path as a link. */
    public static void toTypeIntent(Context context, int objectType, String id, String referId, String title, int page, String path) {
        Intent intent;
        if (objectType == TYPE_THREAD) {
            intent = new Intent(context, SystemPostActivity.class);
            intent.putExtra("tid", id);
            intent.putExtra("reply_id", referId);
            intent.putExtra("target_page", page);
        } else if (objectType == TYPE_PAI) {
            intent = new Intent(context, PaiDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("reply_id", referId);
            intent.putExtra("pagettitle", title);
        } else {
            intent = createUrlIntent(context, path, null);
        }
        start(context, intent);
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, false);
    }

    public static void openDirect(Context context, String direct, boolean needLogin) {
        openUrl(context, direct, needLogin);
    }

    public static void openUrl(Context context, String url, boolean needLogin) {
        openUrl(context, url, needLogin, null, false);
    }

    /**
     * With needLogin, a logged-out user gets the login screen instead. With withMainTab, the main
     * screen is put under the opened screen when it is not running.
     */
    public static void openUrl(Context context, String url, boolean needLogin, Bundle bundle, boolean withMainTab) {
        if (needLogin && !UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(context);
            return;
        }
        Intent intent = createUrlIntent(context, url, bundle);
        if (intent == null) {
            return;
        }
        if (withMainTab) {
            NavigationHelper.startMainTabWith(context, intent);
        } else {
            start(context, intent);
        }
    }

    /** Opens a page by its link, as openUrl. */
    public static void openPage(Context context, String url, boolean needLogin) {
        openUrl(context, url, needLogin);
    }

    /** Opens a page the site configured (a link), as openUrl. */
    public static void openTargetPage(Context context, String target, boolean needLogin) {
        openUrl(context, target, needLogin);
    }

    /** Opens the forum picker to publish in; sid is the classify the post goes to. */
    public static void selectForumToPublish(Context context, int sid) {
        Intent intent = new Intent(context, ForumPublishSelectActivity.class);
        intent.putExtra("sid", sid);
        start(context, intent);
    }

    public static void openLink(Context context, String url, boolean needLogin) {
        openUrl(context, url, needLogin);
    }

    public static void openScheme(Context context, String url, boolean needLogin) {
        openUrl(context, url, needLogin);
    }

    private static boolean start(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.getComponent() == null && intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static int getUserId() {
        return UserSession.getInstance().getUid();
    }

    public static String getChannel() {
        Context context = ActivityUtils.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    private static PackageInfo packageInfo() {
        Context context = ActivityUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return (int) packageInfo().getLongVersionCode();
    }

    public static String getAppVersion() {
        return packageInfo().versionName;
    }

    public static String getDeviceId() {
        Context context = ActivityUtils.getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A boolean resource of the app (a build-time switch such as R.bool.pl_basic). */
    public static String getString(int resId) {
        return ActivityUtils.getAppContext().getString(resId);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return com.wangjing.utilslibrary.PackageInstallChecker.isInstalled(context, packageName);
    }

    /** A boolean or a "true"/"false" string resource (the site switches such as R.string.has_qq). */
    public static boolean getBoolean(int resId) {
        android.util.TypedValue value = new android.util.TypedValue();
        ActivityUtils.getAppContext().getResources().getValue(resId, value, true);
        if (value.type == android.util.TypedValue.TYPE_STRING) {
            return Boolean.parseBoolean(String.valueOf(value.string));
        }
        return ActivityUtils.getAppContext().getResources().getBoolean(resId);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Activity activity) {
        return DensityUtils.getScreenWidth(activity);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    /** Whether the user may post in the scene (1: a forum thread): a phone is bound where the site asks one. */
    public static boolean canPost(Context context, int scene) {
        return com.qianfanyun.base.util.BindPhoneUtils.checkBindPhone(context, scene);
    }

    /** Makes the directory (and its parents) when it isn't there. */
    public static void prepareDir(String dir) {
        new java.io.File(dir).mkdirs();
    }

    /** True when signed in; otherwise opens the sign-in screen. */
    public static boolean checkLogin(Context context) {
        if (UserSession.getInstance().isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, com.pelmevex.app135356.activity.LoginActivity.class));
        return false;
    }

    public static int getScreenHeight(android.view.WindowManager windowManager) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return DensityUtils.getScreenHeight(activity);
    }

    /** Tells the media scanner about a saved file, so the gallery shows it. */
    public static void refreshGallery(Activity activity, String path) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(new java.io.File(path))));
    }
}
