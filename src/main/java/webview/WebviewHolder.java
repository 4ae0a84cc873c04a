/*
 * Holds the IWebView passed at construction and returns it on request.
 */
package webview;

public class WebviewHolder {
    private final IWebView webView;

    public WebviewHolder(IWebView webView) {
        this.webView = webView;
    }

    public IWebView getWebView() {
        return webView;
    }
}
