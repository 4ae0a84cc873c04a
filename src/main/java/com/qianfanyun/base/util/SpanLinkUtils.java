package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app135356.util.AppUtils;

/**
 * Turns a name inside a text into a link that opens its url.
 */
public class SpanLinkUtils {

    /** Each place name occurs in span becomes a link in colorRes to url; the view then passes taps to the links. */
    public static void addLink(Context context, TextView textView, SpannableStringBuilder span, String name, String url, int colorRes) {
        if (name == null || name.isEmpty()) {
            return;
        }
        int color = ContextCompat.getColor(context, colorRes);
        String text = span.toString();
        for (int start = text.indexOf(name); start >= 0; start = text.indexOf(name, start + name.length())) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.openUrl(widget.getContext(), url, false);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                }
            }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
