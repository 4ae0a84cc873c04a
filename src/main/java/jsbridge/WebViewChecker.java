package jsbridge;

import webview.IWebView;

public class WebViewChecker {

    /**
     * True when the web view runs on the X5 engine rather than the system WebView.
     */
    public static boolean isX5(IWebView webView) {
        return webView != null && webView.getX5WebView() != null;
    }
}
