/*
 * Handles the host "ccb", which requires a logged-in user. The user's uid is appended to the link
 * and the result is delegated to PayRouteHandler's shared instance; otherwise the login screen
 * opens and no intent is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession
import schemes.PayRouteHandler

class CcbPayRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "ccb"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserSession.getInstance().isLoggedIn()){
            var uriNew = url + "?uid=" + UserSession.getInstance().getUid()
            return PayRouteHandler.instance.createIntent(context,uriNew,bundle)
        }else{
            NavigationHelper.openLoginActivity(context)
            return null
        }
    }
}
