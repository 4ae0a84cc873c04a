/*
 * A numeric, masked edit field limited to four characters. It calls its listener with the text
 * whenever an edit leaves exactly four characters, and clearPassword empties it for another try.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a 4-digit password; when the fourth digit is typed the listener gets the password.
 */
public class PasswordInputView extends AppCompatEditText {

    public static final int LENGTH = 4;

    public interface OnInputPasswordSuccessListener {
        void onInputPasswordSuccess(String password);
    }

    private OnInputPasswordSuccessListener listener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number-password variation brings up the numeric keypad and masks the digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps input to four characters, so pasting "123456" leaves "1234" and
        // the listener fires only at exactly four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that ends at four characters, so deleting the last digit and
                // typing it again reports the password again.
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputPasswordSuccess(s.toString());
                }
            }
        });
    }

    public void setOnInputPasswordSuccess(OnInputPasswordSuccessListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        // Setting empty text runs afterTextChanged with length 0, which does not reach the
        // listener.
        setText("");
    }
}
