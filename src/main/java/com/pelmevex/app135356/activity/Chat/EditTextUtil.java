/*
 * Reads an EditText's current text as a String with leading and trailing whitespace removed.
 * getText and getTextString both just delegate to getTrimmedText.
 */
package com.pelmevex.app135356.activity.Chat;

import android.widget.EditText;

public final class EditTextUtil {
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getText(EditText editText) {
        return getTrimmedText(editText);
    }

    public static String getTextString(EditText editText) {
        return getTrimmedText(editText);
    }
}
