/*
 * Opens the coupon list for the mycoupon host and sends logged-out users to login instead; both
 * paths start their screen through helpers and return null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.activity.coupon.CouponActivity
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession

/**
 * 我的券
 */
class MyCouponHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.goLogin(context)
            return null
        }
        // ActivityLauncher starts CouponActivity directly, so no Intent is returned to the caller.
        ActivityLauncher.start(context, CouponActivity::class.java)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }
}
