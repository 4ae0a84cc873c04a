package jsbridge;

import android.text.TextUtils;

import webview.IWebView;

/**
 * Runs scripts in a page and answers its bridge calls. A bridge answer calls the page's named
 * function as name(status, data), or name(status) when there is no data; data is inserted as
 * written (usually JSON). Nothing is sent when the function name is empty.
 */
public class JsBridgeUtils {

    public static void evaluateJs(IWebView webView, String script) {
        webView.evaluateJs(script);
    }

    public static void callJs(IWebView webView, String script) {
        webView.evaluateJs(script);
    }

    /**
     * Runs the script and passes its result to the callback of the web view's own engine.
     */
    public static void callJs(IWebView webView, String script, android.webkit.ValueCallback<String> callback,
                              com.tencent.smtt.sdk.ValueCallback<String> x5Callback) {
        if (WebViewChecker.isX5(webView)) {
            webView.getX5WebView().evaluateJavascript(script, x5Callback);
        } else {
            webView.getWebView().evaluateJavascript(script, callback);
        }
    }

    public static void invokeCallback(IWebView webView, int status, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        String args = TextUtils.isEmpty(data) ? String.valueOf(status) : status + "," + data;
        webView.evaluateJs(functionName + "(" + args + ");");
    }

    public static void sendResult(IWebView webView, int status, String data, String functionName) {
        invokeCallback(webView, status, data, functionName);
    }

    public static void callbackToJs(IWebView webView, int status, String data, String functionName) {
        invokeCallback(webView, status, data, functionName);
    }

    /**
     * Calls name(data) without a status.
     */
    public static void sendCallback(IWebView webView, String data, String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        webView.evaluateJs(functionName + "(" + (data == null ? "" : data) + ");");
    }
}
