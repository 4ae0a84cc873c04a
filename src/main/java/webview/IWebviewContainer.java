package webview;

/**
 * Holds the web view a page created, whichever engine backs it.
 */
public class IWebviewContainer {
    private final IWebView webView;

    public IWebviewContainer(IWebView webView) {
        this.webView = webView;
    }

    public IWebView getWebView() {
        return webView;
    }
}
