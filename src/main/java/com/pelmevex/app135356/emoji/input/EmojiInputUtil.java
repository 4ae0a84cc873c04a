package com.pelmevex.app135356.emoji.input;

import android.widget.EditText;

import com.pelmevex.app135356.emoji.entity.EmojiItem;

/**
 * Puts emoji into a text field at its cursor, and takes the character (or emoji) before the cursor out.
 */
public class EmojiInputUtil {

    public static void insertEmoji(EditText editText, EmojiItem item) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), item.getText());
    }

    public static void deleteEmoji(EditText editText) {
        int cursor = editText.getSelectionStart();
        if (cursor <= 0) {
            return;
        }
        CharSequence text = editText.getText();
        int start = Character.isLowSurrogate(text.charAt(cursor - 1)) && cursor >= 2 ? cursor - 2 : cursor - 1;
        editText.getText().delete(start, cursor);
    }
}
