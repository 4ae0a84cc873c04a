/*
 * For the host "meet_visitor", a logged-out user is sent to the login screen and null is returned.
 * A logged-in user gets an intent for DatingFootprintActivity carrying the link's "type" query
 * value.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.My.DatingFootprintActivity
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession

class MeetVisitorRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "meet_visitor"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLoggedIn()){
            // Not logged in: open the login screen
            NavigationHelper.openLoginActivity(context)
            return null
        }

        val uriParse = Uri.parse(url)
        val type = uriParse.getQueryParameter("type")

        val intent = Intent(context, DatingFootprintActivity::class.java)
        // The value is stored as a String extra, and it may be null when the link has no "type"
        // parameter.
        intent.putExtra("type", type)
        return intent
    }
}
