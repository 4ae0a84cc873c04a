/*
 * Shows a text folded to its first MAX_LINES lines with a clickable "展开" after it, and swaps in
 * the whole text when that label is tapped. setExpandText stores the text, width and collapsible
 * flag, and show lays the text out again on every call, so each switch measures afresh. The labels
 * are ClickableSpans that call show with the opposite state and then tell the listener, after the
 * text has already changed.
 */
package com.pelmevex.app135356.wedgit.video;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines with "展开" when it is longer; "展开" shows it whole and, where it may fold again,
 * "收起" folds it.
 */
public class ExpandTextView extends AppCompatTextView {

    /**
     * Lines kept when folded; a text that lays out in this many lines or fewer is shown whole with
     * no label at all.
     */
    public static final int MAX_LINES = 3;

    public interface ExpandListener {
        void onCollapse(ExpandTextView view);

        void onExpand(ExpandTextView view);
    }

    /**
     * Kept unchanged so that each fold can be cut again from the whole text rather than from what
     * is currently shown.
     */
    private CharSequence fullText;
    private int width;
    private boolean collapsible;
    private ExpandListener expandListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this movement method the ClickableSpan labels would draw but not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    /**
     * @param width       the width the text is laid out in
     * @param expanded    whether it starts whole
     * @param collapsible whether a whole text offers "收起"
     */
    public void setExpandText(CharSequence text, int width, boolean expanded, boolean collapsible) {
        this.fullText = text;
        this.width = width;
        this.collapsible = collapsible;
        show(expanded);
    }

    private void show(boolean expanded) {
        // Measured with no extra line spacing in the stored width; a width of 0 or less becomes 1
        // so StaticLayout gets a positive width.
        StaticLayout layout = new StaticLayout(fullText, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(fullText);
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (expanded) {
            shown.append(fullText);
            if (collapsible) {
                appendAction(shown, " 收起", false);
            }
        } else {
            // Cuts 4 characters before the end of the last kept line to leave room for "..." and
            // the label; e.g. if the third line ends at offset 60, 56 characters are kept, and
            // first lines shorter than 4 characters keep none.
            int end = Math.max(layout.getLineEnd(MAX_LINES - 1) - 4, 0);
            shown.append(fullText.subSequence(0, end)).append("...");
            appendAction(shown, "展开", true);
        }
        setText(shown);
    }

    private void appendAction(SpannableStringBuilder text, String label, final boolean expand) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The text is redrawn from fullText before the listener runs, so the listener
                // already sees the new state.
                show(expand);
                if (expandListener != null) {
                    if (expand) {
                        expandListener.onExpand(ExpandTextView.this);
                    } else {
                        expandListener.onCollapse(ExpandTextView.this);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(Color.WHITE);
                paint.setFakeBoldText(true);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
