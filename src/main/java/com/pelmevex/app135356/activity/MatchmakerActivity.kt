/*
 * Shows the WeChat account text and a QR code image, both read from BaseSettingUtils, plus a close
 * button. Long-pressing the image opens an ImageActionDialog for the same URL. The dialog is
 * created in init before the listener is attached.
 */
package com.pelmevex.app135356.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater

import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.ActivityMatchmakerBinding
import com.pelmevex.app135356.wedgit.dialog.ImageActionDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils

import image.ImageLoader
import image.ImageOptions

class MatchmakerActivity : BaseActivity() {
    private val binding: ActivityMatchmakerBinding by lazy {
        // 反射调用 inflate 创建绑定，并设为页面内容
        val inflated = ActivityMatchmakerBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMatchmakerBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        // Reading binding here inflates the layout and sets it as content.
        binding.tvWxAccount.text = resources.getString(R.string.wx_account) + "：" + BaseSettingUtils.getInstance().getWxAccount()
        val url = BaseSettingUtils.getInstance().getWxQrCode()
        // Placeholder and error both use the same color resource, with both drawable fields set to
        // null.
        val builder = ImageOptions.builder()
        builder.placeholderResId = R.color.color_e3e3e3
        builder.placeholderDrawable = null
        builder.errorResId = R.color.color_e3e3e3
        builder.errorDrawable = null
        ImageLoader.loadImage(binding.ivCodeMatchmaker, url, builder.build())
        qrDialog = ImageActionDialog(mContext)
        binding.rlFinish.setOnClickListener {
            finish()
        }
        binding.ivCodeMatchmaker.setOnLongClickListener {
            qrDialog?.showImage(url)
            // Returning true marks the long press as consumed.
            true
        }
    }

    /**
     * Filled in init; the safe call in the long-click listener tolerates it still being null.
     */
    private var qrDialog: ImageActionDialog? = null

    override fun setAppTheme() {

    }
}
