/*
 * Opens a mini program described by a gominiprogram link. If the top activity is the push or start
 * screen, the link is not opened: the raw URL is saved in PreferenceStore under "miniprogram" and
 * the "gominiprogram" flag is set. Otherwise parseMiniProgram rebuilds the path and passes it,
 * with the pid, to ShareUtils.launchMiniProgram. The handler never returns an Intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.MiPushActivity
import com.pelmevex.app135356.activity.StartActivity
import com.qianfanyun.base.util.ShareUtils
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import router.RouteHandler
import storage.PreferenceStore

/**
 * 小程序
 */
class MiniProgramHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity is MiPushActivity || currentActivity is StartActivity) {
            // The app is still starting up: keep the link and open the mini program later
            PreferenceStore.getInstance().putBoolean("gominiprogram", true)
            PreferenceStore.getInstance().putString("miniprogram", url)
        } else {
            parseMiniProgram(uri)
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "gominiprogram"
    }

    /**
     * Starts from the path parameter and appends every other query parameter except pid, path and
     * appid as &name=value, using the decoded values. For example,
     * ?pid=p1&path=pages/home&appid=x&k=v gives the path "pages/home&k=v". A missing path starts
     * from an empty string, so the result then begins with "&".
     */
    fun parseMiniProgram(uri: Uri) {
        val parameterNames = uri.queryParameterNames
        val pid = uri.getQueryParameter("pid")
        val path = StringBuilder(uri.getQueryParameter("path") ?: "")
        LogUtils.debug("parseMiniProgram", "path before-->$path")
        for (name in parameterNames) {
            LogUtils.debug("parseMiniProgram", "params name:$name")
            if ("pid" != name && "path" != name && "appid" != name) {
                path.append("&").append(name).append("=").append(uri.getQueryParameter(name))
            }
        }
        LogUtils.debug("parseMiniProgram", "pid-->$pid")
        LogUtils.debug("parseMiniProgram", "path-->$path")
        ShareUtils.launchMiniProgram(pid, path.toString())
    }

}
