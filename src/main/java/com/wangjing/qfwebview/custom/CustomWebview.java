/*
 * Configures a platform WebView from a WebviewBuilder and routes its navigation, resource, dialog
 * and permission events to the builder's system-engine hooks (urlLoading, interceptor,
 * chromeClient, fileChooser). setWebviewBuilderWithBuild applies settings and JavaScript
 * interfaces, installs a WebViewClient and a WebChromeClient, and loads builder.url last. A null
 * hook falls back to the WebView's own loading, to no interception, or to cancelling or denying
 * SSL, geolocation and permission prompts. The X5 accessors of IWebView return null here, so
 * callers can tell the engine apart by which accessor is non-null.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import webview.IWebView;
import webview.WebviewBuilder;
import webview.WebviewLifecycle;

/** The system-engine web view: applies a WebviewBuilder and hands page events to its callbacks. */
public class CustomWebview extends WebView implements IWebView {
    /**
     * Copied from builder.scrollListener in setWebviewBuilderWithBuild. It stays null until then,
     * and onScrollChanged skips forwarding while it is null.
     */
    private WebviewLifecycle scrollListener;

    public CustomWebview(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    /**
     * Always null for this system-engine view.
     */
    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
    }

    @Override
    public void setWebviewBuilderWithBuild(final WebviewBuilder builder) {
        WebSettings settings = getSettings();
        // Without builder.setting, JavaScript, DOM storage and text zoom keep the WebView's
        // default values.
        if (builder.setting != null) {
            settings.setJavaScriptEnabled(builder.setting.javaScriptEnabled);
            settings.setDomStorageEnabled(builder.setting.domStorageEnabled);
            settings.setTextZoom(builder.setting.textZoom);
        }
        // A null userAgent keeps the engine's default user agent string.
        if (builder.userAgent != null) {
            settings.setUserAgentString(builder.userAgent);
        }
        // cacheEnabled true selects LOAD_DEFAULT, which uses the cache by its normal rules. False
        // selects LOAD_NO_CACHE, so every resource is fetched from the network.
        settings.setCacheMode(builder.cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // The flag is inverted: blockPopups true stops scripts from opening windows by themselves.
        settings.setJavaScriptCanOpenWindowsAutomatically(!builder.blockPopups);
        // Each map key becomes the JavaScript-visible name of its value object. The map is
        // iterated directly, so builder.javascriptInterfaces must not be null.
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        scrollListener = builder.scrollListener;
        // The anonymous clients keep a reference to builder and read its fields on each event. A
        // hook assigned on the builder after this call is therefore still picked up.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no urlLoading hook this returns false, and the WebView loads the URL
                // itself. The request-based overload below behaves the same way.
                return builder.urlLoading != null && builder.urlLoading.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return builder.urlLoading != null && builder.urlLoading.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onPageFinished(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView fetch the resource normally, which is what
                // happens whenever no interceptor is set.
                return builder.interceptor == null ? null : builder.interceptor.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return builder.interceptor == null ? null : builder.interceptor.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures reach chromeClient; errors for subresources such as
                // images or scripts are dropped. The CharSequence description is turned into text
                // with String.valueOf.
                if (builder.chromeClient != null && request.isForMainFrame()) {
                    builder.chromeClient.onReceivedError(request.getUrl().toString(), error.getErrorCode(),
                            String.valueOf(error.getDescription()));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // With no chromeClient the SSL error is cancelled and the page does not load. A
                // chromeClient that takes over must itself call proceed or cancel on the handler.
                if (builder.chromeClient != null) {
                    builder.chromeClient.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onReceivedTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // With no chromeClient, geolocation is refused for this origin, and the
                    // refusal is not retained for later prompts.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false lets the WebView show its own alert dialog. Returning true hands
                // the JsResult to chromeClient, which must then confirm or cancel it.
                if (builder.chromeClient == null) {
                    return false;
                }
                builder.chromeClient.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onPermissionRequest(request);
                } else {
                    // With no chromeClient, every page permission request (camera, microphone and
                    // so on) is denied.
                    request.deny();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (builder.chromeClient != null) {
                    builder.chromeClient.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning false, with no fileChooser or with one that declines, means no chooser
                // is shown. A hook that returns true takes on calling filePathCallback.
                return builder.fileChooser != null && builder.fileChooser.onShowFileChooser(filePathCallback, params);
            }
        });
        // The URL is loaded last so that settings, interfaces and both clients are in place before
        // the first request. A null url leaves the view empty until some later load.
        if (builder.url != null) {
            loadUrl(builder.url);
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // The setting goes through the process-wide CookieManager but applies to this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public int getScrollY2() {
        // Reports the view's own vertical scroll offset, the value a caller of IWebView receives
        // for this engine.
        return getScrollY();
    }

    @Override
    public void evaluateJs(String script) {
        // The script's result is discarded because no callback is passed.
        evaluateJavascript(script, null);
    }

    @Override
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        // Always null here; getHitTestResult2 returns the platform result instead.
        return null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the superclass has handled the change, with the new offset in t
        // and the previous one in oldt.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
