/*
 * Opens the short video detail screen for a smallvideos link, first closing an open
 * VideoDetailActivity. Missing mode, target_type, target_id and relate_id fall back to 3, 0, "0"
 * and 0. Present values are converted with toInt, except target_id. It also passes a fixed mCursor
 * of "0" and the scenario value, starts the activity itself and always returns null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app135356.activity.Pai.VideoDetailActivity
import com.wangjing.utilslibrary.ActivityUtils
import router.RouteHandler

/**
 * 短视频
 */
class SmallVideoHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // Any exception, such as a non-numeric mode, target_type or relate_id, is swallowed:
        // nothing starts, and an open VideoDetailActivity is left as it is.
        try {
            val intent = Intent(context, VideoDetailActivity::class.java)
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                // For example, mode=5 puts the Int 5 under "mode".
                intent.putExtra("mode", uri.getQueryParameter("mode")?.toInt())
            } else {
                intent.putExtra("mode", 3)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_type"))) {
                intent.putExtra(
                    "first_target_type",
                    uri.getQueryParameter("target_type")?.toInt()
                )
            } else {
                intent.putExtra("first_target_type", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                intent.putExtra("first_target_id", uri.getQueryParameter("target_id"))
            } else {
                // A present target_id is put as its String; the fallback is the String "0".
                intent.putExtra("first_target_id", "0")
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id"))) {
                intent.putExtra("first_relate_id", uri.getQueryParameter("relate_id")?.toInt())
            } else {
                intent.putExtra("first_relate_id", 0)
            }
            intent.putExtra("mCursor", "0")
            // scenario is passed as it stands, which is null when the link has none.
            intent.putExtra("SCENARIO", uri.getQueryParameter("scenario"))
            // Closing the existing detail screen right before starting the new one means the new
            // target opens in place of the old one.
            ActivityUtils.finishActivity(VideoDetailActivity::class.java)
            context.startActivity(intent)
        } catch (exception: Exception) {
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "smallvideos"
    }
}
