/*
 * Routes the gold_recharge host: a logged-in user is sent straight to the wallet purchase screen,
 * and anyone else goes to the login screen.
 */
package app.deeplink

import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.activity.My.wallet.MyWalletPurchaseActivity
import com.pelmevex.app135356.activity.ActivityLauncher
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

/**
 * 黄金充值
 */
class GoldRechargeHandler : RouteHandler(){
    /**
     * Starts the screen itself instead of returning an Intent, so the result is null on both
     * branches and the caller has nothing further to launch.
     */
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserSession.getInstance().isLogin) {
            ActivityLauncher.launch(context, MyWalletPurchaseActivity::class.java)
        } else {
            NavigationHelper.openLoginActivity(context)
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
       return host == "gold_recharge"
    }
}
