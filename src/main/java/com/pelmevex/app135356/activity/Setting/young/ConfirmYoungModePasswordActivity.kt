/*
 * Second step of turning on young mode: the password typed on the previous screen arrives as the
 * "password" extra and must be typed again here. A match saves the password and the young-mode
 * flags in the default MMKV instance, sets YoungModeState.isOpen and restarts the app on
 * BaseFunctionActivity. A mismatch clears the entry and shakes a warning.
 */
package com.pelmevex.app135356.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app135356.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app135356.databinding.ActivityConfirmYoungPasswordBinding
import com.pelmevex.app135356.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import config.YoungModeState
import animation.ShakeUtils

class ConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityConfirmYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    private fun initView() {
        binding.btnBack.setOnClickListener() {
            finish()
        }

        binding.toolbar.setContentInsetsAbsolute(0, 0)

        // Runs once the password view reports a complete entry; with "1234" passed in, typing
        // "1243" takes the else branch.
        binding.passwordView.setOnInputPasswordSuccess { password ->
            val correctPassword = intent.getStringExtra("password")
            if (password == correctPassword) {
                MMKV.defaultMMKV().putString("young_mode_password", correctPassword)
                YoungModeUtil.reset()
                // finish() only schedules closing, so the writes and the launch below still run in
                // this callback.
                finish()
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true)
                YoungModeState.isOpen = true
                val intent = Intent(mContext, BaseFunctionActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the current task, so
                // BaseFunctionActivity becomes its root and back cannot return to the settings
                // screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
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
