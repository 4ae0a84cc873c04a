package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.Pai.PaiMyTopicActivity
import router.RouteHandler

class PaiTopicHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "paimytopic" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        val uri = Uri.parse(url)
        // Nothing opens unless the uid query parameter is a non-empty decimal integer. The uid is passed as an Int
        // extra, not as text.
        val uid = uri.getQueryParameter("uid")?.toIntOrNull()
        if (uid != null) {
            val intent = Intent(context, PaiMyTopicActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
        return null
    }
}
