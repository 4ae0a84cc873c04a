/*
 * Opens the tag detail screen for a tagFeed link itself and returns null, passing tag_id and type
 * as strings.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.TagDetailActivity
import router.RouteHandler

class TagFeedHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, TagDetailActivity::class.java)
        // Both values get a leading "0" by string concatenation: tag_id=12 becomes "012", and
        // type=1 becomes "01".
        intent.putExtra(
            "tag_id", "0" + uri.getQueryParameter(
                "tag_id"
            )
        )
        intent.putExtra(
            "type", "0" + uri.getQueryParameter(
                "type"
            )
        )
        context.startActivity(intent)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "tagFeed"
    }
}
