/*
 * Static navigation helpers that build Intents and start screens: web pages, login and
 * registration, chat, publishing, channels, posts, and system viewers for files and the app store.
 * Most URL-based routes end in openUrl, which turns the address into an Intent through
 * AppUtils.createUrlIntent and starts it in a new task. Several methods read shared singletons
 * (the base settings, the user session and the current activity) to pick a target, and many are
 * plain aliases of others. openClearWalletPage waits for base settings to load before it reads its
 * URL.
 */
package com.pelmevex.app135356.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;

import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.activity.ChannelActivity;
import com.pelmevex.app135356.activity.Chat.ChatActivity;
import com.pelmevex.app135356.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app135356.activity.Forum.Forum_AllActivity;
import com.pelmevex.app135356.activity.Forum.SystemPostActivity;
import com.pelmevex.app135356.activity.LoginActivity;
import com.pelmevex.app135356.activity.My.SelectContactsActivity;
import com.pelmevex.app135356.activity.Pai.PaiDetailActivity;
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity;
import com.pelmevex.app135356.activity.ActivityLauncher;
import com.pelmevex.app135356.activity.login.OneClickRegisterActivity;
import com.pelmevex.app135356.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app135356.activity.login.RegistUserInfoActivity;
import com.pelmevex.app135356.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app135356.base.retrofit.HostManager;
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.business.photo.OnResultCallbackListener;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.OneClickUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.PermissionUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.List;

import config.HostConfig;
import network.ApiClient;
import codec.Base64Utils;
import dialog.DialogFactory;
import log.Logger;
import session.UserSession;

public class NavigationHelper {
    /**
     * Opens the clear-wallet URL with show_clear_wallet_notice set. If base settings are not
     * loaded yet, it shows a spinner, requests them, and opens the page only after a successful
     * reply.
     */
    public static void openClearWalletPage(final Context context) {
        Logger.log("timeout----->" + ApiClient.getInstance().getClient().callTimeoutMillis());
        BaseSettingUtils instance = BaseSettingUtils.getInstance();
        // When settings are already loaded, the page opens at once with no dialog. The callback
        // below builds the same bundle for the delayed case, and on failure it shows only a toast.
        if (instance.isBaseSettingLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_clear_wallet_notice", true);
            NavigationHelper.openUrl(context, BaseSettingUtils.getInstance().getClearWalletUrl(), bundle);
        } else {
            final ProgressDialog progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show_clear_wallet_notice", true);
                        NavigationHelper.openUrl(context, BaseSettingUtils.getInstance().getClearWalletUrl(), bundle);
                    } else {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Opens the contact picker with the caller's tag and cursor_index extras, then slides it in
     * from the bottom.
     */
    public static void openSelectContacts(Context context, String tag, int cursor_index) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("cursor_index", cursor_index);
        context.startActivity(intent);
        Activity activity = ActivityUtils.getCurrentActivity();
        // The transition is set right after startActivity, which is when overridePendingTransition
        // applies. A value of 0 means no exit animation for the screen underneath, and the call
        // runs only when a current activity exists.
        if (activity != null) {
            ActivityUtils.activityStack.getTopActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    public static Intent createPickFileIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Shows a non-cancelable two-button dialog whose confirm button opens this app's system
     * settings page. Both buttons dismiss it.
     */
    public static void showGoSettingsDialog(final Activity activity, String message) {
        // A null or finishing activity cannot host a dialog, so nothing is shown in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Custom2btnDialog dialog = new Custom2btnDialog(activity);
        dialog.setCancelable(false);
        dialog.showInfo(message, "去设置", "取消");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils permissionUtils = new PermissionUtils(activity);
                permissionUtils.goToAppSettings();
                dialog.dismiss();
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * URLs containing gominiprogram first bring up the main tab with no extra screen and are
     * passed to AppUtils.createUrlIntent 500 ms later. Any other URL becomes an Intent at once and
     * is launched through startMainTabWith.
     */
    public static void openMiniProgramOrPage(final Activity activity, final String url, final Bundle bundle) {
        if (url.contains("gominiprogram")) {
            startMainTabWith(activity, null);
            // new Handler() uses the calling thread's looper, so this path must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.createUrlIntent(activity, url, bundle);
                }
            }, 500);
        } else {
            startMainTabWith(activity, AppUtils.createUrlIntent(activity, url, bundle));
        }
    }

    /**
     * If MainTabActivity is alive, the intent is started as is and a null intent does nothing.
     * Otherwise a non-null intent starts in a new task together with the parent activities
     * declared for it, and a null intent just starts MainTabActivity in a new task.
     */
    public static void startMainTabWith(Context context, Intent intent) {
        if (ActivityUtils.isActivityAlive(MainTabActivity.class)) {
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TaskStackBuilder
                        .create(context).addNextIntentWithParentStack(intent).startActivities();
            } else {
                Intent homeIntent = new Intent(context, MainTabActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(homeIntent);
            }
        }
    }

    /**
     * Starts the intents as one task stack in array order, so the last one ends on top. Each
     * intent is changed in place to carry FLAG_ACTIVITY_NEW_TASK. A null or empty array does
     * nothing.
     */
    public static void startActivitiesWithStack(Context context, Intent[] intents) {
        if (intents != null && intents.length > 0) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                taskStackBuilder.addNextIntent(intent);
            }
            taskStackBuilder.startActivities();
        }
    }

    public static void openImageFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void openVideoFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static String getAppNamePinyinPrefix(String suffix) {
        return ResourceUtils.getString(R.string.app_name_pinyin) + suffix;
    }

    /**
     * The id is stored as text, so a null id becomes the string null. Bundle extras are merged
     * afterwards and overwrite cid if the bundle has that key.
     */
    public static Intent createChannelIntent(Context context, String channelId, Bundle bundle) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("cid", "" + channelId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Built on the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start it from a
     * non-activity context.
     */
    public static Intent createForumIntent(String channelName) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), Forum_AllActivity.class);
        intent.putExtra("pagettitle", channelName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * scenario is added only when keepScenario is true, so otherwise the receiver finds no
     * scenario extra. id, reply_id and title are stored as text, while toComment is passed through
     * unchanged and may be null.
     */
    public static Intent createPaiDetailIntent(String id, String replyId, String scenario, boolean keepScenario, String title, String toComment) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), PaiDetailActivity.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("reply_id", "" + replyId);
        if (keepScenario) {
            intent.putExtra("scenario", "" + scenario);
        }
        intent.putExtra("pagettitle", "" + title);
        intent.putExtra("toComment", toComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts from the content extra. When the activity was opened with ACTION_VIEW and its data
     * URI has a non-empty content query parameter, that value wins. For example, a VIEW launch
     * with ?content=hi returns hi even if an extra exists, while an empty parameter keeps the
     * extra.
     */
    public static String getSharedContent(Activity activity) {
        String content = activity.getIntent().getStringExtra("content");
        if (Intent.ACTION_VIEW.equals(activity.getIntent().getAction())) {
            Uri uri = activity.getIntent().getData();
            if (uri != null) {
                String uriContent = uri.getQueryParameter("content");
                if (!TextUtils.isEmpty(uriContent)) {
                    content = uriContent;
                }
            }
        }
        Logger.log("zhangsan: content-->" + content);
        return content;
    }

    /**
     * Returns the decoded content query value, or null when the parameter is absent.
     */
    public static String getContentParam(Uri uri) {
        return uri.getQueryParameter("content");
    }

    /**
     * toComment becomes a boolean that is true only for the exact text 1; values such as true or
     * null give false.
     */
    public static Intent createSystemPostIntent(String tid, String replyId, String toComment) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), SystemPostActivity.class);
        intent.putExtra("tid", "" + tid);
        intent.putExtra("reply_id", "" + replyId);
        intent.putExtra("toComment", "1".equals(toComment));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns null for an empty URL, so callers must check before starting it. Bundle extras are
     * merged after url and can overwrite it.
     */
    public static Intent createWebviewIntent(Context context, String url, Bundle bundle) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", "" + url);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Builds a webview intent from deep-link query parameters. animate and isHome default to false
     * when absent, and getBooleanQueryParameter treats false and 0 as false and any other value as
     * true.
     */
    public static Intent createWebviewIntentFromUri(Uri uri) {
        String model = uri.getQueryParameter("model");
        String type = uri.getQueryParameter("type");
        boolean animate = uri.getBooleanQueryParameter("animate", false);
        boolean isHome = uri.getBooleanQueryParameter("isHome", false);
        String url = uri.getQueryParameter("url");
        String url_base64 = uri.getQueryParameter("url_base64");

        // url_base64 is decoded only when url is missing or empty. The decoded bytes become a
        // String in the platform default charset.
        if (TextUtils.isEmpty(url)) {
            byte[] bytes = Base64Utils.decode(url_base64);
            url = new String(bytes);
        }
        Intent intent = new Intent(ActivityUtils.getAppContext(), SystemWebviewActivity.class);
        intent.putExtra("model", "" + model);
        intent.putExtra("type", type);
        intent.putExtra("url", "" + url);
        intent.putExtra("animate", animate);
        intent.putExtra("isHome", isHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts login from the application context, so it works without an activity but needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openLoginPage() {
        Intent intent = new Intent(ActivityUtils.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getAppContext().startActivity(intent);
    }

    public static void noOp() {

    }

    public static void openChat(Context context, int chatWithId, String nickName, String headPicName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", "" + chatWithId);
        intent.putExtra("nickname", nickName);
        intent.putExtra("headimagename", headPicName);
        context.startActivity(intent);
    }

    /**
     * Opens a fixed external disclaimer page with webview_from_mianze_notice set, the same flag
     * that the privacy, service agreement and SDK instruction pages pass.
     */
    public static void openDisclaimer(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        openUrl(context, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", bundle);
    }

    /**
     * toLogin and goLogin delegate here through ActivityLauncher with the caller's context.
     * jumpToLogin and goLoginFromCurrent go through openLoginPage on the application context
     * instead.
     */
    public static void openLoginActivity(Context context) {
        ActivityLauncher.start(context, LoginActivity.class);
    }

    public static void toLogin(Context context) {
        openLoginActivity(context);
    }

    public static void goLogin(Context context) {
        openLoginActivity(context);
    }

    public static void openLink(Context context, String url, Bundle bundle) {
        openUrl(context, url, bundle);
    }

    public static void jumpToLogin() {
        openLoginPage();
    }

    public static void goLoginFromCurrent() {
        openLoginPage();
    }

    public static void goRegister(Context context) {
        openRegisterPage(context);
    }

    /**
     * The address is HostManager.HOST followed directly by the privacy_policy string with no
     * separator inserted, so the resource must be a path that fits right after the host.
     */
    public static void openPrivacyPolicy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        openUrl(context, HostManager.HOST + context.getString(R.string.privacy_policy), bundle);
    }

    public static void openPublishPage(Activity activity) {
        openPaiPublish(activity, null);
    }

    /**
     * A logged-out user is sent to login. A logged-in user must pass the phone binding check and
     * then the face-auth limit check, and either one can stop the call. Only then does a picker
     * open for up to 9 items without the camera.
     */
    public static void openPaiPublish(final Activity activity, Bundle bundle) {
        boolean isLogin = UserSession.getInstance().isLogin();
        if (isLogin) {
            if (!BindPhoneUtils.checkBindPhone(activity, 2)) { //绑定手机
                return;
            }
            if (activity != null) {
                if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                    return;
                }
                PictureSelector.create().mediaType(-1).maxSelectNum(9).showCamera(false).forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        Intent intent = new Intent(activity, PaiPublishActivity.class);
                        // The list travels as a Serializable extra under BEFORESELECTLIST, so the
                        // runtime list must be serializable for the cast and the Intent to work.
                        intent.putExtra("BEFORESELECTLIST", (Serializable) result);
                        activity.startActivity(intent);
                    }
                });
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

    }

    /**
     * The address comes from the remote config's copywriting settings. An empty value is passed on
     * unchanged, and openUrl then opens nothing.
     */
    public static void openServiceAgreement(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // URI.resolve keeps an absolute address as is. URI.create throws IllegalArgumentException
        // if the host string is not a valid URI.
        String agreement = ConfigProvider.getInstance(context).getConfig().getOther_setting().getCopywriting().getService_provision_content();
        // A relative address is a page of the site: it resolves against the app's host.
        openUrl(context, StringUtils.isEmpty(agreement) ? agreement : URI.create(HostConfig.getHost()).resolve(agreement).toString(), bundle);
    }

    /**
     * Waits 1000 ms, then shows a confirm dialog on whichever activity is current at that moment.
     * If no app can handle the URL, the ActivityNotFoundException is caught and a toast says the
     * app is not installed.
     */
    public static void showLeaveAppDialog(final String appName, final String url) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getCurrentActivity());
                dialog.showInfo("即将离开" + ResourceUtils.getString(R.string.app_name) + "，前往\"" + appName + "\"", "允许", "取消");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ActivityUtils.getCurrentActivity().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(ActivityUtils.getCurrentActivity(), appName + "app未安装", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, 1000);

    }

    public static void openSdkInstruction(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        openUrl(context, HostManager.HOST + "wap/download/third-party-sdk-instruction", bundle);
    }

    public static void openWebPage(Context context, String content) {
        openUrl(context, content, null);
    }

    /**
     * Every URL route ends here. An empty URL, or a null intent from AppUtils.createUrlIntent,
     * opens nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page.
     */
    public static void openUrl(Context context, String url, Bundle bundle) {

        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = AppUtils.createUrlIntent(context, url, bundle);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens this package's store page through a market URI. It returns false if starting the page
     * throws, for example when no store app handles the URI, and true otherwise.
     */
    public static Boolean openAppMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static void openRedPacketDetail(Context context, int red_packet_id) {
        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
        intent.putExtra("pid", red_packet_id);
        context.startActivity(intent);
    }

    /**
     * Register types 1 and 2 go to the phone flow: one-click registration when OneClickUtils
     * reports it available, otherwise the phone-verification screen. Any other type opens the user
     * info form with canStPrivacy set.
     */
    public static void openRegisterPage(Context context) {
        BaseSettingUtils baseSettingUtils = BaseSettingUtils.getInstance();
        if (baseSettingUtils.getRegisterType() == 2 || baseSettingUtils.getRegisterType() == 1) {
            if (OneClickUtils.isOneClickAvailable(context)) {
                ActivityLauncher.start(context, OneClickRegisterActivity.class);
            } else {
                ActivityLauncher.start(context, RegistIdentifyPhoneActivity.class);
            }
        } else {
            context.startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * Logged-out users go to login. With chat limit type 1, only the limit tip is toasted;
     * otherwise the recent chat list opens with the share entity attached.
     */
    public static void openRecentChat(Context context, ShareEntity entity) {
        boolean isLogin = UserSession.getInstance().isLogin();
        if (!isLogin) {
            ActivityLauncher.start(context, LoginActivity.class);
        } else {
            if (BaseSettingUtils.getInstance().getChatLimitType() == 1) {
                Toast.makeText(context, "" + BaseSettingUtils.getInstance().getChatLimitTip(), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, ChatRecentlyActivity.class);
                intent.putExtra("entity", entity);
                context.startActivity(intent);
            }
        }
    }

    /**
     * jumpToRegister, jumpToService, openServiceTerms, openUserAgreement and jumpToPrivacy are
     * plain aliases of the register, service agreement and privacy routes.
     */
    public static void jumpToRegister(Context context) {
        openRegisterPage(context);
    }

    public static void jumpToService(Context context) {
        openServiceAgreement(context);
    }

    public static void openServiceTerms(Context context) {
        openServiceAgreement(context);
    }

    public static void openUserAgreement(Context context) {
        openServiceAgreement(context);
    }

    public static void jumpToPrivacy(Context context) {
        openPrivacyPolicy(context);
    }
}
