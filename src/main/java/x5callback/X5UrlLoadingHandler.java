/*
 * Two overloads return a boolean for a URL load in a WebView: one takes the URL string, one the
 * request.
 */
package x5callback;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public interface X5UrlLoadingHandler {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
