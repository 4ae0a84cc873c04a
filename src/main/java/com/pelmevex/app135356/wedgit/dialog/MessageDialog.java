/*
 * Builds a vertical title, content and full-width confirm button once, and each setter returns
 * this so calls chain from create. The confirm button dismisses by default.
 * setOnConfirmClickListener replaces that listener and returns void, so it ends a chain and the
 * new listener must dismiss the dialog itself.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with a title and one confirm button; the setters chain. */
public class MessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;

    public MessageDialog(Context context) {
        super(context);
        // 20 dp in pixels, used in full on the sides and top and halved at the bottom and around
        // the content.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(contentView);
        confirmButton = new Button(context);
        // The default action, so the dialog closes even when no listener is set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Same as new MessageDialog(context), letting a chain start from a static call.
     */
    public static MessageDialog create(Context context) {
        return new MessageDialog(context);
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Takes an ARGB colour int, such as a Color.parseColor result, not a resource id.
     */
    public MessageDialog setContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public MessageDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public MessageDialog setConfirmColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
