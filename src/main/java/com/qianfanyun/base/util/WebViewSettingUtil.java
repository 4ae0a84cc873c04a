/*
 * Gives the platform WebView and the X5 WebView the same settings: JavaScript, scripts opening
 * windows, DOM storage, the default cache mode and the app's text scale.
 */
package com.qianfanyun.base.util;

public class WebViewSettingUtil {

    public static void setupWebView(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Text zoom is a percentage: a font scale of 1.25 gives 125.
        settings.setTextZoom(Math.round(100 * FontScaleUtils.getFontScale()));
        settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
    }

    public static void setupX5WebView(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // The same rounding as above, so both engines zoom text alike.
        settings.setTextZoom(Math.round(100 * FontScaleUtils.getFontScale()));
        settings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);
    }
}
