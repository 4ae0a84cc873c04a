/*
 * Handles the paipublish host by running a chain of gates, then either opening PaiPublishActivity
 * for a text-only post or opening a picture picker whose result feeds the publish screen. Login, a
 * bound phone, the face-auth limit and a present top activity are checked in that order, and
 * nothing opens when any of them fails. The picker allows up to nine images and no video, and its
 * callback passes the selection on through openPublish.
 */
package app.deeplink

import session.UserSession
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity
import com.pelmevex.app135356.util.NavigationHelper
import com.qianfanyun.base.QfConstant
import com.pelmevex.app135356.activity.publish.camera.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUtils
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.wangjing.utilslibrary.ActivityUtils
import router.RouteHandler
import java.io.Serializable

class PublishHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "paipublish" == host
    }

    override fun createIntent(
        context: Context,
        url: String,
        extras: Bundle?
    ): Intent? {
        val uri = Uri.parse(url)
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.openLoginActivity(context)
            return null
        }
        if (!BindPhoneUtils.checkBindPhone(context, 2)) {
            return null
        }
        if (FaceAuthLimitUtil.isLimited(2)) {
            return null
        }
        // Stops when there is no top activity; the returned activity itself is not used.
        ActivityUtils.getTopActivity() ?: return null
        // The text-only branch is only tried for hierarchical URIs. When is_text_only is true, the
        // picker is skipped and the content parameter is sent along with the
        // long_click_publish_text flag.
        if (uri.isHierarchical) {
            val isContentOnly = uri.getBooleanQueryParameter("is_text_only", false)
            if (isContentOnly) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra(
                    "long_click_publish_text",
                    true
                )
                intent.putExtra("content", uri.getQueryParameter("content"))
                context.startActivity(intent)
                return null
            }
        }
        // show_take_photo defaults to true, so the picker offers the camera unless the url sets it
        // to false.
        val show_take_photo = uri.getBooleanQueryParameter("show_take_photo", true)
        val cameraMode =
            if (CameraUtils.supportsMode(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
        PictureSelector.create().setCameraMode(cameraMode).setMaxSelectNum(9)
            .setSelectVideo(false).setSource(QfConstant.PictureSelect.Source.PAI)
            .setTheme(QfConstant.PictureSelect.Theme.PAI)
            .setScene(QfConstant.PictureSelect.Scene.PAI).setShowTakePhoto(show_take_photo)
            .forResult { list -> openPublish(context, uri, list) }
        return null
    }

    companion object {
        fun openPublish(context: Context, uri: Uri, list: List<*>) {
            startPublishActivity(context, uri, list)
        }

        private fun startPublishActivity(context: Context, uri: Uri, list: List<*>) {
            // An empty selection opens nothing. A non-empty list is cast to Serializable and
            // passed under BEFORESELECTLIST, together with the url's content text.
            if (list.size > 0) {
                val intent = Intent(
                    context,
                    PaiPublishActivity::class.java
                )
                intent.putExtra("content", uri.getQueryParameter("content"))
                intent.putExtra("BEFORESELECTLIST", list as Serializable)
                context.startActivity(intent)
            }
        }
    }
}
