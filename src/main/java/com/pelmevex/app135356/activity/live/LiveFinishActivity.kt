/*
 * Shows the summary screen after a live broadcast ends. init sizes the status-bar spacer to the
 * real status bar height, then fills avatar, duration, heat, viewer and gift text from intent
 * extras. It also shows the broadcast count inside a sentence with the number highlighted. All of
 * this, including wiring both back buttons, sits in one try block that swallows exceptions. A
 * failure partway therefore leaves later views unset and the back buttons without listeners.
 */
package com.pelmevex.app135356.activity.live

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.pelmevex.app135356.R
import com.pelmevex.app135356.databinding.ActivityLivefinishBinding
import com.pelmevex.app135356.databinding.LayoutTopsapceStartliveProcessingBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageUtils
import com.qianfanyun.base.util.ScreenUtils

/**
 * 直播结束
 */
class LiveFinishActivity : BaseActivity(), View.OnClickListener {

    val binding: ActivityLivefinishBinding by lazy {
        ActivityLivefinishBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(this.root)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        // Binds the included top-space layout from the root so its topView can be resized below.
        val layoutTop = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        val topParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        topParams.height = ScreenUtils.getStatusBarHeight(this)
        layoutTop.topView.layoutParams = topParams

        try {
            val extras = intent.extras
            ImageUtils.loadUri(binding.ivAvatarLivefinish, Uri.parse(extras?.getString("avatar") ?: ""), R.mipmap.icon_default_avatar_female)
            binding.tvDuration.text = extras?.getString("duration")
            binding.tvHot.text = extras?.getString("hot")
            binding.tvLook.text = extras?.getString("look")
            binding.tvGift.text = extras?.getString("gift")
            val text = "这是您的第" + extras?.getString("num") + "次直播"

            val builder = SpannableStringBuilder(text)
            // The span skips the five-character prefix 这是您的第 and the three-character suffix 次直播,
            // leaving just the number. For num "12" the text is 10 characters, giving span 5..7; a
            // missing num becomes the text "null" and is highlighted the same way.
            val start: Int = 5
            val color = Color.parseColor("#F93952")
            val end: Int = text.length - 3
            builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvNum.text = builder

            binding.ivBack.setOnClickListener(this)
            binding.btnBack.setOnClickListener(this)
        } catch (ignored: Exception) {
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * Both back controls simply close the screen; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livefinish, R.id.btn_back_livefinish -> {
                finish()
            }
        }
    }
}
