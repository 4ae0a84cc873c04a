/*
 * Hook for a system web view's file chooser; chosen URIs go back through filePathCallback.
 */
package systemcallback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface SystemFileChooser {
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);
}
