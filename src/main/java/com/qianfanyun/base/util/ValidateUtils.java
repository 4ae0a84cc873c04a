package com.qianfanyun.base.util;

public class ValidateUtils {

    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when every character is a digit; an empty text has none that is not. */
    public static boolean isDigits(String text) {
        return text.isEmpty() || isNumeric(text);
    }
}
