package schemes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.R
import router.SchemeRouteHandler

/**
 * Payment apps' links (Alipay, WeChat) and the link of any screen that declares it: the link is
 * viewed by the activity that declares it (for the app's scheme, the app's own activity, named in
 * the intent), with the extras given. No activity, no intent.
 */
class PayRouteHandler : SchemeRouteHandler() {

    override fun matchesScheme(context: Context, scheme: String): Boolean {
        return SCHEMES.contains(scheme.lowercase())
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val own = context.getString(R.string.app_name_pinyin).equals(uri.scheme, ignoreCase = true)
        if (own) {
            intent.setPackage(context.packageName)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        val component = intent.resolveActivity(context.packageManager) ?: return null
        if (own) {
            intent.component = component
        }
        return intent
    }

    companion object {
        private val SCHEMES = setOf("alipays", "alipay", "weixin")

        @JvmField
        val instance = PayRouteHandler()

        fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
            return instance.createIntent(context, url, bundle)
        }
    }
}
