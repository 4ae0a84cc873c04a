/*
 * Sends the localhome, forum and usercenter hosts to one channel route. The host picks a channel
 * id, which is appended as a cid query to a channel URL under the app's own scheme, and that URL
 * is opened through AppUtils.openUrl.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.R
import com.pelmevex.app135356.util.AppUtils
import router.RouteHandler

class ChannelHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "localhome" == host || "forum" == host || "usercenter" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        val uri = Uri.parse(url)
        val host = uri.host
        // Maps the host to the channel id passed on to the channel route
        var cid = "?cid="
        // For example, "forum" gives "?cid=5". Any other host gives "?cid=0", though matchesHost
        // only admits the three listed ones.
        when (host) {
            "localhome" -> cid = "$cid${1}"
            "forum" -> cid = "$cid${5}"
            "usercenter" -> cid = "$cid${4}"
            else -> cid = "$cid${0}"
        }

        val originUrl = context.getString(R.string.app_name_pinyin) + "://channel" + cid
        AppUtils.openUrl(context, originUrl, false)
        // Returns null because the channel URL has already been opened above.
        return null
    }
}
