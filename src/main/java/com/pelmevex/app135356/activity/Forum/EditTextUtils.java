/*
 * Returns whether an EditText's current text has content, or the opposite, using the utility
 * library's hasText check.
 */
package com.pelmevex.app135356.activity.Forum;

import android.widget.EditText;

import com.wangjing.utilslibrary.StringUtils;

public final class EditTextUtils {
    public static boolean hasText(EditText editText) {
        return StringUtils.hasText(editText.getText().toString());
    }

    public static boolean isEmpty(EditText editText) {
        return !hasText(editText);
    }
}
