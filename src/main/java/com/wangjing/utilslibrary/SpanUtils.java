/*
 * Builds styled text piece by piece. append stores pending text, the public style fields and
 * setClickSpan set its style, and the next append or create writes that text into builder with
 * those spans. Styles then reset, so each applies only to the piece appended just before it. The
 * call order is append, set styles, then append or create.
 */
package com.wangjing.utilslibrary;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanUtils {
    /**
     * The same builder serves all pieces and is returned by create, so later calls keep extending
     * the object already returned.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    public boolean isBold;
    /**
     * -1 means no size span is added.
     */
    public int fontSize = -1;
    public boolean fontSizeIsDp;
    private CharSequence text;
    private ClickableSpan clickSpan;
    private TextView textView;

    public static SpanUtils with(TextView textView) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.textView = textView;
        return spanUtils;
    }

    public SpanUtils append(CharSequence text) {
        flush();
        this.text = text;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        // A clickable span reacts to touch only under a link movement method. A movement method
        // the view already has is kept.
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        return builder;
    }

    private void flush() {
        if (text == null) {
            return;
        }
        // The span range covers only the text appended now: appending "ab" after "xyz" spans 3..5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (isBold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (fontSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Clears the pending text and styles so the next piece starts plain and a repeated flush
        // adds nothing.
        text = null;
        isBold = false;
        fontSize = -1;
        fontSizeIsDp = false;
        clickSpan = null;
    }
}
