/*
 * Contract for the scheme-based handlers that UrlRouter tries in order. The first handler whose
 * matchesScheme accepts the scheme builds the intent.
 */
package router

import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class SchemeRouteHandler {

    open abstract fun matchesScheme(context: Context, scheme: String): Boolean

    open abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
