/*
 * init reads the extras, picks one of two top bars, builds the WebView and, unless the url is
 * empty, configures it for whichever engine WebViewChecker reports: X5 or the platform WebView.
 * Both branches forward to the same private handlers for progress, titles, errors, link routing,
 * SSL errors and full-screen video, and both serve requests from the offline folder after posting
 * a cookie sync. Share, refresh, menu and close requests from the page arrive as bus events and
 * act only when their tag matches webviewTag. onDestroy undoes the bus registration and destroys
 * the WebView.
 */
package com.pelmevex.app135356.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.binding.webview.DelegateBottomReplayComponent;
import com.pelmevex.app135356.MainTabActivity;
import com.pelmevex.app135356.MyApplication;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.WebAppInterface;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.AppUtils;
import com.pelmevex.app135356.util.NavigationHelper;
import com.pelmevex.app135356.weboffonline.OfflineWebResources;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareUtils;
import com.qianfanyun.base.util.WebSettingUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.utilslibrary.DensityUtils;

import butterknife.ButterKnife;
import config.AppConfig;
import jsbridge.JsBridgeUtils;
import jsbridge.WebViewChecker;
import session.UserSession;
import systemcallback.SystemChromeCallback;
import systemcallback.SystemRequestInterceptor;
import systemcallback.SystemUrlLoadingHandler;
import webevent.CloseWebEvent;
import webview.IWebView;
import webview.WebviewBuilder;
import x5callback.X5ChromeCallback;
import x5callback.X5RequestInterceptor;
import x5callback.X5UrlLoadingHandler;

/**
 * The app's web page screen. Extras: "url" (the page), "title" (shown until the page names its
 * own), "model" ("1": the mini-program bar with its capsule of refresh, share and close), "type",
 * "isHome" (closing goes to the main screen), "animate", "hide_share". The page reaches the screen
 * through the bridge registered as "QFNew"/"QFH5" (WebAppInterface); its calls come back as bus
 * events tagged with this screen's tag.
 */
public class SystemWebviewActivity extends BaseActivity {
    /**
     * Only this value picks the mini-program bar; any other model, null included, gives the
     * classify bar.
     */
    private static final String MODEL_MINI_PROGRAM = "1";

    public LinearLayout ll_main;
    public LinearLayout ll_topbar;
    public LinearLayout ll_share_and_close;
    public View view_line;
    public ImageView backIv_miniProgram;
    public ImageView backIv_classify;
    public TextView title_miniProgram;
    public TextView title_classify;
    public ImageView refleshIv_miniProgram;
    public ImageView deleteIv_miniProgram;
    public ImageView shareIv_miniProgram;
    public ImageView closeIv_miniProgram;
    public ImageView refleshIv_classify;
    public ImageView deleteIv_classify;
    public ImageView shareIv_classify;
    public ImageView closeIv_classify;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public FrameLayout frame_full_video;
    public Toolbar toolbarMiniProgram;
    public DelegateBottomReplayComponent bottom_replay_component;
    public RelativeLayout backRl_miniProgram;
    public RelativeLayout backRl_classify;
    public RelativeLayout rlRefresh;
    public Toolbar toolbar_lassify;
    public RelativeLayout rel_top_refresh;
    public RelativeLayout icon_share;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;

    public String url;
    /**
     * Identifies this screen's page in bus events; every onEvent handler drops events whose tag
     * differs.
     */
    public String webviewTag;
    public IWebView webView;
    /**
     * The title from the extras; while it is non-empty, titles the page reports are ignored.
     */
    private String pageTitle;
    private boolean isHome;
    /**
     * The title view of whichever top bar is visible, chosen in initTopbar.
     */
    private TextView titleView;
    /**
     * Share details the page set through the bridge; while they are null, share falls back to the
     * shown title and the current url.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareImage;
    private String shareDescription;
    /**
     * Name of the page's callback that receives a share error, set together with the share info.
     */
    private String shareFunctionName;
    /**
     * Non-null only while a video is full screen; running it tells the engine to leave full
     * screen, and back presses run it first.
     */
    private Runnable hideFullVideo;

    public static void jump(Context context, String url) {
        // Plain open: no title, not home, no animation, share shown, type 0, no login check,
        // classify bar.
        jump(context, url, "", false, false, false, 0, false, "");
    }

    /**
     * Opens url; with needLogin a logged-out user gets the login screen instead.
     */
    public static void jump(Context context, String url, String title, boolean isHome, boolean animate,
                            boolean hideShare, int type, boolean needLogin, String model) {
        // The login check comes before any Intent is built, so after login the user is not taken
        // on to this page.
        if (needLogin && !UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(context);
            return;
        }
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isHome", isHome);
        intent.putExtra("animate", animate);
        intent.putExtra("hide_share", hideShare);
        // type travels as a string and is parsed back in init, where anything that is not a number
        // becomes 0.
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");
        isHome = intent.getBooleanExtra("isHome", false);
        if (intent.getBooleanExtra("animate", false)) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The tag is set before bus registration, so every handler has a tag to compare against.
        webviewTag = WebAppInterface.pageTag(this);
        MyApplication.getBus().register(this);
        // Points the offline lookup at its folder before any request can be intercepted.
        OfflineWebResources.INSTANCE.load(this);
        initTopbar(MODEL_MINI_PROGRAM.equals(intent.getStringExtra("model")), intent.getBooleanExtra("hide_share", false));

        webView = WebViewHelper.createWebView(this);
        // The WebView goes inside rel_novideo, the container that stays visible while no video is
        // full screen.
        rel_novideo.addView(webView.getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(this, url);
        // Set before the empty-url check, so even the empty-url failure view has a click handler.
        mLoadingView.setOnFailedClickListener(v -> reload());
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
        imvVideoBack.setOnClickListener(v -> {
            if (hideFullVideo != null) {
                hideFullVideo.run();
            }
        });
        // With no url the screen stops here: no builder is applied and the WebView stays blank
        // behind the failed message.
        if (TextUtils.isEmpty(url)) {
            mLoadingView.showFailedMessage(true, "链接为空");
            return;
        }
        buildWebview(parseType(intent.getStringExtra("type")));
    }

    /**
     * Both bars get their click handlers whichever is shown; only visibility differs, and
     * titleView decides where titles go.
     */
    private void initTopbar(boolean miniProgram, boolean hideShare) {
        toolbarMiniProgram.setVisibility(miniProgram ? View.VISIBLE : View.GONE);
        toolbar_lassify.setVisibility(miniProgram ? View.GONE : View.VISIBLE);
        titleView = miniProgram ? title_miniProgram : title_classify;
        titleView.setText(pageTitle);
        backRl_classify.setOnClickListener(v -> onBackPressed());
        backRl_miniProgram.setOnClickListener(v -> onBackPressed());
        closeIv_classify.setOnClickListener(v -> close());
        closeIv_miniProgram.setOnClickListener(v -> close());
        rlRefresh.setOnClickListener(v -> reload());
        refleshIv_miniProgram.setOnClickListener(v -> reload());
        icon_share.setOnClickListener(v -> share());
        shareIv_miniProgram.setOnClickListener(v -> share());
        setShareVisible(!hideShare);
    }

    private void setShareVisible(boolean visible) {
        icon_share.setVisibility(visible ? View.VISIBLE : View.GONE);
        shareIv_miniProgram.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or non-numeric input gives 0, since Integer.parseInt throws NumberFormatException for
     * both; e.g. "3" gives 3, "x" gives 0.
     */
    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void buildWebview(int type) {
        WebviewBuilder builder = new WebviewBuilder();
        builder.url = url;
        builder.setting = WebSettingUtil.getSetting();
        // The page sees the engine's own user agent with the app's suffix appended after "; ".
        builder.userAgent = webView.getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;
        builder.cacheEnabled = true;
        int titleBarHeight = DensityUtils.dp2px(this, 48.0f);
        // Two interface objects with the same arguments are registered, one under each name, so
        // pages calling either name are served.
        builder.addJavascriptInterface(new WebAppInterface(this, webView, isHome, "", type, titleBarHeight), "QFNew")
                .addJavascriptInterface(new WebAppInterface(this, webView, isHome, "", type, titleBarHeight), "QFH5");
        // The engine is checked once; only the matching branch sets its chrome, url-loading and
        // interceptor callbacks.
        if (WebViewChecker.isX5(webView)) {
            builder.setX5ChromeClient(new X5ChromeCallback() {
                @Override
                public void onPageStarted(String pageUrl, Bitmap favicon) {
                    pageStarted(pageUrl);
                }

                @Override
                public void onPageFinished(String pageUrl) {
                    pageFinished(pageUrl);
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    progressChanged(newProgress);
                }

                @Override
                public void onReceivedTitle(String title) {
                    receivedTitle(title);
                }

                @Override
                public void onReceivedError(String failingUrl, int errorCode, String description) {
                    receivedError(errorCode);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    // Adapters wrap each engine's callback and request types so WebViewHelper
                    // handles both engines through one path.
                    WebViewHelper.checkGeolocationPermission(origin, new X5GeolocationCallback(callback));
                }

                @Override
                public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(SystemWebviewActivity.this, new X5PermissionRequest(request));
                }

                @Override
                public void onReceivedSslError(com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                               com.tencent.smtt.export.external.interfaces.SslError error) {
                    // Logs -1 in place of a primary error code, with the WebView's current url;
                    // every SSL error cancels the load.
                    WebviewHijackLog.logSslError(webView.getUrl(), -1);
                    handler.cancel();
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    // The engine's hide callback is wrapped as a Runnable, so back and the video
                    // back button end full screen the same way for both engines.
                    showFullVideo(view, callback::onCustomViewHidden);
                }

                @Override
                public void onHideCustomView() {
                    exitFullVideo();
                }
            }).setX5UrlLoading(new X5UrlLoadingHandler() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String target) {
                    return overrideUrlLoading(target);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view,
                                                        com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                    return overrideUrlLoading(request.getUrl().toString());
                }
            }).setX5Interceptor(new X5RequestInterceptor() {
                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
                        com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                    // As in the platform branch, the cookie sync is posted to the main thread and
                    // the offline folder answers first.
                    runOnUiThread(new CookieSyncTask(SystemWebviewActivity.this, request.getUrl().toString()));
                    return OfflineWebResources.INSTANCE.interceptX5Request(request);
                }

                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
                        com.tencent.smtt.sdk.WebView view, String requestUrl) {
                    // The string-only overload serves nothing offline; null leaves the request to
                    // the network.
                    return null;
                }
            });
        } else {
            builder.setChromeClient(new SystemChromeCallback() {
                @Override
                public void onPageStarted(String pageUrl, Bitmap favicon) {
                    pageStarted(pageUrl);
                }

                @Override
                public void onPageFinished(String pageUrl) {
                    pageFinished(pageUrl);
                }

                @Override
                public void onProgressChanged(int newProgress) {
                    progressChanged(newProgress);
                }

                @Override
                public void onReceivedTitle(String title) {
                    receivedTitle(title);
                }

                @Override
                public void onReceivedError(String failingUrl, int errorCode, String description) {
                    receivedError(errorCode);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    WebViewHelper.checkGeolocationPermission(origin, new AndroidGeolocationCallback(callback));
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    WebViewHelper.handlePermissionRequest(SystemWebviewActivity.this, new AndroidPermissionRequest(request));
                }

                @Override
                public void onReceivedSslError(SslErrorHandler handler, android.net.http.SslError error) {
                    WebviewHijackLog.logSslError(error.getUrl(), error.getPrimaryError());
                    handler.cancel();
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    showFullVideo(view, callback::onCustomViewHidden);
                }

                @Override
                public void onHideCustomView() {
                    exitFullVideo();
                }
            }).setUrlLoading(new SystemUrlLoadingHandler() {
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String target) {
                    return overrideUrlLoading(target);
                }

                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                    // Only this request-based overload logs redirects; the string form just routes
                    // the link.
                    WebviewHijackLog.logRedirect(view.getUrl(), request.getUrl().toString(), request.isRedirect());
                    return overrideUrlLoading(request.getUrl().toString());
                }
            }).setInterceptor(new SystemRequestInterceptor() {
                @Override
                public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                    // Only top-level page loads are logged, with their method; subresources are
                    // not.
                    if (request.isForMainFrame()) {
                        WebviewHijackLog.logMainFrame(request.getUrl().toString(), request.getMethod());
                    }
                    // The platform WebView calls this off the main thread, so the cookie sync is
                    // posted to the main thread; the offline folder answers, or null sends the
                    // request to the network.
                    runOnUiThread(new CookieSyncTask(SystemWebviewActivity.this, request.getUrl().toString()));
                    return OfflineWebResources.INSTANCE.interceptRequest(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String requestUrl) {
                    // The string-only overload serves nothing offline; null leaves the request to
                    // the network.
                    return null;
                }
            });
        }
        // All callbacks must be on the builder before this call applies it.
        webView.setWebviewBuilderWithBuild(builder);
    }

    private void pageStarted(String pageUrl) {
        WebviewHijackLog.logPageStart(pageUrl);
        progressbar.setVisibility(View.VISIBLE);
    }

    private void pageFinished(String pageUrl) {
        WebviewHijackLog.logPageFinish(pageUrl);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * pageStarted shows the bar and pageFinished hides it; in between this hides it at 100, so it
     * can vanish before the finish callback.
     */
    private void progressChanged(int newProgress) {
        progressbar.setProgress(newProgress);
        progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** The page's own title replaces the one the screen was opened with, unless that one is set. */
    private void receivedTitle(String title) {
        // A null title from the engine is skipped, so the shown title is not cleared.
        if (TextUtils.isEmpty(pageTitle) && title != null) {
            titleView.setText(title);
        }
    }

    private void receivedError(int errorCode) {
        progressbar.setVisibility(View.GONE);
        // Covers the page with the failed view, whose click reloads as set in init.
        mLoadingView.showFailed(true, errorCode);
    }

    /**
     * Web pages load in this screen; a phone number opens the dialer; any other link (the app's own
     * scheme, other apps) is opened through the app's link handling.
     */
    private boolean overrideUrlLoading(String target) {
        // http(s) and null stay in the WebView (false); any other scheme is handled here and the
        // WebView's load is cancelled (true). E.g. "tel:123" opens the dialer and "sms:1" goes to
        // AppUtils.openUrl.
        if (target == null || target.startsWith("http://") || target.startsWith("https://")) {
            return false;
        }
        if (target.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(target)));
        } else {
            AppUtils.openUrl(this, target, false);
        }
        return true;
    }

    private void reload() {
        // The failed view is dismissed first so the reloaded page is visible again.
        mLoadingView.dismissLoadingView();
        webView.reload();
    }

    private void share() {
        // Page-set values win; otherwise the shown title, and the WebView's current url before the
        // opening one, so after navigating the later page is shared.
        String title = shareTitle != null ? shareTitle : String.valueOf(titleView.getText());
        String link = shareUrl != null ? shareUrl : webView.getUrl() != null ? webView.getUrl() : url;
        // Always the system share sheet, whatever platform the page asked for.
        ShareUtils.systemShare(this, new ShareEntity(webviewTag, title, link, shareDescription, shareImage, 0, 0, ""));
    }

    private void showFullVideo(View view, Runnable onHidden) {
        hideFullVideo = onHidden;
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);
        // The top bar is hidden while a video is full screen and restored in exitFullVideo.
        ll_topbar.setVisibility(View.GONE);
    }

    private void exitFullVideo() {
        // With hideFullVideo cleared, back presses return to page history and closing.
        hideFullVideo = null;
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        ll_topbar.setVisibility(View.VISIBLE);
    }

    private void close() {
        // A screen opened as home calls finishAndGoToMain; any other just finishes.
        if (isHome) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Order: leave full-screen video first, then step back in page history, and only then
        // close the screen.
        if (hideFullVideo != null) {
            hideFullVideo.run();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent event) {
        // Events from other web screens carry other tags and are dropped; each field is
        // overwritten, with null too, which makes share fall back to its defaults.
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        shareTitle = event.getTitle();
        shareUrl = event.getUrl();
        shareImage = event.getImage();
        shareDescription = event.getDescription();
        shareFunctionName = event.getFunctionName();
    }

    /** Platform 6 is the system share sheet; the others need their SDKs, which this screen lacks. */
    public void onEvent(QfH5_OpenShareEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Any other platform reports an error to the page through the function named in the last
        // share info; with no share info set that name is null.
        if (event.getPlatform() == 6) {
            share();
        } else {
            JSONObject error = new JSONObject();
            error.put("error", "分享平台错误，platform:" + event.getPlatform() + "不可用");
            JsBridgeUtils.invokeCallback(webView, 0, error.toString(), shareFunctionName);
        }
    }

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (webviewTag.equals(event.getTag())) {
            share();
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        // Only type 2 touches the share buttons; hideMenu 1 hides them and any other value shows
        // them.
        if (webviewTag.equals(event.getTag()) && event.getType() == 2) {
            setShareVisible(event.getHideMenu() != 1);
        }
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (webviewTag.equals(event.getTag())) {
            reload();
        }
    }

    /** Type 1 opens the main screen before closing. */
    public void onEvent(CloseWebEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Unlike close, this ignores isHome; only the event's type decides whether the main screen
        // opens.
        if (event.getType() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destroying the WebView keeps late events from reaching a screen
        // whose WebView is gone.
        MyApplication.getBus().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
