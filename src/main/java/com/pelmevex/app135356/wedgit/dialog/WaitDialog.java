/*
 * Builds the reply box in code rather than from a layout: a white vertical column holding a grey
 * tip line, a multi-line input and a right-aligned row of two buttons. The dialog's window is
 * anchored to the bottom of the screen. Callers fill the tip and wire the buttons through the
 * getters, because the dialog sets no listeners of its own.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The reply box of a post: a page-position tip, the text input and send / cancel. */
public class WaitDialog extends Dialog {
    private final TextView tipView;
    private final EditText inputView;
    private final Button confirmButton;
    private final Button cancelButton;

    public WaitDialog(Context context) {
        super(context);
        // 12 dp converted to pixels for this screen, used on all four sides; at density 3 it is 36
        // px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#999999"));
        root.addView(tipView);
        inputView = new EditText(context);
        inputView.setHint("说点什么吧");
        inputView.setMinLines(3);
        // Puts the text at the top-left of the three-line box instead of centring it vertically.
        inputView.setGravity(Gravity.TOP | Gravity.START);
        root.addView(inputView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("发送");
        // Cancel is added first, so the send button ends up rightmost.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        // getWindow can return null, so the gravity is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public TextView getTipView() {
        return tipView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public EditText getPageInput() {
        return inputView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
