/*
 * Builds a vertical list of two centred, full-width text rows in code and shows it in a dialog
 * window at the bottom edge, as wide as the screen. Callers fill the rows with setItems, which
 * hides a row whose text is null or empty, and attach tap handlers with setClickListeners.
 */
package com.pelmevex.app135356.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A menu of two items at the bottom of the screen; an empty item is not shown. */
public class BottomDialog extends Dialog {

    private final TextView first;
    private final TextView second;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The order of these calls sets the order on screen, with the first row above the second.
        first = item(context, root);
        second = item(context, root);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Context context, LinearLayout root) {
        TextView view = new TextView(context);
        // Converts 16 dp to pixels, so at density 2 the padding is 32 pixels on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * A GONE row takes no space, so a single non-empty item leaves a one-row menu.
     */
    public void setItems(String firstText, String secondText) {
        first.setText(firstText);
        first.setVisibility(firstText == null || firstText.isEmpty() ? View.GONE : View.VISIBLE);
        second.setText(secondText);
        second.setVisibility(secondText == null || secondText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setClickListeners(View.OnClickListener firstListener, View.OnClickListener secondListener) {
        first.setOnClickListener(firstListener);
        second.setOnClickListener(secondListener);
    }
}
