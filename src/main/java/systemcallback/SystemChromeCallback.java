package systemcallback;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

/**
 * Page and chrome events of a system web view. Without an override an alert is acknowledged, a
 * permission or location request denied and a page with a certificate error not loaded.
 */
public class SystemChromeCallback {

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedTitle(String title) {
    }

    /**
     * The main page could not be loaded (no connection, unknown host, refused...).
     */
    public void onReceivedError(String failingUrl, int errorCode, String description) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, false, false);
    }

    public void onJsAlert(String url, String message, JsResult result) {
        result.confirm();
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
