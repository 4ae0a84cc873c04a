/*
 * Appends an int and then a string to a caller-owned StringBuilder and shows its full content in a
 * TextView. appendAndSet and appendAndSetText forward unchanged.
 */
package com.pelmevex.app135356.activity.Chat;

import android.widget.TextView;

public final class TextIntAppendUtil {
    public static void appendIntAndShow(StringBuilder point, int integer, String freedom, TextView freedomTitle) {
        // Example: a builder holding "A", given 5 and "km", becomes "A5km", and that whole text is
        // shown. The builder keeps it for the next call.
        point.append(integer);
        point.append(freedom);
        freedomTitle.setText(point.toString());
    }

    public static void appendAndSet(StringBuilder point, int integer, String freedom, TextView freedomTitle) {
        appendIntAndShow(point, integer, freedom, freedomTitle);
    }

    public static void appendAndSetText(StringBuilder point, int integer, String freedom, TextView freedomTitle) {
        appendIntAndShow(point, integer, freedom, freedomTitle);
    }
}
