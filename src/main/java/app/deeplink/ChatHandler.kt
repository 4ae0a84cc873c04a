/*
 * Puts the chat host behind login. A logged-out user is sent to the login screen and no intent is
 * returned; otherwise building the intent is handed to PayRouteHandler with the same url and
 * extras.
 */
package app.deeplink

import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import schemes.PayRouteHandler
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

class ChatHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "chat" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(context)
            return null
        }
        return PayRouteHandler.createIntent(context, url, extras)
    }
}
