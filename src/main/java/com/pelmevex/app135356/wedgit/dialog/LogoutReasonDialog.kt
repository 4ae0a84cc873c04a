/*
 * Bottom-sheet dialog that asks why the user is closing their account and passes the trimmed
 * reason to reasonListener. A CharCountWatcher on the input keeps the counter current and clears
 * the error look as text arrives. The confirm button shows the error view and an error background
 * when the trimmed text is empty. Otherwise it delivers the reason and dismisses the dialog.
 */
package com.pelmevex.app135356.wedgit.dialog

import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelmevex.app135356.R
import com.qianfanyun.base.wedgit.dialog.BaseBottomDialogFragment
import kotlin.jvm.JvmField

/**
 * 注销账号原因收集弹窗
 */
class LogoutReasonDialog : BaseBottomDialogFragment() {
    /**
     * Called only with a non-empty, trimmed reason, just before the dialog dismisses.
     */
    interface ReasonListener {
        /**
         * 用户填写完成后回调
         *
         * @param reason 用户填写的情况
         */
        fun onReasonEntered(reason: String)
    }

    @JvmField
    var reasonListener: ReasonListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_logout_reason

    override fun updateViews() {
    }

    override fun onPrepare() {
    }

    override fun initView() {
        val etLogoutReason: EditText = viewRoot.findViewById(R.id.et_logout_reason)
        val tvCharCount: TextView = viewRoot.findViewById(R.id.tv_char_count)
        val tvErrorMsg: TextView = viewRoot.findViewById(R.id.tv_error_msg)
        val tvSubtitle: TextView = viewRoot.findViewById(R.id.tv_subtitle)
        val btnCancel: TextView = viewRoot.findViewById(R.id.btn_cancel)
        val btnConfirm: TextView = viewRoot.findViewById(R.id.btn_confirm)

        // The highlight is found by indexOf, so it is colored only if the phrase appears in this
        // text. A miss returns -1 and the span is skipped.
        val text = "注销后数据将永久删除，请告诉我们原因帮助我们改进"
        val spannableStringBuilder = SpannableString(text)
        val highlightString = "永久删除"
        val start = text.indexOf(highlightString)
        val end = start + highlightString.length
        if (start >= 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF3B30")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvSubtitle.text = spannableStringBuilder

        // 输入监听
        etLogoutReason.addTextChangedListener(
            CharCountWatcher(
                tvCharCount,
                tvErrorMsg,
                etLogoutReason,
                R.drawable.bg_add_group
            )
        )

        btnCancel.setOnClickListener {
            dismiss()
        }

        btnConfirm.setOnClickListener {
            // Because of the trim, whitespace-only input counts as empty here. The watcher hides
            // the error as soon as any character, even a space, is typed, but the next confirm
            // shows the error again.
            val reason = etLogoutReason.text.toString().trim()
            if (TextUtils.isEmpty(reason)) {
                // 显示错误状态
                tvErrorMsg.visibility = View.VISIBLE
                etLogoutReason.setBackgroundResource(R.drawable.bg_logout_reason_input_error)
                return@setOnClickListener
            }
            reasonListener?.onReasonEntered(reason)
            dismiss()
        }
    }

    override fun setupDialog(dialog: Dialog?) {
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        dialog?.apply {
            setCancelable(true)
            // Touching outside does not close the dialog, while setCancelable(true) still allows
            // cancelling through the dialog's cancel path, such as the back key.
            setCanceledOnTouchOutside(false)
        }
    }
}
