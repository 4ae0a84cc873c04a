package webview;

import android.view.View;

/**
 * One web view, backed either by the system android.webkit.WebView or by the X5 engine. Exactly
 * one of getWebView and getX5WebView returns non-null.
 */
public interface IWebView {

    View getIView();

    android.webkit.WebView getWebView();

    com.tencent.smtt.sdk.WebView getX5WebView();

    /**
     * Applies the builder's URL, user agent, bridges and callbacks, then loads its URL.
     */
    void setWebviewBuilderWithBuild(WebviewBuilder builder);

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    void loadUrl(String url);

    String getUrl();

    boolean canGoBack();

    void goBack();

    void reload();

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void evaluateJs(String script);

    void scrollTo(int x, int y);

    /**
     * Vertical scroll offset of the page, in pixels.
     */
    int getScrollY2();

    android.webkit.WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    void destroy();
}
