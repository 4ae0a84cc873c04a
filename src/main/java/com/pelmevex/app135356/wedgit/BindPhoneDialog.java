/*
 * Confirmation dialog with a scrollable message and an ok and a cancel button, built from a fixed
 * layout. The constructors inflate the layout and look up the views, so the show methods and
 * button getters work right after construction. Callers attach their own click listeners to the
 * buttons the getters return.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app135356.R;

public class BindPhoneDialog extends Dialog {
    public TextView contentText;
    public Button okButton;
    public Button cancelButton;

    public BindPhoneDialog(Context context) {
        // Uses the app's dialog theme when no theme is given.
        this(context, R.style.DialogTheme);
        initViews();
    }

    public BindPhoneDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }




    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_regist_bind_phone);
        contentText = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * Sets both labels and makes both buttons visible again, since an earlier showWithOkButton may
     * have hidden cancel.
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
        // GONE rather than INVISIBLE, so the cancel button takes no room in the layout.
        cancelButton.setVisibility(View.GONE);

        show();
    }

    /**
     * Same as showThreeButtons.
     */
    public void showInfo(String content, String okText, String cancelText) {
        showThreeButtons(content, okText, cancelText);
    }

    /**
     * Alias of getCancelButton; getPositiveButton likewise returns the ok button.
     */
    public Button getNegativeButton() {
        return cancelButton;
    }

    public Button getPositiveButton() {
        return okButton;
    }
}
