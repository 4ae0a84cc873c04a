/*
 * Returns an Intent for the article screen in its multi-tab mode, ignoring the link's URL and
 * bundle.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.pangolin.ArticleActivity
import router.RouteHandler

class TabsYunInfoHandler : RouteHandler(){
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra(
            "type",
            ArticleActivity.TabType.MULTI_TAB
        )
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
       return host == "tabs_yun_info"
    }
}
