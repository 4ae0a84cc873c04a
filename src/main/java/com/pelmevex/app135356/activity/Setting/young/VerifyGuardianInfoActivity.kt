/*
 * Checks a typed guardian name and ID number against the values GuardianInfoActivity stored in the
 * default MMKV instance; this check gates the young-mode password reset. A match opens
 * ResetYoungModePasswordActivity and closes this screen; anything else shows the error text. Two
 * identical text watchers tie the confirm button's clickable state to both fields holding text.
 */
package com.pelmevex.app135356.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelmevex.app135356.databinding.ActivityVerifyGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils

class VerifyGuardianInfoActivity : BaseBindingActivity<ActivityVerifyGuardianInfoBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    private fun initView() {
        binding.btnBack.setOnClickListener() {
            finish()
        }

        binding.toolbar.setContentInsetsAbsolute(0, 0)

        binding.btnConfirm.setOnClickListener {
            val guardianName = binding.etName.text.toString()
            val idCard = binding.etIdCard.text.toString()
            // The stored values are read again on every tap, so values saved after this screen
            // opened are still used.
            val correctGuardianName: String? = MMKV.defaultMMKV().getString("guardian_name", null)
            val correctIdCard: String? = MMKV.defaultMMKV().getString("guardian_idcard", null)
            // Both stored values must exist and both must match exactly, with no trimming: if
            // guardian info was never saved, every attempt fails, and "Ann" fails against a stored
            // "Ann ".
            if (correctGuardianName != null && correctIdCard != null &&
                guardianName == correctGuardianName && idCard == correctIdCard) {
                val intent = Intent(mContext, ResetYoungModePasswordActivity::class.java)
                startActivity(intent)
                // Finishing after the launch removes this screen, so back from the reset screen
                // does not return to the guardian check.
                finish()
            } else {
                binding.tvError.visibility = View.VISIBLE
            }
        }

        binding.etName.addTextChangedListener(FieldWatcher(binding))
        binding.etIdCard.addTextChangedListener(FieldWatcher2(binding))

        // The 200 ms delay lets the screen finish its first setup before the keyboard is requested
        // for the name field.
        binding.etName.postDelayed({
            KeyboardUtils.showSoftKeyboard(binding.etName)
        }, 200)

    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private class FieldWatcher(binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        private val binding: ActivityVerifyGuardianInfoBinding
        override fun afterTextChanged(s: Editable?) {
            // Clickable only while both fields hold at least one character; clearing either one
            // turns it off.
            binding.btnConfirm.isClickable = binding.etName.text.length > 0 && binding.etIdCard.text.length > 0

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        init {
            this.binding = binding
        }
    }

    private class FieldWatcher2(binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        private val binding: ActivityVerifyGuardianInfoBinding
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
