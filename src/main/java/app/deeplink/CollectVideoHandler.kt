/*
 * Maps the collect_video host to an intent for UserCollectVideoActivity with no extras, ignoring
 * the url; the intent is returned rather than started here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.UserCollectVideoActivity
import router.RouteHandler

class CollectVideoHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "collect_video" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        return Intent(context, UserCollectVideoActivity::class.java)
    }
}
