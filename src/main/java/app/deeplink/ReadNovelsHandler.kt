/*
 * For the read_novels host, returns an Intent for NovelReadRecordActivity without starting it, and
 * ignores the link's query and the bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.NovelReadRecordActivity
import router.RouteHandler

/**
 * 小说历史
 */
class ReadNovelsHandler : RouteHandler() {
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        return Intent(context, NovelReadRecordActivity::class.java)
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "read_novels"
    }
}
