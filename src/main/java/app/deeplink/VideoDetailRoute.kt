/*
 * For the host "videoDetail", the "videoId" query parameter is read and
 * PayContentVideoDetailActivity.naveToActivity opens the screen. Null is returned because the
 * launch happens here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.fragment.video.PayContentVideoDetailActivity
import router.RouteHandler

class VideoDetailRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "videoDetail"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uriParse = Uri.parse(url)
        // This is null when the parameter is absent, and it is passed through unchanged.
        val videoId = uriParse.getQueryParameter("videoId")
        PayContentVideoDetailActivity.naveToActivity(context, videoId)
        return null
    }
}
