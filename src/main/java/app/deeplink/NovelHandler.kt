/*
 * Maps the novel host to a plain intent for NovelActivity that carries no extras and ignores the
 * url; the intent is returned rather than started here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.NovelActivity
import router.RouteHandler

class NovelHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "novel" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        return Intent(context, NovelActivity::class.java)
    }
}
