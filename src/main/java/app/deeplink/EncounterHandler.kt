/*
 * Serves the encounter, friend and myencounter hosts: when the enterprise setting equals 1 it
 * shows a long toast and returns null, otherwise it hands the same context, uri and bundle to
 * PayRouteHandler and returns that result.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.qianfan.qqlib.R
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import schemes.PayRouteHandler
import router.RouteHandler

class EncounterHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
            Toast.makeText(context, context.resources.getString(R.string.is_enterprise_message), Toast.LENGTH_LONG)
                    .show()
        } else {
            return PayRouteHandler.instance.createIntent(context, uri, bundle)
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "encounter" || host == "friend" || host == "myencounter"
    }
}
