/*
 * Takes CustomDialog's message, confirm and cancel views once in the constructor as final fields,
 * and funnels every overload into the inherited four-argument showInfo, filling in null for
 * whichever title or cancel text it is not given.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * Two-button question dialog. The caller sets the button listeners and dismisses it.
 */
public class ConfirmDialog extends CustomDialog {
    public final TextView contentView;
    public final TextView confirmButton;
    public final TextView cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
        contentView = getMessageView();
        confirmButton = getConfirmView();
        cancelButton = getCancelView();
    }

    /**
     * Same effect as setup: no title, both button texts passed on.
     */
    public void showInfo(String message, String confirmText, String cancelText) {
        showInfo(null, message, confirmText, cancelText);
    }

    public void setup(String message, String confirmText, String cancelText) {
        showInfo(null, message, confirmText, cancelText);
    }

    /**
     * Shows only the confirm button.
     */
    public void setContent(String title, String message, String confirmText) {
        showInfo(title, message, confirmText, null);
    }

    /**
     * Forwards all four values unchanged.
     */
    public void setContent(String title, String message, String confirmText, String cancelText) {
        showInfo(title, message, confirmText, cancelText);
    }

    /**
     * Returns the same view as the public confirmButton field.
     */
    public TextView getConfirmButton() {
        return confirmButton;
    }
}
