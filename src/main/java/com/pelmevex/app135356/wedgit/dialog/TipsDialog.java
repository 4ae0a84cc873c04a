/*
 * Builds a dialog from a layout resource and fills views of that layout by id. The Builder creates
 * the dialog at once, and each setter works on that dialog directly and returns the builder so
 * calls chain. create hands the dialog back without showing it.
 */
package com.pelmevex.app135356.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A dialog on a caller-given layout, with texts and buttons set by view id. */
public class TipsDialog extends Dialog {

    /**
     * Private, so a dialog is only made through Builder.
     */
    private TipsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final TipsDialog dialog;
        private View content;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new TipsDialog(context);
        }

        /**
         * Must run before setText or setButton, since both look up their views in content.
         * Inflating with a null parent drops the layout_ attributes of the layout's root.
         */
        public Builder setContentLayout(int layoutId) {
            content = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(content);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) content.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setButton(int viewId, CharSequence text, View.OnClickListener listener) {
            // The id must name a TextView or a subclass such as Button.
            TextView button = content.findViewById(viewId);
            button.setText(text);
            button.setOnClickListener(listener);
            return this;
        }

        public TipsDialog create() {
            return dialog;
        }
    }
}
