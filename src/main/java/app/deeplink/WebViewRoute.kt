/*
 * Accepts the host "webview" or "webview/", parses the whole url, and lets NavigationHelper build
 * the web view intent from the resulting Uri.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

class WebViewRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "webview" || host == "webview/"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return NavigationHelper.createWebviewIntentFromUri(Uri.parse(url));
    }
}
