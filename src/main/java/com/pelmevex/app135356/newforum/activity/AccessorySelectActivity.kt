/*
 * Lets the user pick a file, optionally rename it and choose a reward amount, then uploads the
 * file to Qiniu storage and hands the updated entity back. Callers open it through navToActivity,
 * which stores the edit flag, the entity and the callback in companion fields that the screen
 * reads and mutates directly. In add mode, init launches the file picker at once. onActivityResult
 * attaches the chosen file, and the confirm button renames the file, fills the display fields and
 * starts uploadAccessory. After a successful upload, the entity's url becomes the configured
 * prefix plus the returned key, the callback receives the entity, and the screen closes.
 */
package com.pelmevex.app135356.newforum.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app135356.newforum.utils.ForumPublishDataManager
import com.pelmevex.app135356.newforum.widget.RewardDialog
import com.pelmevex.app135356.util.NavigationHelper
import com.pelmevex.app135356.util.UriPathUtils
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.business.newforum.GetDataListener
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity
import com.qianfanyun.base.util.FileLogger
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ThreadUtils
import dateformat.DateFormatter
import fileutils.FileNameUtils
import session.UserSession
import java.io.File
import java.text.SimpleDateFormat

class AccessorySelectActivity : BaseActivity() {
    /**
     * The first access inflates the layout, runs initExtraViews and sets the root as content view,
     * so whichever code touches viewBinding first also shows the screen.
     */
    private val viewBinding by lazy {
        com.pelmevex.app135356.databinding.ActivityAccessorySelectBinding.inflate(
            layoutInflater
        ).apply { initExtraViews();setContentView(root); }
    }
    private var rewardDialog: RewardDialog? = null

    /**
     * Edit mode already has a file on the entity, so only add mode opens the picker straight away.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
        if (!isEdit)
            goSystemFolder()
    }

    override fun setAppTheme() {

    }

    private fun initView() {
        val configBean = ForumPublishDataManager.getInstance().publishInitConfig
        // Add mode reads rewardSetp[0] as the default, so the reward_step list must hold at least
        // one step.
        val rewardSetp = configBean.reward_step
        if (isEdit) {
            viewBinding.b.setText(forumItemEntity.reName)
            viewBinding.i.setText(forumItemEntity.content)
            // Every step's flag is cleared, and any step whose cash equals the entity's
            // reward_cash is marked and shown. If no step matches, the reward label is left unset.
            for (bean in rewardSetp) {
                bean.isSelect = false
                if (forumItemEntity.reward_cash == bean.cash) {
                    bean.isSelect = true
                    viewBinding.l.setText(bean.title)
                }
            }
        } else {
            forumItemEntity.setReward_cash(rewardSetp[0].cash)
            viewBinding.l.setText(rewardSetp[0].title)
        }

        rewardDialog = RewardDialog(this)
        // A null selection from the dialog leaves the reward unchanged.
        rewardDialog?.setData(rewardSetp) {
            it?.let { select ->
                forumItemEntity.setReward_cash(select.cash)
                viewBinding.l.text = select.title
            }
        }
    }

    private fun initListeners() {
        viewBinding.j.setOnClickListener {
            onBackPressed()
        }
        viewBinding.f.setOnClickListener {
            rewardDialog?.show()
        }
        viewBinding.d.setOnClickListener {
            goSystemFolder()
        }
        viewBinding.h.setOnClickListener {
            var reNewName: String =
                viewBinding.b.text.toString().trim()
            // Renaming happens only for a non-blank trimmed name. The renamed file's path replaces
            // both url and file before the display fields below are derived.
            if (reNewName.isNotEmpty()) {
                forumItemEntity.url = FileNameUtils.renameFile(
                    mContext, forumItemEntity.file?.path,
                    reNewName
                ).path
                forumItemEntity.file = File(forumItemEntity.url)
                forumItemEntity.reName = reNewName
            }

            // content gets the display form of the file name, and url gets the absolute path that
            // uploadAccessory reads from.
            if (forumItemEntity.file != null) {
                var fileName: String = forumItemEntity.file.name
                forumItemEntity.content = FileNameUtils.getDisplayName(fileName)
                forumItemEntity.url = forumItemEntity.file.absolutePath
            }

            uploadAccessory(forumItemEntity)
        }
    }

    /**
     * 直接前往文件浏览器
     */
    private fun goSystemFolder() {
        val intent = NavigationHelper.createPickFileIntent("*/*")
        if (intent.resolveActivity(mContext.packageManager) == null) {
            return
        }
        startActivityForResult(intent, 1002)
    }

    /**
     * These fields are shared by every instance of the screen. navToActivity must fill them before
     * the activity starts, because init reads them.
     */
    companion object Instance {
        private var isEdit = false //fasle 添加，true编辑
        private var forumItemEntity: ForumItemEntity = ForumItemEntity()
        var callBack: GetDataListener<ForumItemEntity>? = null

        /**
         * @param isEdit （false添加，true编辑）
         */
        @JvmStatic
        fun navToActivity(
            context: Context,
            isEdit: Boolean,
            forumItemEntity: ForumItemEntity,
            callback: GetDataListener<ForumItemEntity>?
        ) {
            val intent = Intent(context, AccessorySelectActivity::class.java)
            Instance.isEdit = isEdit
            Instance.forumItemEntity = forumItemEntity
            callBack = callback
            context.startActivity(intent)

        }
    }


    /** The callback this screen was opened with; a later screen's callback is left in place. */
    private val ownCallBack = callBack

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is only being recreated, so the callback survives
        // that case.
        if (isFinishing && callBack === ownCallBack) {
            callBack = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK result for any request, including a cancelled picker, closes the screen.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }

        when (requestCode) {
            1002 -> {
                if (data == null)
                    finish()
                val uri: Uri? = data?.data
                LogUtils.debug("AccessorySelectActivity", "File Uri: $uri")
                // A null or empty path, for example from a URI that cannot be mapped to a file,
                // shows an unsupported-file toast and closes the screen.
                val sPath = UriPathUtils.getPath(this, uri)
                LogUtils.debug("AccessorySelectActivity", "File Path: $sPath")
                if (sPath.isNullOrEmpty()) {
                    Toast.makeText(mContext, "暂不支持此文件", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    forumItemEntity.file = File(sPath)
                    // A path pointing to a missing file closes the screen. Otherwise the file name
                    // is shown in the content field.
                    if (forumItemEntity.file.exists()) {
                        viewBinding.i.text =
                            if (forumItemEntity.file?.name.isNullOrEmpty()) ""
                            else forumItemEntity.file?.name
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    private fun uploadAccessory(p: ForumItemEntity) {
        val pd = ProgressDialog(mContext)
        pd.setMessage("正在加载...")
        // The dialog is dismissed after the upload completes or when the token request fails.
        pd.setCancelable(true)
        pd.show()

        // The connect timeout is 30 and the response timeout is 120, in the units Qiniu's
        // Configuration.Builder uses.
        val config = Configuration.Builder()
            .connectTimeout(30)
            .responseTimeout(120)
            .build()

        val uploadManager = UploadManager(config)
        QiNiuTokenProvider.Companion.requestUploadToken(
            SpaceType.PUBLIC,
            Position.FORUM,
            arrayOf(TokenMineType.IMG),
            { tokenBean ->
                val uploadToken: String = "" + tokenBean.token
                val d = DateFormatter.formatCurrentDate(SimpleDateFormat("yyyyMMdd"))

                val file = File(p.url)
                // The save name joins a yyyyMMdd date, the user id and the current milliseconds
                // with underscores, then appends the file name with no separator. For user 7 and
                // a.pdf, this gives <date>_7_<millis>a.pdf.
                val saveName =
                    d + "_" + UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + file.name

                // The upload reads from the local path in p.url with no extra options. The
                // completion is posted to the main thread because it updates UI and finishes the
                // activity.
                uploadManager.put(p.url, saveName, uploadToken, { key, info, _ ->
                    ThreadUtils.Companion.getInstance().runOnMainThread {
                        if (info.isOK) {
                            try {
                                // The stored url switches from the local path to the remote
                                // address: the configured qiniu_prefix followed by the upload key.
                                p.url =
                                    ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + key
                                callBack?.getData(p)
                                finish()
                            } catch (ex: Exception) {

                            }
                        } else {
                            // On failure the screen stays open, so the user can press confirm
                            // again. The upload info is written to the file log.
                            showToast("文件上传失败")
                            FileLogger.getInstance().log(info)
                        }
                        // The dialog is dismissed in both branches.
                        pd.dismiss()
                    }
                }, null)
            },
            { pd.dismiss() })
    }
}
