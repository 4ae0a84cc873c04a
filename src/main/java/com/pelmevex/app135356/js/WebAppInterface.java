package com.pelmevex.app135356.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import webview.IWebView;

/** Exposed to a page as "QFNew" / "QFH5": what the page needs to know about the screen it is in. */
public class WebAppInterface {
    public final Activity activity;
    public final IWebView webView;
    private final boolean isHome;
    private final String tid;
    private final int type;
    private final int titleBarHeight;

    public WebAppInterface(Activity activity, IWebView webView, boolean isHome, String tid, int type, int titleBarHeight) {
        this.activity = activity;
        this.webView = webView;
        this.isHome = isHome;
        this.tid = tid;
        this.type = type;
        this.titleBarHeight = titleBarHeight;
    }

    @JavascriptInterface
    public boolean isHome() {
        return isHome;
    }

    @JavascriptInterface
    public String getTid() {
        return tid;
    }

    @JavascriptInterface
    public int getType() {
        return type;
    }

    @JavascriptInterface
    public int getTitleBarHeight() {
        return titleBarHeight;
    }
}
