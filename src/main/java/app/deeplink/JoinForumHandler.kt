/*
 * Handles a joinForum link by opening the board-joining screen for the uid in the query, and does
 * nothing when uid is absent or empty.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app135356.activity.My.JoinBoardActivity
import router.RouteHandler

/**
 * 加入版块
 */
class JoinForumHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, JoinBoardActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            // The activity is started here and null is returned either way, so the router never
            // launches anything for this host.
            context.startActivity(intent)
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "joinForum"
    }
}
