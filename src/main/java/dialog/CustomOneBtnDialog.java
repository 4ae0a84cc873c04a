/*
 * Wraps CustomDialog: the confirm view is kept as a field, and showInfo forwards message and
 * button text with null title and cancel text.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * Message with a single button and no title.
 */
public class CustomOneBtnDialog extends CustomDialog {
    public final TextView confirmButton;

    public CustomOneBtnDialog(Context context) {
        super(context);
        confirmButton = getConfirmView();
    }

    public void showInfo(String message, String buttonText) {
        showInfo(null, message, buttonText, null);
    }
}
