/*
 * Configures an X5 (com.tencent.smtt) WebView from a WebviewBuilder and routes its events to the
 * builder's X5 hooks (x5UrlLoading, x5Interceptor, x5ChromeClient, x5FileChooser); the builder's
 * platform hooks are ignored here. setWebviewBuilderWithBuild applies settings and JavaScript
 * interfaces, installs X5 client objects, and loads builder.url last. Null hooks fall back to the
 * engine's own loading, to no interception, or to cancelling or denying SSL, geolocation and
 * permission prompts. The platform accessors of IWebView return null, the mirror image of
 * CustomWebview.
 */
package com.wangjing.qfwebview.customx5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import webview.IWebView;
import webview.WebviewBuilder;
import webview.WebviewLifecycle;

/** The X5-engine web view: applies a WebviewBuilder and hands page events to its X5 callbacks. */
public class CustomWebviewX5 extends WebView implements IWebView {
    /**
     * Copied from builder.scrollListener in setWebviewBuilderWithBuild. It stays null until then,
     * and onScrollChanged skips forwarding while it is null.
     */
    private WebviewLifecycle scrollListener;

    public CustomWebviewX5(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public android.webkit.WebView getWebView() {
        // Always null for this X5-engine view; getX5WebView returns the view instead.
        return null;
    }

    @Override
    public WebView getX5WebView() {
        return this;
    }

    @Override
    public void setWebviewBuilderWithBuild(final WebviewBuilder builder) {
        WebSettings settings = getSettings();
        // Without builder.setting, JavaScript, DOM storage and text zoom keep the X5 defaults.
        if (builder.setting != null) {
            settings.setJavaScriptEnabled(builder.setting.javaScriptEnabled);
            settings.setDomStorageEnabled(builder.setting.domStorageEnabled);
            settings.setTextZoom(builder.setting.textZoom);
        }
        // A null userAgent keeps the engine's default user agent string.
        if (builder.userAgent != null) {
            settings.setUserAgentString(builder.userAgent);
        }
        // cacheEnabled true selects the X5 LOAD_DEFAULT mode, and false selects LOAD_NO_CACHE.
        // This is the same choice as the platform view, but it uses the X5 WebSettings constants.
        settings.setCacheMode(builder.cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // The flag is inverted: blockPopups true stops scripts from opening windows by themselves.
        settings.setJavaScriptCanOpenWindowsAutomatically(!builder.blockPopups);
        // Each map key becomes the JavaScript-visible name of its value object. The map is
        // iterated directly, so builder.javascriptInterfaces must not be null.
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        scrollListener = builder.scrollListener;
        // The anonymous X5 clients keep a reference to builder and read its x5 fields on each
        // event. Hooks assigned after this call are therefore still used.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no x5UrlLoading hook this returns false, and the X5 engine loads the URL
                // itself. The request-based overload below behaves the same way.
                return builder.x5UrlLoading != null && builder.x5UrlLoading.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return builder.x5UrlLoading != null && builder.x5UrlLoading.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onPageFinished(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the X5 engine fetch the resource normally, which is what
                // happens whenever no x5Interceptor is set.
                return builder.x5Interceptor == null ? null : builder.x5Interceptor.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return builder.x5Interceptor == null ? null : builder.x5Interceptor.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload receives code, description and failing URL, with no main-frame
                // check, so every error it is given is forwarded. The arguments are reordered to
                // failingUrl, errorCode, description to match x5ChromeClient.onReceivedError.
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onReceivedError(failingUrl, errorCode, description);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // With no x5ChromeClient the SSL error is cancelled and the page does not load. A
                // client that takes over must call proceed or cancel on the handler.
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onReceivedTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // With no x5ChromeClient, geolocation is refused for this origin, and the
                    // refusal is not retained.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false lets the engine show its own alert dialog. Returning true hands
                // the JsResult to x5ChromeClient, which must then confirm or cancel it.
                if (builder.x5ChromeClient == null) {
                    return false;
                }
                builder.x5ChromeClient.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onPermissionRequest(request);
                } else {
                    // With no x5ChromeClient, every page permission request is denied.
                    request.deny();
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (builder.x5ChromeClient != null) {
                    builder.x5ChromeClient.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning false, with no x5FileChooser or with one that declines, means no
                // chooser is shown. A hook that returns true takes on calling filePathCallback.
                return builder.x5FileChooser != null && builder.x5FileChooser.onShowFileChooser(filePathCallback, params);
            }
        });
        // The URL is loaded last so that settings, interfaces and both X5 clients exist before the
        // first request. A null url leaves the view empty.
        if (builder.url != null) {
            loadUrl(builder.url);
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // Goes through the X5 CookieManager, not the platform one, and applies to this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public int getScrollY2() {
        // Reads the X5 getWebScrollY value rather than getScrollY, so IWebView callers get the
        // offset this engine reports for its web content.
        return getWebScrollY();
    }

    @Override
    public void evaluateJs(String script) {
        // The script's result is discarded because no callback is passed.
        evaluateJavascript(script, null);
    }

    @Override
    public android.webkit.WebView.HitTestResult getHitTestResult2() {
        // Always null here; X5 hit results come from getHitTestResult2X5.
        return null;
    }

    @Override
    public HitTestResult getHitTestResult2X5() {
        return getHitTestResult();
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
