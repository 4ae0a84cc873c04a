/*
 * For the host "mymeetgift", login is required, and then DatingGiftActivity is started here
 * through ActivityLauncher. Both branches return null, so no intent reaches the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.activity.DatingGiftActivity
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession

class MyMeetGiftRoute : RouteHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "mymeetgift"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLoggedIn()) {
            NavigationHelper.openLoginActivity(context)
            return null
        }

        // The activity is launched directly rather than returned, so the bundle given to
        // createIntent is not forwarded to it.
        ActivityLauncher.launch(context, DatingGiftActivity::class.java);
        return null
    }
}
