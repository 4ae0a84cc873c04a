/*
 * Builds a spannable copy of the text in which each expression code with a saved local image is
 * covered by an ImageSpan. The four-argument overload also colours web addresses. The map from
 * code to image path is rebuilt from ExpressionDataManager on every call.
 */
package com.pelmevex.app135356.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with its expression codes ([s:N]) shown as the saved expression images, and links in
 * the given colour.
 */
public class SmileUtils {
    /**
     * Matches "[s:" up to the first "]", so "[s:12][s:3]" gives two codes. The whole match,
     * brackets included, is the key looked up in the map.
     */
    private static final Pattern EXPRESSION = Pattern.compile("\\[s:[^\\]]+\\]");

    public static SpannableStringBuilder getSmiledText(Context context, String text) {
        return smile(text == null ? "" : text, 0);
    }

    public static SpannableStringBuilder getSmiledText(Context context, String text, TextView textView, int linkColorRes) {
        // Images are sized to the view's text size in pixels so they sit in line with the text. A
        // null text becomes empty instead of failing.
        SpannableStringBuilder builder = smile(text == null ? "" : text, (int) textView.getTextSize());
        int color = ContextCompat.getColor(context, linkColorRes);
        // Links are searched in the same text after the images are placed. The span only colours
        // them; it does not make them clickable.
        Matcher links = Patterns.WEB_URL.matcher(builder);
        while (links.find()) {
            builder.setSpan(new ForegroundColorSpan(color), links.start(), links.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static SpannableStringBuilder smile(String text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Map<String, String> paths = expressionPaths();
        Matcher matcher = EXPRESSION.matcher(text);
        while (matcher.find()) {
            String path = paths.get(matcher.group());
            // A code with no saved expression, or whose file cannot be decoded, stays as plain
            // text.
            if (path == null) {
                continue;
            }
            Drawable drawable = Drawable.createFromPath(path);
            if (drawable == null) {
                continue;
            }
            // Bounds are square. With a text size of 42 pixels, a 60x40 image is drawn at 42x42;
            // with size 0 it takes its own height on both sides.
            int side = size > 0 ? size : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, side, side);
            builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static Map<String, String> expressionPaths() {
        Map<String, String> paths = new HashMap<>();
        for (ExpressionClassification classification : ExpressionDataManager.getInstance().getClassifications()) {
            for (EveryExpression expression : classification.allExpression) {
                paths.put(expression.getName(), expression.getLocalSmilePath());
            }
        }
        return paths;
    }
}
