/*
 * Deep-link handler for the host "allforum". It reads a title from the link's query and passes it
 * to NavigationHelper, and the intent built there is returned for the caller to start.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import com.wangjing.utilslibrary.LogUtils
import router.RouteHandler

class AllForumRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "allforum"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // jumpForum_AllActivity
        LogUtils.e("UtilsUtils","执行了allforum jumpForum_AllActivity ")
        val uriParse = Uri.parse(url)
        // This is null when the link lacks this exact key, and the value reaches createForumIntent
        // unchanged.
        val pagetitle = uriParse.getQueryParameter("pagettitle")
        return NavigationHelper.createForumIntent(pagetitle)
    }
}
