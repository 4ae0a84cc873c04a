/*
 * Turns a side link into the pai detail Intent built by NavigationHelper.createPaiDetailIntent.
 * The sid, reply_id, scenario, pagettitle and toComment query values are passed through unchanged.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import com.wangjing.utilslibrary.LogUtils
import router.RouteHandler

/**
 * 派详情
 */
class SideUrlHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?  {
        var uri = Uri.parse(url)
        LogUtils.error("UtilsUtils", "执行了thread")
        val paiId = uri.getQueryParameter("sid")
        val replyId = uri.getQueryParameter("reply_id")
        val parameternames = uri.getQueryParameterNames()
        // isPush is true exactly when the query has a scenario key, even one with an empty value;
        // contains already implies that the set is non-empty.
        val isPush = parameternames.size > 0 && parameternames.contains("scenario")
        val isGoToComment = uri.getQueryParameter("scenario")
        val title = uri.getQueryParameter("pagettitle")
        val toComment = uri.getQueryParameter("toComment")

        val intent = NavigationHelper.createPaiDetailIntent(
            paiId,
            replyId,
            isGoToComment,
            isPush,
            title,
            toComment
        )

        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "side"
    }
}
