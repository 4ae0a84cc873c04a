/*
 * Handles the host "ccb_route" by switching the running MainTabActivity to the tab number taken
 * from the "type" query parameter. It returns no intent on either branch, and when no
 * MainTabActivity is found it shows a short toast instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app135356.MainTabActivity
import com.pelmevex.app135356.util.TabNavigator
import com.wangjing.utilslibrary.ActivityUtils
import router.RouteHandler

class CcbRouteJump : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "ccb_route"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        var type = 1 // tab used when "type" is missing or not a number
        try {
            val uriParse = Uri.parse(url)
            val stringNullable = uriParse.getQueryParameter("type")
            // toInt throws on non-numeric text and checkNotNull throws when the parameter is
            // absent; the empty catch then keeps the default. For example, type=3 selects tab 3,
            // while type=abc or no type stays at 1.
            val i = stringNullable?.toInt()
            type = checkNotNull(i)
        } catch (e: Exception) {
        }

        // Switch the tab of the running MainTabActivity
        val mainActivity = ActivityUtils.findActivity(MainTabActivity::class.java)
        if (mainActivity != null) {

            TabNavigator.navigateToTab(mainActivity, type)

        } else {
            Toast.makeText(
                ActivityUtils.Companion.getContext(), "暂不支持在此处跳转",
                Toast.LENGTH_SHORT
            ).show()
        }
        return null
    }
}
