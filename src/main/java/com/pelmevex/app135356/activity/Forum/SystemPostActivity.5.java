package com.pelmevex.app135356.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import checker.WebViewChecker;
import com.pelmevex.app135356.R;
import com.pelmevex.app135356.js.WapAppInterface;
import com.pelmevex.app135356.js.WebAppInterface;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.X5InitHelper;
import com.pelmevex.app135356.weboffonline.OfflineWebResources;
import com.pelmevex.app135356.webviewlibrary.AndroidPermissionRequest;
import com.pelmevex.app135356.webviewlibrary.WebViewHelper;
import com.pelmevex.app135356.webviewlibrary.X5PermissionRequest;
import com.pelmevex.app135356.wedgit.dialog.CommentDialog;
import com.pelmevex.app135356.wedgit.dialog.PhotoDialog;
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app135356.wedgit.dialog.WaitDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.util.WebSettingUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;

import config.AppConfig;
import config.AppSettings;

import logging.Logger;

import push.PushManager;

import systemcallback.SystemChromeCallback;
import systemcallback.SystemFileChooser;
import systemcallback.SystemRequestInterceptor;
import systemcallback.SystemUrlLoadingHandler;

import webview.IWebView;
import webview.WebviewBuilder;
import webview.WebviewLifecycle;

import x5callback.X5ChromeCallback;
import x5callback.X5FileChooser;
import x5callback.X5RequestInterceptor;
import x5callback.X5UrlLoadingHandler;

public class SystemPostActivity extends BaseActivity {
    public String threadTitle;
    public String authorId;
    public WaitDialog loadingDialog;
    public ProgressDialog progressDialog;
    public String pageTitle;
    public CommentDialog commentDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    public ImageActionDialog loadingDialog2;
    public String contentUrl;
    public String imagePath;

    @BindView(R.id.fl_all)
    FrameLayout fl_all;

    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;

    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;

    public View contentView;
    public int collectState;
    public int favoriteCount;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    public float density;
    public PhotoDialog photoDialog;
    public String currentTitle;
    public int hotPings;
    public String baseUrl;//链接地址
    public int anonymousFlag;
    public int likeState;
    public String allowEditUrl;
    public int topicFlag;
    public boolean fromWeb;
    public int targetPoint;
    public long startTime;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public ReplyConfig replyConfig;
    public String appendedUserAgent;
    public int commentCount;
    /**
     * Stays null until set elsewhere. The bridges copy whatever value it has when initWebview
     * runs, and the long-press menu sends it as the text "null" if it is still unset.
     */
    public String postId = null;
    public String sortType = "0";
    public boolean allowEdit = false;
    public boolean isFollowing = false;
    public boolean isAutoRefresh = true;
    public String replyDraft = "";
    public String draftContent = "";
    public boolean isVideoFullscreen = false;
    public boolean isFirstLoad = true;
    public int pageStart = 0;
    public int loadCount = 0;
    public boolean isFullScreen = false;
    /**
     * Created when the activity is constructed, so it posts to the main looper.
     */
    public Handler handler = new Handler();
    public long currentTapTime = 0L;
    public long lastLoadTime = 0L;
    public int pendingCount = 0;
    public boolean isReplying = false;

        /**
         * Attaches the web view, syncs cookies and builds one user agent, then configures
         * whichever engine is active. Both branches register the same three bridge names, builder
         * fields, scroll, page, fullscreen and download handling, so a change made to one engine
         * and not the other makes the page behave differently depending on which engine is
         * running. Settings loading is started only at the very end.
         */
        private void initWebview() {


        // The web view fills the container and is made visible before any settings are applied, so
        // it is already in the layout when the first load starts.
        webContainer.addView(getIWebview().getIView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            webContainer.setVisibility(View.VISIBLE);
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot scopes the synced cookies to the site domain and all of its subdomains,
        // not only the exact host.
        SystemCookieUtil.syncBBSCookie(this, "." + ResourceUtils.getString(R.string.site_domain));
        // Built once before the engine check so that both engines send the same string: the
        // engine's default agent, then "; ", then the app suffix.
        String defaultUserAgent = getIWebview().getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;

        // One instance is kept in this field and also exposed to the page as "QFNewPost", so the
        // activity and page scripts share its state.
        wapAppInterface = new WapAppInterface(this, getIWebview(), baseUrl);
        if(WebViewChecker.isX5(getIWebview())) {

            WebViewSettingUtil.setupX5WebView(getIWebview().getX5WebView());
            // The extension can be null, in which case the video parameters are skipped and the
            // engine keeps its own defaults.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                // X5视频播放参数
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            WebviewBuilder webviewBuilder = new WebviewBuilder();
            webviewBuilder.webRoot = AppSettings.getWebRoot();
            webviewBuilder.userAgent = defaultUserAgent;
            webviewBuilder.setting = WebSettingUtil.getSetting();
            webviewBuilder.url = baseUrl;
            webviewBuilder.requestCode = defaultRequestCode();
            webviewBuilder.blockPopups = true;
            webviewBuilder.cacheEnabled = true;
            webviewBuilder.x5Available = X5InitHelper.isAvailable();
            // "QFNew" and "QFH5" each get a separate WebAppInterface instance, so they share no
            // state. Both get a 50 dp offset converted to pixels, for example 100 px at density
            // 2.0.
            getIWebview().setWebviewBuilderWithBuild(webviewBuilder
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost")
                    .setScrollListener(new WebviewLifecycle() {
                        @Override
                        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // A scroll offset of 0 or 1 counts as being at the top. The one-pixel
                            // margin absorbs rounding on some densities.
                            if (scrollY <= 1) {
                                setLoadingVisible(SystemPostActivity.this, true);
                            } else {
                                setLoadingVisible(SystemPostActivity.this, false);
                            }
                            // This runs on every scroll event, not once per page, so it must stay
                            // cheap.
                            PushManager.getInstance().check();
                        }
                    })
                    .setX5FileChooser(new X5FileChooser() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                            return handleX5FileChooser(SystemPostActivity.this,valueCallback, fileChooserParams);
                        }
                    })
                    .setX5UrlLoading(new X5UrlLoadingHandler() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s2) {
                            return handleOverrideUrl(SystemPostActivity.this,  s2);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                            return dispatchWebRequest(SystemPostActivity.this, webResourceRequest);
                        }
                    }).setX5ChromeClient(new X5ChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            LogUtils.e("Debug", "onHideCustomView");
                            // Tells the engine that the fullscreen view is gone, then clears the
                            // stored callback so it cannot be called a second time.
                            if (getCustomViewCallback(SystemPostActivity.this) != null) {
                                customViewCallback2.onCustomViewHidden();
                                customViewCallback2 = null;
                            }

                            // Reverses onShowCustomView: the normal layout is shown, the video
                            // view is detached, and the fullscreen frame is hidden.
                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        @Override
                        public void onJsAlert(String s, String s2, JsResult jsResult) {
                            // The dialog cannot be cancelled, so jsResult always gets exactly one
                            // confirm or cancel. Without one of them the page's alert() call would
                            // never return.
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(getWebContext2(SystemPostActivity.this));
                            localBuilder.setTitle("提示").setMessage(s2).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    jsResult.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    jsResult.confirm();
                                }
                            });
                            localBuilder.setCancelable(false);
                            localBuilder.create();
                            localBuilder.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            refreshPage(SystemPostActivity.this);


                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);

                            // Each new load clears the collect-in-flight flag and disables
                            // sharing. Exceptions are swallowed so that a failure here never stops
                            // the page from loading.
                            try {
                                setCollectInFlight(SystemPostActivity.this,false);

                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            }catch (Exception e){}
                        }

                        @Override
                        public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest permissionRequest) {
                            WebViewHelper.handlePermissionRequest(x5PermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            onProgressChanged2(SystemPostActivity.this,newProgress);

                        }

                        @Override
                        public void onReceivedSslError(com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, SslError sslError) {
                            // The load is cancelled before the dialog appears, and the dialog's
                            // only button dismisses it. The user has no way to proceed past a
                            // certificate error.
                            sslErrorHandler.cancel();
                            AlertDialog.Builder localBuilder;
                            localBuilder = new AlertDialog.Builder(getToastContext(SystemPostActivity.this));
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            localBuilder.create().show();
                        }

                        @Override
                        public void onReceivedTitle(String title) {
                            super.onReceivedTitle(title);
                        }

                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                            LogUtils.e("Debug", "onShowCustomViewX5");
                            // The callback is stored before the views are swapped so that
                            // onHideCustomView can release it later.
                            setX5CustomViewCallback(SystemPostActivity.this, callback);
                            // Old views are cleared first so the fullscreen frame only ever holds
                            // the current video view.
                            frameFullVideoContent.removeAllViews();
                            frameFullVideoContent.addView(view, 0);
                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }
                    })
                    .setX5Interceptor(new X5RequestInterceptor() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            // Requests are intercepted off the main thread. The cookie sync is
                            // posted to the UI thread and runs without blocking, so it can finish
                            // after this request has already been sent.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = "";
                                    LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    s += request.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, s);
                                }
                            });

                            // A null result lets the engine fetch the resource from the network. A
                            // non-null result serves it from the offline bundle.
                            WebResourceResponse webResourceResponse = OfflineWebResources.INSTANCE.interceptX5Request(request);
                            return webResourceResponse;
                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, final String url) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                }
                            });
                            // Returning null leaves loading by plain URL to the engine.
                            return null;
                        }
                    })


            );
            // Downloads are not handled in-app. The URL is given to any app that can view it.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                                                                 @Override
                                                                 public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                                                     Logger.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                                                                     String s = "";
                                                                     s += url;
                                                                     Uri uri = Uri.parse(s);
                                                                     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                                     // Without a matching activity, startActivity would
                                                                     // throw. In that case the download is silently
                                                                     // ignored.
                                                                     if (intent.resolveActivity(getPackageManager()) != null) {
                                                                         startActivity(intent);
                                                                     }
                                                                 }
                                                             }

            );
        }else {

            // The system WebView path. It mirrors the X5 setup above through the android.webkit
            // types.
            WebViewSettingUtil.setupWebView(getIWebview().getWebView());
            WebviewBuilder webviewBuilder = new WebviewBuilder();
            webviewBuilder.webRoot = AppSettings.getWebRoot();
            webviewBuilder.userAgent = defaultUserAgent;
            webviewBuilder.setting = WebSettingUtil.getSetting();
            webviewBuilder.url = baseUrl;
            webviewBuilder.requestCode = defaultRequestCode();
            webviewBuilder.blockPopups = true;
            webviewBuilder.cacheEnabled = true;
            webviewBuilder.x5Available = X5InitHelper.isAvailable();
            getIWebview().setWebviewBuilderWithBuild(webviewBuilder
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, postId, 0, DensityUtils.dp2px(mContext, 50.0f)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost")
                    .setScrollListener(new WebviewLifecycle() {
                        @Override
                        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Same top-of-page threshold as the X5 listener: 0 or 1 counts as the
                            // top.
                            if (scrollY <= 1) {
                                setLoadingVisible(SystemPostActivity.this, true);
                            } else {
                                setLoadingVisible(SystemPostActivity.this, false);
                            }
                            PushManager.getInstance().check();
                        }
                    })
                    .setFileChooser(new SystemFileChooser() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> valueCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                            return SystemPostActivity.handleFileChooser(SystemPostActivity.this,valueCallback,fileChooserParams);
                        }
                    })
                    .setUrlLoading(new SystemUrlLoadingHandler() {

                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                            return handleOverrideUrl(SystemPostActivity.this,  url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                            return overrideUrlLoading(SystemPostActivity.this, request);
                        }
                    }).setChromeClient(new SystemChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            // super runs first, then the activity leaves its fullscreen layout.
                            super.onHideCustomView();
                            LogUtils.e("Debug", "onHideCustomView");
                            callExitFullScreenVideo(SystemPostActivity.this);
                        }

                        @Override
                        public void onJsAlert(String url, String message, android.webkit.JsResult result) {
                            // Not cancellable, for the same reason as the X5 alert: the JsResult
                            // must always be resolved.
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(alertContext(SystemPostActivity.this));
                            localBuilder.setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
                            localBuilder.setCancelable(false);
                            localBuilder.create();
                            localBuilder.show();
                        }

                        @Override
                        public void onPageFinished(String s) {
                            super.onPageFinished(s);
                            refreshPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String s, Bitmap bitmap) {
                            super.onPageStarted(s, bitmap);

                            // Same per-load reset as the X5 branch: collect flag cleared and share
                            // disabled.
                            try {
                                setCollectInFlight(SystemPostActivity.this,false);

                                if (icon_share != null) {
                                    icon_share.setEnabled(false);
                                }
                            }catch (Exception e){}

                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            WebViewHelper.handlePermissionRequest(permissionContext(SystemPostActivity.this), new AndroidPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int newProgress) {
                            super.onProgressChanged(newProgress);
                            onProgressChanged2(SystemPostActivity.this,newProgress);

                        }

                        @Override
                        public void onReceivedSslError(android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
                            // Cancels the load, with no proceed option, same as the X5 branch.
                            sslErrorHandler.cancel();
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(contextForLoad(SystemPostActivity.this));
                            localBuilder.setMessage("SSL证书验证失败");
                            localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            localBuilder.create().show();
                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                            // The callback is stored before fullscreen is entered so the exit path
                            // can release it.
                            super.onShowCustomView(view, customViewCallback);
                            LogUtils.e("Debug", "onShowCustomView");
                            setSystemCustomViewCallback(SystemPostActivity.this, customViewCallback);
                            enterFullScreenVideo(view);
                        }
                    }).setInterceptor(new SystemRequestInterceptor() {

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                            // Runs off the main thread. The cookie sync is posted and does not
                            // block the returned response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s = "";
                                    s += request.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, s);
                                }
                            });
                            // Null means no offline copy, so the engine loads from the network.
                            android.webkit.WebResourceResponse webResourceResponse = OfflineWebResources.INSTANCE.interceptRequest(request);
                            return webResourceResponse;
                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            // Null means normal network loading.
                            return null;
                        }
                    }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    String s = "";
                    s += url;
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The guard keeps startActivity from throwing when no app can open the URL.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
            // The engine is checked on every press, not cached, and only image hits open the image
            // dialog.
            getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if(WebViewChecker.isX5(getWebview(SystemPostActivity.this))) {

                        com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2X5 = getWebview(SystemPostActivity.this).getHitTestResult2X5();
                        Logger.log("长按事件触发,type=====>"+ hitTestResult2X5.getType()+"extra=====>"+hitTestResult2X5.getExtra());
                        if (hitTestResult2X5.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult2X5.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            // The concatenation turns a null postId or title into the text "null"
                            // rather than throwing.
                            loadingDialog2.setPostInfo(postId + "", getDisplayTitle() + "", 0);
                            loadingDialog2.showForImage(hitTestResult2X5.getExtra());
                        }
                    }else{

                        WebView.HitTestResult hitTestResult2 = getWebview(SystemPostActivity.this).getHitTestResult2();
                        Logger.log("长按事件触发,type=====>"+hitTestResult2.getType()+"extra=====>"+hitTestResult2.getExtra());
                        if (hitTestResult2.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult2.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            loadingDialog2.setPostInfo(postId + "", getDisplayTitle() + "", 0);
                            loadingDialog2.showForImage(hitTestResult2.getExtra());
                        }
                    }

                    // Returns false so the press is not consumed and the web view's own long-press
                    // handling still runs.
                    return false;
                }
            });
        getIWebview().getIView().setDrawingCacheEnabled(true);
            // Runs only after every bridge, client and listener above is attached, so anything it
            // starts sees the full setup.
            loadSettingsThenInit();
      }//initWebview

    /**
     * Static pass-through helpers give callers outside the instance read and write access to
     * fields and private methods. Each one does nothing beyond the single call or assignment.
     */
    public static void setCurrentTapTime(SystemPostActivity activity, long currentTapTime) {
        activity.currentTapTime = currentTapTime;
    }

    public static void callInitWebview(SystemPostActivity activity) {
        activity.initWebview();
    }

    /**
     * This and the other Context helpers below all return the same mContext. Their names differ,
     * but the object is the same.
     */
    public static Context hostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getAuthorId(SystemPostActivity activity) {
        return activity.authorId;
    }

    public static void setAllowEdit(SystemPostActivity activity, boolean allowEdit) {
        activity.allowEdit = allowEdit;
    }

    public static void callRefreshViews(SystemPostActivity activity) {
        activity.refreshViews();
    }

    public static Context ownerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getLikeState(SystemPostActivity activity) {
        return activity.likeState;
    }

    public static void setVideoFullscreen(SystemPostActivity activity, boolean videoFullscreen) {
        activity.isVideoFullscreen = videoFullscreen;
    }

    public static void callReloadPage(SystemPostActivity activity) {
        activity.reloadPage();
    }

    public static Context activityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getPendingCount(SystemPostActivity activity) {
        return activity.pendingCount;
    }

    public static void setFromWeb(SystemPostActivity activity, boolean fromWeb) {
        activity.fromWeb = fromWeb;
    }

    /**
     * Arguments are passed through unchanged and in the same order.
     */
    public static void callUpdatePosition(SystemPostActivity activity, int first, int second) {
        activity.updatePosition(first, second);
    }

    public static Context uiContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }

    public static void setFavoriteCount(SystemPostActivity activity, int favoriteCount) {
        activity.favoriteCount = favoriteCount;
    }

    public static void callHandleResult(SystemPostActivity activity, String text) {
        activity.handleResult(text);
    }

    public static Context screenContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    public static void setCollectState(SystemPostActivity activity, int collectState) {
        activity.collectState = collectState;
    }

    public static void callUpdateShareState(SystemPostActivity activity) {
        activity.updateShareState();
    }

    public static Context pageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getThreadTitle(SystemPostActivity activity) {
        return activity.threadTitle;
    }

    public static void setPageStart(SystemPostActivity activity, int pageStart) {
        activity.pageStart = pageStart;
    }

    /**
     * The system engine's onHideCustomView reaches this through the call above.
     */
    public static void callExitFullScreenVideo(SystemPostActivity activity) {
        activity.exitFullScreenVideo();
    }

    public static Context permissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getHotPings(SystemPostActivity activity) {
        return activity.hotPings;
    }

    public static void setReplying(SystemPostActivity activity, boolean replying) {
        activity.isReplying = replying;
    }

    public static void callApplyParams(SystemPostActivity activity, Params params) {
        activity.applyParams(params);
    }

    public static Context localContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getCurrentTapTime(SystemPostActivity activity) {
        return activity.currentTapTime;
    }

    public static void setAnonymousFlag(SystemPostActivity activity, int anonymousFlag) {
        activity.anonymousFlag = anonymousFlag;
    }

    public static void callFinishLoading(SystemPostActivity activity) {
        activity.finishLoading();
    }
}
