/*
 * Holds CustomDialog's confirm view as a field; showMessage forwards message and button text to
 * showInfo with null title and null cancel text.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * A message with a single confirm button.
 */
public class NoticeDialog extends CustomDialog {
    public final TextView confirmButton;

    public NoticeDialog(Context context) {
        super(context);
        confirmButton = getConfirmView();
    }

    public void showMessage(String message, String buttonText) {
        showInfo(null, message, buttonText, null);
    }
}
