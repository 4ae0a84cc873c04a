/*
 * Routes the host "blackList" by starting BlackListActivity directly through ActivityLauncher
 * instead of building an intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.activity.My.BlackListActivity
import router.RouteHandler

/**
 * Opens the blacklist screen.
 */
class BlackListRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "blackList"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        ActivityLauncher.launch(context, BlackListActivity::class.java)
        // Null is returned because the screen was already launched above, so the caller gets no
        // intent to start.
        return null
    }
}
