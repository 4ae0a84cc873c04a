/*
 * Builds the post Intent for a thread link. When FeatureFlags.isBaseFunctionPost is set, it
 * targets BaseFunctionPostActivity with only the tid. Otherwise
 * NavigationHelper.createSystemPostIntent builds it from tid, replyid and toComment.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.basefunction.BaseFunctionPostActivity
import com.pelmevex.app135356.util.NavigationHelper
import com.wangjing.utilslibrary.LogUtils
import config.FeatureFlags
import router.RouteHandler

/**
 * 帖子
 */
class ThreadHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        var uri = Uri.parse(url)
        val intent: Intent?
        if (FeatureFlags.isBaseFunctionPost) {
            intent = Intent(context, BaseFunctionPostActivity::class.java)
            // Concatenating with "" makes the extra a non-null String: tid=42 gives "42", and a
            // missing tid gives "null".
            intent.putExtra("tid", uri.getQueryParameter("tid") + "")
        } else {
            LogUtils.error("UtilsUtils", "执行了thread")
            intent = NavigationHelper.createSystemPostIntent(
                uri.getQueryParameter("tid"), uri.getQueryParameter("replyid"),
                uri.getQueryParameter("toComment")
            )
        }
        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "thread"
    }
}
