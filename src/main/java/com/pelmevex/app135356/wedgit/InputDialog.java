/*
 * Dialog with a text field and an ok and a cancel button. Constructors inflate the layout,
 * showWithButtons labels the buttons and shows the dialog, and callers read the typed text with
 * getInputText from their button listeners.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app135356.R;

public class InputDialog extends Dialog {
    public EditText inputField;
    public Button okButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns null only when the layout had no view with the content id; otherwise the current
     * text, which may be empty.
     */
    public String getInputText() {
        if (inputField != null)
            return inputField.getText().toString();
        else
            return null;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_custom);
        inputField = (EditText) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * Sets both labels and shows both buttons; the text field is left as it is.
     */
    public void showWithButtons(String okText, String cancelText) {
        okButton.setText(okText);
        cancelButton.setText(cancelText);

        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        show();
    }
}
