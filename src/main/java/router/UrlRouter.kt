/*
 * Turns a url string into an Intent by trimming and parsing it, applying an optional login
 * requirement, and then dispatching on its scheme. Handlers are registered once at object
 * initialization and tried in list order, and the first match decides the result. Null results
 * cover null, empty or scheme-less input, an unmatched scheme, and the login redirect.
 */
package router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import session.UserSession
import schemes.ActivityRouteHandler
import schemes.ChatRouteHandler
import schemes.ExternalRouteHandler
import schemes.GiftRouteHandler
import schemes.NoopRouteHandler
import schemes.PayRouteHandler
import schemes.ProfileRouteHandler
import schemes.WebRouteHandler

object UrlRouter {
    @JvmField
    val handlers = ArrayList<SchemeRouteHandler>()

    /**
     * Order matters here, because a scheme accepted by several handlers goes to whichever handler
     * was added first.
     */
    init {
        handlers.add(WebRouteHandler())
        handlers.add(ChatRouteHandler())
        handlers.add(ExternalRouteHandler())
        handlers.add(NoopRouteHandler())
        handlers.add(GiftRouteHandler())
        handlers.add(ProfileRouteHandler())
        handlers.add(PayRouteHandler())
        handlers.add(ActivityRouteHandler())
    }

    fun route(context: Context, url: String?, bundle: Bundle?): Intent? {
        url ?: return null
        if (url.isEmpty()) {
            return null
        }

        val uriNew = url.trim()
        val uriParse = Uri.parse(uriNew)
        if (uriParse.isHierarchical && uriParse.getBooleanQueryParameter("need_login", false)
            && !UserSession.getInstance().isLoggedIn()) {
            // Not logged in: open the login screen
            NavigationHelper.openLoginActivity(context)
            return null
        }

        val scheme = uriParse.scheme ?: return null

        for (handler in handlers) {
            if (handler.matchesScheme(context, scheme)) {
                // The trimmed string, not the original url, is passed on to the handler.
                return handler.createIntent(context, uriNew, bundle)
            }
        }

        return null
    }
}
