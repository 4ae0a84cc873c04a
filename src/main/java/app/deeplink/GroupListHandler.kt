/*
 * Opens the user's group list for the chatgrouplist host. A logged-out user is sent to login;
 * otherwise MyGroupActivity is launched through ActivityLauncher. Either way the screen is opened
 * here, so createIntent returns null.
 */
package app.deeplink

import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.Chat.MyGroupActivity
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

class GroupListHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "chatgrouplist" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(context)
        } else {
            ActivityLauncher.launch(context, MyGroupActivity::class.java)
        }
        return null
    }
}
