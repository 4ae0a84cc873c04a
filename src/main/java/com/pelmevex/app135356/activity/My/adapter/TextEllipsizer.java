package com.pelmevex.app135356.activity.My.adapter;

public class TextEllipsizer {

    /**
     * Appends to sb at most maxLength characters of text from start, then ellipsis if text goes on,
     * and returns what sb holds.
     */
    public static String ellipsize(String text, int start, int maxLength, StringBuilder sb, String ellipsis) {
        int end = Math.min(text.length(), start + maxLength);
        sb.append(text, start, end);
        if (end < text.length()) {
            sb.append(ellipsis);
        }
        return sb.toString();
    }
}
