/*
 * First step of turning on young mode: the complete entry from the password view is passed as the
 * "password" extra to ConfirmYoungModePasswordActivity, which saves it only if it is typed the
 * same way there.
 */
package com.pelmevex.app135356.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app135356.databinding.ActivitySetYoungPasswordBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel

class SetYoungModePasswordActivity : BaseBindingActivity<ActivitySetYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    private fun initView() {
        binding.btnBack.setOnClickListener() {
            finish()
        }

        binding.toolbar.setContentInsetsAbsolute(0, 0)

        binding.passwordView.setOnInputPasswordSuccess {
            // This screen is closed, so back from the confirm step does not return here to retype
            // the password.
            finish()
            val intent = Intent(mContext, ConfirmYoungModePasswordActivity::class.java)
            intent.putExtra("password", it)
            startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

}
