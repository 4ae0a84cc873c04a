/*
 * Handles the paipublishvideo host, which publishes media either from files named in the link or
 * from files the user picks. createIntent passes login, phone-binding and face-auth limit guards.
 * It then takes a non-empty images list first, else a video, and opens PaiPublishActivity with
 * those network files only when type is 0. With neither, it opens PictureSelector; the chosen
 * files come back through forwardResult and onFilesChosen to routeSelection, which reuses the same
 * parsed link to choose the forum or Pai publish screen. createIntent always returns null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.pelmevex.app135356.activity.Forum.ForumPublishActivity
import com.pelmevex.app135356.activity.Pai.PaiPublishActivity
import com.pelmevex.app135356.entity.PaiNetFileEntity
import com.pelmevex.app135356.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app135356.util.NavigationHelper
import com.qianfanyun.base.QfConstant
import com.pelmevex.app135356.activity.publish.camera.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUseUtil
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import router.RouteHandler
import session.UserSession
import java.io.Serializable

/**
 * 发布媒体
 */
class PublishMediaHandler : RouteHandler() {

    override fun createIntent(context: Context, uri: String, bundle: Bundle?): Intent? {
        val parse = Uri.parse(uri)
        if (!UserSession.getInstance().isLogin()) {
            NavigationHelper.goLogin(context)
            return null
        }
        if (!BindPhoneUtils.checkBindPhone(context, 1)) {
            return null
        }
        // Unlike ForumPublishHandler, this handler also stops without opening anything when
        // FaceAuthLimitUtil.isLimited(2) reports true.
        if (FaceAuthLimitUtil.isLimited(2)) {
            return null
        }
        // photo_first defaults to true and album to false when absent; per
        // Uri.getBooleanQueryParameter, only "false" or "0" read as false, and any other value
        // reads as true.
        val photoFirst = parse.getBooleanQueryParameter("photo_first", true)
        val album = parse.getBooleanQueryParameter("album", false)
        val paramList = JSON.parseArray(parse.getQueryParameter("images"), String::class.java)
        val paramVideo = parse.getQueryParameter("video")
        // images takes precedence over video; when images is present but type is missing or not 0,
        // for example type=1, nothing opens.
        if (paramList != null && paramList.size > 0) {
            val type = parse.getQueryParameter("type")?.toIntOrNull()
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val paiNetFileEntity = PaiNetFileEntity()
                paiNetFileEntity.files = paramList
                paiNetFileEntity.type = 0
                intent.putExtra("content", parse.getQueryParameter("content"))
                intent.putExtra("NETFILEDATA", paiNetFileEntity)
                context.startActivity(intent)
            }
        } else if (!StringUtils.isEmpty(paramVideo)) {
            val type = parse.getQueryParameter("type")?.toIntOrNull()
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val paiNetFileEntity = PaiNetFileEntity()
                paiNetFileEntity.video = paramVideo
                // The entity type is 2 for a video link and 0 for the images branch above.
                paiNetFileEntity.type = 2
                intent.putExtra("content", parse.getQueryParameter("content"))
                intent.putExtra("NETFILEDATA", paiNetFileEntity)
                context.startActivity(intent)
            }
        } else {
            val type: String? = parse.getQueryParameter("type")
            if (type != null) {
                // A non-numeric type such as "x" ends here without opening the picker, while a
                // missing type goes to the last branch.
                val typeInt = type.toIntOrNull() ?: return null
                if (typeInt != 0) {

                    // Non-zero types use the configured image limit and the FORUM camera mode;
                    // type 0 and a missing type use a fixed maximum of 9 with the PAI mode.
                    val limit = BaseSettingUtils.getInstance().getMaxImageCount()

                    val index: Int = if (CameraUseUtil.canUseCamera(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                        -1 //-1:可以使用相机 ,0:不可以使用
                    } else {
                        0
                    }

                    // setShowCamera(!album) hides the camera entry for album=true; the start
                    // callback hands the chosen files, together with the same parsed link, back to
                    // routeSelection.
                    PictureSelector.create()
                            .setCameraMode(index)
                            .setMaxSelect(limit)
                            .setShowCamera(!album)
                            .setPhotoFirst(photoFirst)
                            .setSelectMode(QfConstant.PhotoSelect.SelectMode.PUBLISH)
                            .setVideoConfig(QfConstant.PhotoSelect.VideoConfig.PUBLISH)
                            .setImageConfig(QfConstant.PhotoSelect.ImageConfig.PUBLISH)
                            .setCrop(false)
                            .start { forwardResult(this, parse, context, it) }
                } else {
                    val index: Int = if (CameraUseUtil.canUseCamera(CameraConfig.CAMERA_USE_MODE.PAI)) {
                        -1 //-1:可以使用相机 ,0:不可以使用
                    } else {
                        0
                    }
                    PictureSelector.create()
                            .setCameraMode(index)
                            .setMaxSelect(9)
                            .setShowCamera(!album)
                            .setPhotoFirst(photoFirst)
                            .setSelectMode(QfConstant.PhotoSelect.SelectMode.PUBLISH)
                            .setVideoConfig(QfConstant.PhotoSelect.VideoConfig.PUBLISH)
                            .setImageConfig(QfConstant.PhotoSelect.ImageConfig.PUBLISH)
                            .setCrop(false)
                            .start { forwardResult(this, parse, context, it) }
                }
            } else {
                val index: Int = if (CameraUseUtil.canUseCamera(CameraConfig.CAMERA_USE_MODE.PAI)) {
                    -1 //-1:可以使用相机 ,0:不可以使用
                } else {
                    0
                }
                PictureSelector.create()
                        .setCameraMode(index)
                        .setMaxSelect(9)
                        .setShowCamera(!album)
                        .setPhotoFirst(photoFirst)
                        .setSelectMode(QfConstant.PhotoSelect.SelectMode.PUBLISH)
                        .setVideoConfig(QfConstant.PhotoSelect.VideoConfig.PUBLISH)
                        .setImageConfig(QfConstant.PhotoSelect.ImageConfig.PUBLISH)
                        .setCrop(false)
                        .start { forwardResult(this, parse, context, it) }
            }
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "paipublishvideo"
    }

    /**
     * The two companion functions only forward the picker result to routeSelection on the given
     * handler instance.
     */
    companion object {
        fun forwardResult(handler: PublishMediaHandler, parse: Uri, context: Context, fileList: List<FileEntity>) {
            onFilesChosen(handler, parse, context, fileList)
        }

        fun onFilesChosen(handler: PublishMediaHandler, parse: Uri, context: Context, fileList: List<FileEntity>) {
            handler.routeSelection(fileList, parse, context)
        }
    }

    /**
     * Re-reads type from the same link, so the choice matches the picker branch taken in
     * createIntent.
     */
    fun routeSelection(fileList: List<FileEntity>, parse: Uri, context: Context) {
        val type: String? = parse.getQueryParameter("type")
        if (type != null) {
            val typeInt = type.toIntOrNull() ?: return
            if (typeInt != 0) {
                // With publish version 1 the fid comes from the link when present, else from the
                // default fid; fid=12 yields 12, while fid=abc returns without opening anything.
                if (BaseSettingUtils.getInstance().getPublishVersion() == 1) {
                    var fid = BaseSettingUtils.getInstance().getDefaultFid()
                    if (!StringUtils.isEmpty(parse.getQueryParameter("fid"))) {
                        fid = parse.getQueryParameter("fid")?.toIntOrNull() ?: return
                    }
                    NewForumPublish2Activity.navToActivityWithFidFromAlbum(context, fid, fileList)
                } else {
                    // Any other publish version goes to openForumPublish, which opens
                    // ForumPublishActivity.
                    openForumPublish(fileList, parse, context)
                }
            } else {
                val intent = Intent(context, PaiPublishActivity::class.java)
                // The cast needs the picker's list to be Serializable at runtime, or it throws
                // ClassCastException; type 0 also forwards content.
                intent.putExtra("BEFORESELECTLIST", fileList as Serializable)
                intent.putExtra("content", parse.getQueryParameter("content"))
                context.startActivity(intent)
            }
        } else {
            // With no type, the selection goes to PaiPublishActivity without content.
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", fileList as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Opens ForumPublishActivity with the chosen files under beforeselectlist; fid is the link's
     * raw string when non-empty, otherwise the default fid from settings.
     */
    fun openForumPublish(fileList: List<FileEntity>, parse: Uri, context: Context) {
        val paramString = parse.getQueryParameter("fid")
        if (!StringUtils.isEmpty(paramString)) {
            // The limit is checked with 0 here, after the files were chosen, so a limited user
            // picks files and then this method returns without opening the screen.
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", fileList as Serializable)
            intent.putExtra("fid", paramString)
            context.startActivity(intent)
        } else {
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", fileList as Serializable)
            intent.putExtra("fid", BaseSettingUtils.getInstance().getDefaultFid())
            context.startActivity(intent)
        }
    }
}
