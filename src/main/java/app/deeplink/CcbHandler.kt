/*
 * Handles the echuzhou_ccb host: a logged-in user is sent on through the Ccb provider, anyone else
 * goes to login, and createIntent always returns null.
 */
package app.deeplink

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ccb.CcbServiceLocator
import com.pelmevex.app135356.MyApplication
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler
import session.UserSession

class CcbHandler : RouteHandler() {
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        if (UserSession.getInstance().isLogin()) {
            // The SDK is initialised with the application object before jumpCcb, which receives
            // the current user's info.
            CcbServiceLocator.getProvider().initSDK(MyApplication.mContext as Application)
            CcbServiceLocator.getProvider().jumpCcb(context, UserSession.getInstance().getUserInfo())
        } else {
            NavigationHelper.goLoginFromCurrent()
        }

        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "echuzhou_ccb"
    }
}
