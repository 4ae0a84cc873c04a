/*
 * Maps the register host to NavigationHelper.goRegister, which opens registration from the given
 * context; the link's query and the bundle are ignored and null is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.util.NavigationHelper
import router.RouteHandler

/**
 * 注册
 */
class RegisterHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        NavigationHelper.goRegister(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "register"
    }
}
