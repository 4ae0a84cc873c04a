/*
 * Turns a live link into an Intent for the live viewing screen, carrying the id parameter as
 * roomId and live_id as liveId. While the floating live window is showing, it only shows a toast
 * and returns null. When the top activity is a web page whose URL ends in store-view/live/list,
 * the Intent also gets isFromLiveList set to true.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app135356.activity.live.LookLiveActivity
import com.pelmevex.app135356.service.FloatViewService
import com.pelmevex.app135356.webviewlibrary.SystemWebviewActivity
import com.wangjing.utilslibrary.ActivityUtils
import router.RouteHandler

class LiveHandler : RouteHandler(){
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val liveId = uri.getQueryParameter("live_id")
        val roomId = uri.getQueryParameter("id")
        if (FloatViewService.isFloatWindowShowing) {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
            return null
        } else {
            val intent = Intent(context, LookLiveActivity::class.java)
            intent.putExtra("roomId", roomId)
            // A missing live_id is passed as the string "-1", while a missing id is put into
            // roomId as null.
            intent.putExtra("liveId", liveId ?: "-1")
            if (ActivityUtils.getTopActivity() is SystemWebviewActivity) {
                val activity: SystemWebviewActivity = ActivityUtils.stack.currentActivity() as SystemWebviewActivity
                val url = activity.url
                if (url.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        }
    }

    override fun matchesHost(context: Context, host: String): Boolean {
      return host == "live"
    }
}
