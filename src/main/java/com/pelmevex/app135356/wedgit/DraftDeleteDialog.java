/*
 * Confirmation dialog for deleting a draft: a scrollable message with an ok and a cancel button,
 * built from its own layout. The constructors inflate the layout and look up the views, so the
 * getters and show methods work right after construction. Callers add listeners to the buttons and
 * may change the message view directly through getContentText.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app135356.R;

/**
 * 草稿箱自定义删除弹窗
 */
public class DraftDeleteDialog extends Dialog {
    public TextView contentText;
    public Button okButton;
    public Button cancelButton;

    public DraftDeleteDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public DraftDeleteDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Hands out the message view so callers can change it beyond plain text.
     */
    public TextView getContentText() {
        return contentText;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.draft_delete_dialog);
        contentText = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * Sets both labels and shows both buttons, undoing any earlier showWithOkButton.
     */
    public void showThreeButtons(String content, String okText, String cancelText) {
        contentText.setText(content);
        // Lets a long message scroll inside the text view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        cancelButton.setText(cancelText);

        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        show();
    }

    public void showWithOkButton(String content, String okText) {
        contentText.setText(content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);

        okButton.setVisibility(View.VISIBLE);
        // GONE, so the hidden cancel button takes no room in the layout.
        cancelButton.setVisibility(View.GONE);

        show();
    }
}
