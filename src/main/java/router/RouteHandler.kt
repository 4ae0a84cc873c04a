/*
 * Contract for host-based link handlers. matchesHost reports whether a host is handled, and
 * createIntent builds an intent or returns null.
 */
package router

import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class RouteHandler {

    open abstract fun matchesHost(context: Context, host: String): Boolean

    open abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
