/*
 * Confirmation dialog built in code: a centred message above a row with cancel on the left and
 * confirm on the right, and both buttons dismiss the dialog when tapped. The three-text showInfo
 * fills the message and both buttons, makes cancel visible and shows the dialog; the two-text form
 * hides cancel. The message view and each button are also reachable through several alias fields
 * and getters, all pointing at the same three views.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and a cancel button; the cancel button is hidden when only a confirm
 * text is given.
 */
public class Custom2btnDialog extends Dialog {

    /**
     * messageView, contentText and contentView are one and the same TextView.
     */
    public final TextView messageView;
    public final TextView contentText;
    public final TextView contentView;
    /**
     * confirmButton, positiveButton and confirmView are one Button, as are cancelButton,
     * negativeButton and cancelView.
     */
    public final Button confirmButton;
    public final Button positiveButton;
    public final Button confirmView;
    public final Button cancelButton;
    public final Button negativeButton;
    public final Button cancelView;
    /**
     * Built in the constructor but attached as the content only in onCreate.
     */
    private final LinearLayout root;

    public Custom2btnDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 makes Dialog use the default dialog theme of the context.
     */
    public Custom2btnDialog(Context context, int theme) {
        super(context, theme);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The bottom padding is half the others, since the buttons add their own top gap.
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
        // Equal weights over zero widths give the two buttons the same width; when cancel is
        // hidden with GONE, confirm takes the whole row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        contentText = messageView;
        contentView = messageView;
        positiveButton = confirmButton;
        confirmView = confirmButton;
        negativeButton = cancelButton;
        cancelView = cancelButton;
        // Replacing a button's listener also removes this dismiss, so a new listener must close
        // the dialog itself if it should close.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancelButton.setOnClickListener(dismiss);
        confirmButton.setOnClickListener(dismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public Button getOkButton() {
        return confirmButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmView() {
        return confirmButton;
    }

    public Button getCancelView() {
        return cancelButton;
    }

    public void showInfo(String message, String confirmText, String cancelText) {
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        // Cancel is made visible again, since an earlier two-text showInfo may have hidden it.
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public void showInfo(String message, String confirmText) {
        messageView.setText(message);
        confirmButton.setText(confirmText);
        // Only visibility changes here, so cancel keeps its old text for a later three-text call.
        cancelButton.setVisibility(View.GONE);
        show();
    }

    /**
     * setup, show and setContent all forward to showInfo, so each of them also shows the dialog.
     */
    public void setup(String message, String confirmText, String cancelText) {
        showInfo(message, confirmText, cancelText);
    }

    public void show(String message, String confirmText, String cancelText) {
        showInfo(message, confirmText, cancelText);
    }

    public void setContent(String message, String confirmText, String cancelText) {
        showInfo(message, confirmText, cancelText);
    }
}
