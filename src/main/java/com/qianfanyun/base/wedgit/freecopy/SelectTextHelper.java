/*
 * The constructor installs its own long-click and click listeners on the builder's TextView,
 * replacing any the view had. A long press paints one BackgroundColorSpan over the whole text and
 * remembers that span, so reset removes exactly it. A click reports the text and, when hideOnClick
 * is set, clears the selection.
 */
package com.qianfanyun.base.wedgit.freecopy;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the text of a message be selected: a long press selects all of it, shown in the selected colour, and tells
 * the listener (onLongClick, onTextSelected, onShowPopupWindow for the menu); reset() clears the selection.
 */
public class SelectTextHelper {

    private final TextView textView;
    private final Builder builder;
    /**
     * The span currently applied, or null when nothing is selected.
     */
    private BackgroundColorSpan selection;
    /**
     * Optional, and every callback checks it for null; set it before the first press to hear that
     * press.
     */
    public OnSelectListener selectListener;

    public SelectTextHelper(Builder builder) {
        this.builder = builder;
        this.textView = builder.textView;
        textView.setOnLongClickListener(v -> {
            selectAll();
            return true;
        });
        textView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onClick(v, textView.getText().toString());
            }
            if (builder.hideOnClick) {
                reset();
            }
        });
    }

    private void selectAll() {
        CharSequence text = textView.getText();
        // Text that is already spannable is changed in place; otherwise a copy is made and set
        // back below, because spans on a copy would not show.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        selection = new BackgroundColorSpan(builder.selectedColor);
        // Runs from 0 to length, so the whole text is selected; for "hello" the span covers 0 to
        // 5.
        spannable.setSpan(selection, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        if (selectListener != null) {
            selectListener.onLongClick(textView, this);
            selectListener.onTextSelected(spannable.toString());
            selectListener.onShowPopupWindow();
        }
    }

    /** Clears the selection. */
    public void reset() {
        // With nothing selected, this only clears the field and still sends onReset.
        if (selection != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selection);
        }
        selection = null;
        if (selectListener != null) {
            selectListener.onReset();
        }
    }

    public static class Builder {

        final TextView textView;
        /**
         * Background colour given to the selection span.
         */
        public int selectedColor;
        public float cursorHandleSize;
        public int cursorHandleColor;
        /**
         * On by default, so a tap after a long press clears the selection.
         */
        public boolean hideOnClick = true;
        public boolean hideOnDoubleClick;
        public boolean hideOnLongClick;
        public boolean showArrow;
        public int popupColumns;

        public Builder(TextView textView) {
            this.textView = textView;
        }
    }

    public interface OnSelectListener {

        void onTextSelected(String text);

        void onClick(View view, String text);

        void onClickUrl(String url);

        void onDismiss();

        void onDismissCustomPop();

        void onLongClick(View view, SelectTextHelper helper);

        void onReset();

        void onScrolling();

        void onSelectAllShowCustomPop();

        void onShowPopupWindow();
    }
}
