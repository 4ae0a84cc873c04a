/*
 * Collects a guardian name and ID card number as a second way to turn on young mode. On confirm,
 * only the ID number is checked, with IdCardUtils.isValid. A valid number stores the name and
 * number in the default MMKV instance, where VerifyGuardianInfoActivity later reads them back. It
 * also sets the same young-mode flags as the password route and restarts on BaseFunctionActivity.
 * Two identical text watchers recompute the confirm button's clickable state whenever either field
 * changes.
 */
package com.pelmevex.app135356.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelmevex.app135356.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app135356.databinding.ActivityGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.IdCardUtils
import com.wangjing.utilslibrary.KeyboardUtils
import config.YoungModeState

class GuardianInfoActivity : BaseBindingActivity<ActivityGuardianInfoBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    private fun initView() {
        binding.btnBack.setOnClickListener() {
            finish()
        }

        binding.toolbar.setContentInsetsAbsolute(0, 0)

        binding.btnConfirm.setOnClickListener() {
            val guardianName = binding.etName.text.toString()
            val idCard = binding.etIdCard.text.toString()
            // The name is not checked, so an empty name is saved as long as the ID number passes.
            if (!IdCardUtils.isValid(idCard)) {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = "身份证格式不正确"
            } else {
                // The "guardian_name" and "guardian_idcard" keys must match those read in
                // VerifyGuardianInfoActivity, or the guardian check there can never succeed.
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().putString("guardian_name", guardianName)
                MMKV.defaultMMKV().putString("guardian_idcard", idCard)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true)
                YoungModeState.isOpen = true
                val intent = Intent(mContext, BaseFunctionActivity::class.java)
                // Clearing the task leaves BaseFunctionActivity as the only screen, so the
                // settings screens cannot be reached with back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                showToast("已开启")
            }
        }

        binding.etName.addTextChangedListener(FieldWatcher(binding))
        binding.etIdCard.addTextChangedListener(FieldWatcher2(binding))

        // Waits 200 ms before asking for the keyboard on the name field, so the request runs after
        // the screen's first setup.
        binding.etName.postDelayed({
            KeyboardUtils.showSoftKeyboard(binding.etName)
        }, 200)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private class FieldWatcher(binding: ActivityGuardianInfoBinding) : TextWatcher {
        private val binding: ActivityGuardianInfoBinding
        override fun afterTextChanged(s: Editable?) {
            // Clickable only when both fields hold text: name "A" with an empty ID gives false,
            // and adding any ID character gives true.
            binding.btnConfirm.isClickable = binding.etName.text.length > 0 && binding.etIdCard.text.length > 0

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        init {
            this.binding = binding
        }
    }

    private class FieldWatcher2(binding: ActivityGuardianInfoBinding) : TextWatcher {
        private val binding: ActivityGuardianInfoBinding
        override fun afterTextChanged(s: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.length > 0 && binding.etIdCard.text.length > 0

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        init {
            this.binding = binding
        }
    }
}
