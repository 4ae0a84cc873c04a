/*
 * Builds a white panel in code with a centred message above a row of two equal-width buttons,
 * cancel on the left and confirm on the right. The panel becomes the dialog's content when the
 * dialog is first created. showMessage, showInfo, showDialog and setContent all end in setContent,
 * which fills the three texts and shows the dialog. The getter pairs return the same two buttons
 * under two names each.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and a cancel button. The callers set both buttons' listeners and
 * dismiss the dialog themselves.
 */
public class ConfirmDialog extends Dialog {

    private final LinearLayout root;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        // Theme 0 makes Dialog use its default dialog theme.
        this(context, 0);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // At density 2 the panel has 40 pixels of padding at the sides and top and 20 at the
        // bottom. The buttons row adds another 40 above itself.
        root.setPadding(padding, padding, padding, padding / 2);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(15);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, after the constructor built the views. The title
        // feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    /**
     * Sets the message and the two button texts, then shows the dialog.
     */
    public void showMessage(String message, String confirm, String cancel) {
        setContent(message, confirm, cancel);
    }

    public void showInfo(String message, String confirm, String cancel) {
        showMessage(message, confirm, cancel);
    }

    public void showDialog(String message, String confirm, String cancel) {
        showMessage(message, confirm, cancel);
    }

    /**
     * The texts are set before show, so the first onCreate already finds them in place. A later
     * call updates the same views on the dialog.
     */
    public void setContent(String message, String confirm, String cancel) {
        messageView.setText(message);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        show();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getPositiveButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getNegativeButton() {
        return cancelButton;
    }
}
