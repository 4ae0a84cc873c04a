/*
 * Routes the videoList host to PayVideoListActivity.naveToActivity, which starts the screen
 * itself; the host match is case-sensitive, so "videolist" is not matched by this handler.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.PayVideoListActivity
import router.RouteHandler

/**
 * 视频列表
 */
class PayVideoListHandler : RouteHandler() {
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "videoList"
    }
}
