/*
 * For the host "yun_info", returns an ArticleActivity intent whose "type" extra is
 * TabType.SINGLE_TAB. Nothing from the url or bundle is read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.ArticleActivity
import router.RouteHandler

class YunInfoRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "yun_info"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("type",ArticleActivity.TabType.SINGLE_TAB)
        return intent
    }
}
