/*
 * A bottom-anchored dialog with three stacked buttons. The caller supplies the actions for the
 * first two through the getters, and the cancel button only dismisses. The window gravity is set
 * after setContentView, once the dialog has a window.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Where a new picture comes from: the first button picks from the album, the second takes a photo.
 */
public class ChoiceDialog extends Dialog {

    private final Button firstButton;
    private final Button secondButton;

    public ChoiceDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        firstButton = new Button(context);
        firstButton.setText("从相册选择");
        secondButton = new Button(context);
        secondButton.setText("拍照");
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(firstButton);
        root.addView(secondButton);
        root.addView(cancel);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Callers attach their own click listeners here. Neither of the two buttons dismisses the
     * dialog by itself, so the listener must call dismiss when it is done.
     */
    public Button getFirstButton() {
        return firstButton;
    }

    public Button getSecondButton() {
        return secondButton;
    }
}
