/*
 * Opens the dating charm ranking for the logged-in user. Without a login it opens the login screen
 * and returns null; otherwise it returns an Intent carrying the session uid.
 */
package app.deeplink

import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.DatingCharmListActivity
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

class MeetCharmRankHandler : RouteHandler(){
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLogin) {
            NavigationHelper.openLoginActivity(context)
            return null
        }

        val intent = Intent(
            context,
            DatingCharmListActivity::class.java
        )
        // The uid comes from the session, not from the link, so the URL is never read here.
        intent.putExtra(
            "uid",
            UserSession.getInstance().uid
        )
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "meetcharmrank"
    }
}
