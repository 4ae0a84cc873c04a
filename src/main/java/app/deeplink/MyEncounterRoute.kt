/*
 * For the host "myencounter", access depends on login. Logged-out users are sent to the login
 * screen with a null result, while logged-in users get a MyMeetActivity intent carrying the link's
 * "type" query value.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.My.MyMeetActivity
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession

class MyEncounterRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "myencounter"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLoggedIn()) {
            NavigationHelper.openLoginActivity(context)
            return null
        }

        val uriParse = Uri.parse(url)
        val type = uriParse.getQueryParameter("type")
        val myfollow = Intent(context, MyMeetActivity::class.java)
        // The value is passed as a nullable String, with no parsing or default applied here.
        myfollow.putExtra("type", type)
        return myfollow
    }
}
