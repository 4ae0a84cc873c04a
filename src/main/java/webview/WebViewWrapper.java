/*
 * Holds one IWebView given at construction; the reference never changes afterwards.
 */
package webview;

public class WebViewWrapper {
    private final IWebView webView;

    public WebViewWrapper(IWebView webView) {
        this.webView = webView;
    }

    public IWebView getWebView() {
        return webView;
    }
}
