/*
 * Starts AnonymousPersonHomeActivity for the privacyuser host with username, avatar and gender
 * taken from the link, all passed as strings.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.My.AnonymousPersonHomeActivity
import router.RouteHandler

/**
 * 匿名用户
 */
class PrivacyUserHandler : RouteHandler() {
    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val parse = Uri.parse(uri)
        /**
         * 匿名用户
         */

        val intent = Intent(context, AnonymousPersonHomeActivity::class.java)
        // A missing username or avatar becomes an empty string.
        intent.putExtra("username", "" + (parse.getQueryParameter("username") ?: ""))
        intent.putExtra("avatar", "" + (parse.getQueryParameter("avatar") ?: ""))
        // gender is prefixed with "0", so gender=1 is passed as "01".
        intent.putExtra("gender", "0" + parse.getQueryParameter("gender"))
        context.startActivity(intent)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "privacyuser"
    }
}
