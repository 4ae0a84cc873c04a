/*
 * Resolves the host "video_list" to a PangolinGridVideoActivity intent with no extras. The url and
 * bundle go unused, and the caller starts the activity.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.PangolinGridVideoActivity
import router.RouteHandler

class VideoListRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "video_list"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, PangolinGridVideoActivity::class.java)
    }
}
