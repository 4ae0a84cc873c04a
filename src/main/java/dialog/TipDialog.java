/*
 * Keeps CustomDialog's confirm view under two names; show and the three-argument showInfo both
 * reach the inherited showInfo with null cancel text.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import custom.CustomDialog;

/**
 * Notice with a single button; an empty title is hidden.
 */
public class TipDialog extends CustomDialog {
    public final TextView confirmButton;
    /**
     * Same object as confirmButton, so either name works.
     */
    public final TextView okButton;

    public TipDialog(Context context) {
        super(context);
        confirmButton = getConfirmView();
        okButton = confirmButton;
    }

    public void show(String title, String message, String buttonText) {
        showInfo(title, message, buttonText, null);
    }

    public void showInfo(String title, String message, String buttonText) {
        show(title, message, buttonText);
    }
}
