package com.pelmevex.app135356.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app135356.activity.My.PersonHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the users mentioned in an item's at-content, where a mention is written [@uid:name].
 */
public class AtMentionParser {

    public static final Pattern MENTION = Pattern.compile("\\[@(\\d+):([^\\]]*)\\]");

    /** The mention as written in at-content. */
    public static String mention(int uid, String name) {
        return "[@" + uid + ":" + name + "]";
    }

    /** The uids mentioned, in order; none for null. */
    public static List<String> parseUserIds(String content) {
        List<String> ids = new ArrayList<>();
        if (content == null) {
            return ids;
        }
        Matcher matcher = MENTION.matcher(content);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /**
     * The content as shown: each mention as "@name", in the link colour with highlight, opening the user's home
     * page when tapped with clickable.
     */
    public static CharSequence parseContent(final Context context, TextView view, String content, boolean clickable, boolean highlight) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher matcher = MENTION.matcher(content);
        int last = 0;
        while (matcher.find()) {
            text.append(content, last, matcher.start());
            int start = text.length();
            text.append("@").append(matcher.group(2));
            if (highlight) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickable) {
                final String uid = matcher.group(1);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        context.startActivity(new Intent(context, PersonHomeActivity.class).putExtra("uid", uid));
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        text.append(content, last, content.length());
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }

    /** The text as shown, its mentions highlighted. */
    public static CharSequence parseText(Context context, TextView view, String content) {
        return parseContent(context, view, content, false, true);
    }
}
