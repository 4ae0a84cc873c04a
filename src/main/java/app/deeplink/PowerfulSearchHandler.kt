/*
 * Opens search for the powerfulsearch host according to the configured search type.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.activity.Forum.ForumSearchActivity
import com.pelmevex.app135356.util.AppUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import schemes.PayRouteHandler
import router.RouteHandler

/**
 * 搜索
 */
class PowerfulSearchHandler : RouteHandler() {


    /**
     * Type 1 starts post search and type 3 opens the configured search link, both returning null;
     * any other value, such as 0 or 2, is delegated to PayRouteHandler, and its result is
     * returned.
     */
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        //启动所有搜索
        if (BaseSettingUtils.getInstance().getSearchType() == 1) {//启动搜索帖子
            ActivityLauncher.start(context, ForumSearchActivity::class.java)
        } else if (BaseSettingUtils.getInstance().getSearchType() == 3) {//自定义链接
            AppUtils.openLink(
                context, BaseSettingUtils.getInstance().getSearchLink(), false
            )
        } else {
            return PayRouteHandler.instance.createIntent(context, uri, bundle)
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "powerfulsearch"
    }
}
