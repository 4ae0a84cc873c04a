package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * A message with a confirm button, and a cancel button when given its text.
 */
public class MessageDialog extends CustomDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public TextView getConfirmButton() {
        return getConfirmView();
    }

    /** A message with the confirm button only. */
    public void showInfo(String message, String confirmText) {
        showInfo(null, message, confirmText, null);
    }
}
