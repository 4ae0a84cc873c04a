/*
 * Second step of changing the young-mode password: the new password from
 * ResetYoungModePasswordActivity arrives as the "password" extra and must be typed again. A match
 * overwrites "young_mode_password" in MMKV, calls YoungModeUtil.reset() and closes, leaving the
 * mode's on/off flags untouched. A mismatch clears the entry and shakes the warning.
 */
package com.pelmevex.app135356.activity.Setting.young

import android.os.Bundle
import android.view.View
import com.pelmevex.app135356.databinding.ActivityResetConfirmYoungPasswordBinding
import com.pelmevex.app135356.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import animation.ShakeUtils

class ResetConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityResetConfirmYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    private fun initView() {
        binding.btnBack.setOnClickListener() {
            finish()
        }

        binding.toolbar.setContentInsetsAbsolute(0, 0)

        binding.passwordView.setOnInputPasswordSuccess { password ->
            val correctPassword = intent.getStringExtra("password")
            if (password == correctPassword) {
                MMKV.defaultMMKV().putString("young_mode_password", correctPassword)
                YoungModeUtil.reset()
                finish()
            } else {
                // Clearing the entry lets the user type the confirmation again without deleting
                // digits first.
                binding.passwordView.clearPassword()
                binding.tvWrong.visibility = View.VISIBLE
                ShakeUtils.shake(binding.tvWrong)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }
}
