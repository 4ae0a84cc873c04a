/*
 * Maps the create_live host to ProfileNavigator.createLive, which does the navigation itself;
 * createIntent returns null, so no Intent goes back to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import live.ProfileNavigator
import router.RouteHandler

/**
 * 创建直播
 */
class CreateLiveHandler : RouteHandler() {
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        ProfileNavigator.createLive(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "create_live"
    }
}
