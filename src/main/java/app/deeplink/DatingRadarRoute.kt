/*
 * Maps the host "meetradar" to a plain DatingRadarActivity intent. The url and bundle are ignored,
 * and starting the activity is left to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.DatingRadarActivity
import router.RouteHandler

class DatingRadarRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "meetradar"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, DatingRadarActivity::class.java)
    }
}
