/*
 * Appends a string to a caller-owned StringBuilder and shows the builder's whole accumulated
 * content in a TextView. append and appendAndSetText forward to appendAndShow.
 */
package com.pelmevex.app135356.activity.Chat;

import android.widget.TextView;

public final class TextAppendUtil {
    public static void appendAndShow(StringBuilder point, String dialText, TextView positionTitle) {
        // The builder is changed in place, so repeated calls keep growing the shown text.
        point.append(dialText);
        positionTitle.setText(point.toString());
    }

    public static void append(StringBuilder point, String dialText, TextView positionTitle) {
        appendAndShow(point, dialText, positionTitle);
    }

    public static void appendAndSetText(StringBuilder point, String dialText, TextView positionTitle) {
        appendAndShow(point, dialText, positionTitle);
    }
}
