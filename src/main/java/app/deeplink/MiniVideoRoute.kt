/*
 * Resolves the host "mini_video" to a PangolinFullVideoActivity intent with no extras. The url and
 * bundle are not read, and starting the activity is left to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.PangolinFullVideoActivity
import router.RouteHandler

class MiniVideoRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "mini_video"
    }

    override fun createIntent(context: Context, url: String,  bundle: Bundle?): Intent? {
        return Intent(context, PangolinFullVideoActivity::class.java)
    }
}
