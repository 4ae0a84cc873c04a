/*
 * Picks how to handle a forumsearch link from the configured searchType. A value of 2 opens the
 * powerful search screen with the link's keyword, and 3 opens the configured searchTarget page.
 * Any other value passes the link to PayRouteHandler.createIntent and returns that Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.powerfusearch.activity.PowerfulSearchActivity
import com.pelmevex.app135356.util.AppUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import router.RouteHandler
import schemes.PayRouteHandler

/**
 * 版块内搜索
 */
class SearchUrlHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        var intent: Intent? = null
        if (BaseSettingUtils.getInstance().searchType == 2) {
            intent = Intent(context, PowerfulSearchActivity::class.java)
            intent.putExtra(
                "keyword",
                uri.getQueryParameter("keyword")
            )
            // This branch and the next start their screens themselves and return null; only the
            // last branch returns an Intent to the caller.
            context.startActivity(intent)
            return null
        } else if (BaseSettingUtils.getInstance().searchType == 3) {
            AppUtils.openTargetPage(
                context,
                BaseSettingUtils.getInstance().searchTarget,
                false
            )
            return null
        } else {
            return PayRouteHandler.createIntent(context, url, bundle)
        }
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "forumsearch"
    }

}
