/*
 * A Dialog whose content is a layout resource inflated at build time, then filled in from a
 * builder that records text and click-listener entries by view id. Every builder setter returns
 * the builder for chaining. The several names for text and button setters all write to the same
 * entry list, and build applies the entries in the order they were added.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog on a given layout, its texts and buttons set by id through CustomDialogBuilder.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so instances come only from CustomDialogBuilder.build.
     */
    private CommonDialog(Context context, int style) {
        super(context, style);
    }

    public static class CustomDialogBuilder {
        private final Context context;
        private int layout;
        private int style;
        /**
         * Defaults to true, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        /**
         * Each entry is {Integer viewId, String text, View.OnClickListener or null}; plain text
         * entries carry null in the third slot.
         */
        private final java.util.List<Object[]> texts = new java.util.ArrayList<>();

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public CustomDialogBuilder setContentView(int layout) {
            return setLayout(layout);
        }

        public CustomDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialogBuilder setText(int viewId, String text) {
            texts.add(new Object[]{viewId, text, null});
            return this;
        }

        public CustomDialogBuilder setContentText(int viewId, String text) {
            return setText(viewId, text);
        }

        public CustomDialogBuilder setButton(int viewId, String text, View.OnClickListener listener) {
            texts.add(new Object[]{viewId, text, listener});
            return this;
        }

        public CustomDialogBuilder setPositiveButton(int viewId, String text, View.OnClickListener listener) {
            return setButton(viewId, text, listener);
        }

        public CustomDialogBuilder setNegativeButton(int viewId, String text, View.OnClickListener listener) {
            return setButton(viewId, text, listener);
        }

        public CustomDialogBuilder setOnClickListener(int viewId, String text, View.OnClickListener listener) {
            return setButton(viewId, text, listener);
        }

        public CommonDialog create() {
            return build();
        }

        public CommonDialog build() {
            // style is 0 when setStyle was never called, and Dialog treats 0 as the default dialog
            // theme.
            CommonDialog dialog = new CommonDialog(context, style);
            View content = LayoutInflater.from(context).inflate(layout, null);
            // Entries run in insertion order, so for a repeated id the last text wins, while a
            // listener is replaced only by a later non-null one. For example, setButton(id, "OK",
            // l) followed by setText(id, "Done") shows Done and keeps l.
            for (Object[] item : texts) {
                // Each id must name a TextView, or a subclass such as Button, in the inflated
                // layout.
                TextView view = content.findViewById((Integer) item[0]);
                view.setText((String) item[1]);
                if (item[2] != null) {
                    view.setOnClickListener((View.OnClickListener) item[2]);
                }
            }
            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
