/*
 * One static helper that resolves a color resource through ContextCompat against the given context
 * and applies it to a TextView.
 */
package com.pelmevex.app135356.activity.Chat.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextColorHelper {

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
