/*
 * Fields are public and can be set directly; the setters do the same and return this builder for
 * chaining. The system and X5 callbacks sit in separate slots, each null unless set.
 * javascriptInterfaces keeps bridges by name, in the order they were first added.
 */
package webview;

import java.util.LinkedHashMap;
import java.util.Map;

import systemcallback.SystemChromeCallback;
import systemcallback.SystemFileChooser;
import systemcallback.SystemRequestInterceptor;
import systemcallback.SystemUrlLoadingHandler;
import x5callback.X5ChromeCallback;
import x5callback.X5FileChooser;
import x5callback.X5RequestInterceptor;
import x5callback.X5UrlLoadingHandler;

/**
 * Everything a web view needs before its first load, handed over in one piece through
 * IWebView.setWebviewBuilderWithBuild. Only the callbacks of the web view's own engine are used.
 */
public class WebviewBuilder {
    /**
     * Unset fields keep their Java defaults: null strings, a requestCode of 0 and every flag
     * false.
     */
    public String webRoot;
    public String userAgent;
    /**
     * Has no setter and no default, so it stays null until a caller assigns a Setting.
     */
    public Setting setting;
    public String url;
    public int requestCode;
    public boolean blockPopups;
    public boolean cacheEnabled;
    public boolean x5Available;

    /**
     * Keyed by name, so a second bridge under the same name replaces the first and keeps its
     * original place in the order.
     */
    public final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    public WebviewLifecycle scrollListener;
    public SystemFileChooser fileChooser;
    public SystemUrlLoadingHandler urlLoading;
    public SystemChromeCallback chromeClient;
    public SystemRequestInterceptor interceptor;
    public X5FileChooser x5FileChooser;
    public X5UrlLoadingHandler x5UrlLoading;
    public X5ChromeCallback x5ChromeClient;
    public X5RequestInterceptor x5Interceptor;

    /**
     * Takes the bridge first and its name second, the same order as the platform's
     * addJavascriptInterface.
     */
    public WebviewBuilder addJavascriptInterface(Object bridge, String name) {
        javascriptInterfaces.put(name, bridge);
        return this;
    }

    public WebviewBuilder setScrollListener(WebviewLifecycle scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public WebviewBuilder setFileChooser(SystemFileChooser fileChooser) {
        this.fileChooser = fileChooser;
        return this;
    }

    public WebviewBuilder setUrlLoading(SystemUrlLoadingHandler urlLoading) {
        this.urlLoading = urlLoading;
        return this;
    }

    public WebviewBuilder setChromeClient(SystemChromeCallback chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public WebviewBuilder setInterceptor(SystemRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public WebviewBuilder setX5FileChooser(X5FileChooser x5FileChooser) {
        this.x5FileChooser = x5FileChooser;
        return this;
    }

    public WebviewBuilder setX5UrlLoading(X5UrlLoadingHandler x5UrlLoading) {
        this.x5UrlLoading = x5UrlLoading;
        return this;
    }

    public WebviewBuilder setX5ChromeClient(X5ChromeCallback x5ChromeClient) {
        this.x5ChromeClient = x5ChromeClient;
        return this;
    }

    public WebviewBuilder setX5Interceptor(X5RequestInterceptor x5Interceptor) {
        this.x5Interceptor = x5Interceptor;
        return this;
    }

    /**
     * Web settings applied to the web view.
     */
    public static class Setting {
        public boolean javaScriptEnabled = true;
        public boolean domStorageEnabled = true;
        public int textZoom = 100;
    }
}
