/*
 * Builds an Intent for the cloud game screen from a hot_games link, with a fixed history value of
 * 0 and a show type taken from the link's type parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app135356.activity.pangolin.CloudGameActivity
import router.RouteHandler

class HotGamesHandler : RouteHandler(){
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 0)
        val uri = Uri.parse(url)
        var type = "0"
        // A missing type makes !! throw, and the catch swallows it, so type stays "0". show_type
        // is then 0 when type is absent or non-numeric (type=abc gives 0) and the number itself
        // for type=2. It is 1 only when type is present but empty.
        try {
            type = uri.getQueryParameter("type")!!
        } catch (e: Exception) {
        }
        intent.putExtra("show_type", if (!TextUtils.isEmpty(type)) (type.toIntOrNull() ?: 0) else 1)

        return intent
    }

    override fun matchesHost(context: Context, host: String): Boolean {
      return host == "hot_games"
    }
}
