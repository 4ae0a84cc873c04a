/*
 * Builds its view tree once in the constructor and reuses it. Each showTwoButtons or
 * showThreeButtons call rewrites the title, message and button texts and then shows the dialog. A
 * button whose text is null is hidden, and an empty title hides the title row. Listeners stay on
 * the reused buttons, so one set before the first show lasts until it is replaced.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and two or three buttons, one under another. The callers set the buttons'
 * listeners and dismiss the dialog themselves.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    /**
     * Indexes 0 to 2 are the first, second and third buttons, matching the three listener setters.
     */
    private final Button[] buttons = new Button[3];

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels. On a density-3 screen this is 60 px, with 30 px at the bottom of the
        // root.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(15);
        messageView.setPadding(0, 0, 0, padding);
        root.addView(messageView);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(context);
            root.addView(buttons[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }

    public void showTwoButtons(String title, String message, String first, String second) {
        // Passing null as the third text makes the loop in showButtons hide the third button.
        showButtons(title, message, first, second, null);
    }

    public void showThreeButtons(String title, String message, String first, String second, String third) {
        showButtons(title, message, first, second, third);
    }

    /**
     * texts must hold at least three entries, one per button, and both public callers pass exactly
     * three. The message row is never hidden, so an empty message still leaves its padded row in
     * place.
     */
    private void showButtons(String title, String message, String... texts) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(texts[i]);
            buttons[i].setVisibility(texts[i] == null ? View.GONE : View.VISIBLE);
        }
        show();
    }

    public void setFirstButtonListener(View.OnClickListener listener) {
        buttons[0].setOnClickListener(listener);
    }

    public void setSecondButtonListener(View.OnClickListener listener) {
        buttons[1].setOnClickListener(listener);
    }

    public void setThirdButtonListener(View.OnClickListener listener) {
        buttons[2].setOnClickListener(listener);
    }
}
