/*
 * A CustomDialog with its cancel button hidden; the caller sets the message, the confirm text and
 * the confirm action.
 */
package com.pelmevex.app135356.wedgit;

import android.content.Context;
import android.view.View;

import custom.CustomDialog;

/** Tells that the publish limit is reached, with one confirm button. */
public class OverLimitDialog extends CustomDialog {

    public OverLimitDialog(Context context) {
        super(context);
        // Hidden once here, so the dialog offers only the confirm button.
        getCancelButton().setVisibility(View.GONE);
    }

    public void setContent(String message, String confirmText) {
        getMessageView().setText(message);
        getConfirmView().setText(confirmText);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces any click listener set earlier on the confirm view.
        getConfirmView().setOnClickListener(listener);
    }
}
