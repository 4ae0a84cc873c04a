package com.pelmevex.app135356.classify.dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * Tells a user who has just published a classified item what follows (e.g. the free refreshes it got), with
 * one confirm button.
 */
public class PublishSuccessDialog extends CustomDialog {

    public PublishSuccessDialog(Context context) {
        super(context);
    }

    public TextView getConfirmButton() {
        return getConfirmView();
    }

    public void showInfo(String title, String content) {
        showInfo(title, content, "知道了", null);
    }
}
