/*
 * Handles tbk-takeout links through two chained asynchronous requests on TaobaoLinkApi.
 * requestAuthorization maps the platform parameter to a type and calls checkTbkAuth. When that
 * succeeds with bind equal to 1, TakeoutAuthCallback asks getTbkLink for the same type, and
 * TakeoutLinkCallback opens the returned wechat mini_direct target from the top activity. Failures
 * and other return codes are ignored, and createIntent returns null at once, before either reply
 * arrives.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import net.ellazo.TaobaoLinkApi
import callback.ApiCallback
import com.pelmevex.app135356.entity.WaiMaiAuthorizationEntity
import com.pelmevex.app135356.entity.WaiMaiLinkEntity
import com.pelmevex.app135356.util.AppUtils
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ActivityUtils
import network.ApiClient
import retrofit2.Call
import router.RouteHandler

class TakeoutHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        requestAuthorization(uri)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "tbk-takeout"
    }

    /**
     * Holds the type so that the link request uses the same platform code as the authorization
     * check.
     */
    class TakeoutAuthCallback(val type: Int) :
        ApiCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
        override fun onAfter() {}
        override fun onFail(call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?, t: Throwable?, httpCode: Int) {}
        override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {}
        override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
            if (response != null && response.data != null && response.getData().bind != null) {
                // Only request the link once the account is bound
                if (response.getData().bind == 1) {
                    ApiClient.getInstance().create(TaobaoLinkApi::class.java)
                        .getTbkLink(type).enqueue(TakeoutLinkCallback())
                }
            }
        }

        class TakeoutLinkCallback : ApiCallback<BaseEntity<WaiMaiLinkEntity>>() {
            override fun onAfter() {}
            override fun onFail(call: Call<BaseEntity<WaiMaiLinkEntity>>?, t: Throwable?, httpCode: Int) {}
            override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {}
            override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
                // The top activity is read when the reply arrives, not when the link was opened,
                // so the page opens over whatever is showing at that moment.
                val activity = ActivityUtils.getTopActivity()
                AppUtils.openTargetPage(
                    activity,
                    response?.data?.wechat?.mini_direct,
                    true
                )
            }
        }
    }

    fun requestAuthorization(uri: Uri) {
        val platform = uri.getQueryParameter("platform")
        // "mt" gives 1, "elm" gives 3, and any other value, including a missing platform, gives 2.
        var type = if ("mt" != platform) 2 else 1
        if ("elm" == platform) {
            type = 3
        }
        ApiClient.getInstance().create(TaobaoLinkApi::class.java)
            .checkTbkAuth(type).enqueue(TakeoutAuthCallback(type))
    }
}
