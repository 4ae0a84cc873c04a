/*
 * Hook for a system web view's URL loads, in its string and request forms.
 */
package systemcallback;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface SystemUrlLoadingHandler {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
