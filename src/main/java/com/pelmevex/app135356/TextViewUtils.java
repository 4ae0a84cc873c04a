/*
 * Sets a TextView to a label followed by content; for example "Name: " and "x" give "Name: x".
 */
package com.pelmevex.app135356;

import android.widget.TextView;

public final class TextViewUtils {

    public static void setLabeledText(String prefix, String content, TextView textView) {
        textView.setText(new StringBuilder(prefix).append(content).toString());
    }
}
