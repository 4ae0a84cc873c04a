/*
 * Keeps a "length/500" counter under a text field current as the user types. Once the text is
 * non-empty, it also clears an error state by hiding the error view and putting the field's normal
 * background back.
 */
package com.pelmevex.app135356.wedgit.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

class CharCountWatcher(
    private val charCountView: TextView,
    private val errorView: TextView,
    private val editText: EditText,
    private val normalBackgroundRes: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length counts the whole current text. Deleting down to empty shows 0/500 but leaves
        // the error view and background as they are.
        val length = s.length
        charCountView.text = "${length}/500"
        // 输入时隐藏错误状态
        if (length > 0) {
            errorView.visibility = View.GONE
            editText.setBackgroundResource(normalBackgroundRes)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
