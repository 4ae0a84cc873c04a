/*
 * Opens PersonArticleActivity for the contentWorks host when the url carries a non-empty uid query
 * parameter, passing it on as a String extra; without a uid nothing opens. The activity is started
 * here, so null is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app135356.activity.My.PersonArticleActivity
import router.RouteHandler

class ContentWorksHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "contentWorks" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        val uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PersonArticleActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }
}
