/*
 * Builds styled post text. addLinkSpan delegates to SpanLinkUtils. buildContent colours the whole
 * content, then lays a clickable span in the main colour over each occurrence of each tag's #name#
 * marker.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class StringUtils {

    public static void addLinkSpan(Context context, TextView textView, SpannableStringBuilder span, String name, String url, int colorRes) {
        SpanLinkUtils.addLink(context, textView, span, name, url, colorRes);
    }

    /**
     * The text of a post or moment as it is shown: in textColorRes, its topics (#name#, where linkTags) in the main
     * colour, opening the topic where clickable and bold where bold. from (the caller's source), type (1 a moment)
     * and authorId are not shown.
     */
    public static CharSequence buildContent(Context context, TextView textView, String content, boolean linkTags,
                                            java.util.List<com.qianfanyun.base.entity.pai.TopicEntity.DataEntity> tags,
                                            String from, int type, int authorId, boolean clickable, int textColorRes,
                                            boolean bold) {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        // The base colour covers every character; topic spans laid on top override it only where a
        // marker matches.
        text.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, textColorRes)),
                0, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without linkTags or a tag list, the text comes back with only the base colour and the
        // view's movement method is left unchanged.
        if (!linkTags || tags == null) {
            return text;
        }
        final int mainColor = com.qianfanyun.skinlibrary.helper.ConfigHelper.getColorMainInt(context);
        for (final com.qianfanyun.base.entity.pai.TopicEntity.DataEntity tag : tags) {
            String mark = "#" + tag.getName() + "#";
            // Occurrences are found without overlap: for content "#a# and #a#" and tag a, the
            // spans cover 0–3 and 8–11.
            for (int at = content.indexOf(mark); at >= 0; at = content.indexOf(mark, at + mark.length())) {
                text.setSpan(new android.text.style.ClickableSpan() {
                    @Override
                    public void onClick(android.view.View widget) {
                        // A tap does nothing when clickable is false or the tag has no direct
                        // target.
                        if (clickable && tag.getDirect() != null) {
                            com.pelmevex.app135356.util.AppUtils.openDirect(context, tag.getDirect(), false);
                        }
                    }

                    @Override
                    public void updateDrawState(android.text.TextPaint paint) {
                        // Topic text is drawn in the main colour, and in fake bold when bold is
                        // set.
                        paint.setColor(mainColor);
                        paint.setFakeBoldText(bold);
                    }
                }, at, at + mark.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (clickable) {
            // Without LinkMovementMethod the view ignores taps on the spans.
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        return text;
    }
}
