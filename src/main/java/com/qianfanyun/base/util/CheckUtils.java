package com.qianfanyun.base.util;

public class CheckUtils {

    /** True when every character is a digit; an empty text has none that is not. */
    public static boolean isNumeric(String text) {
        return ValidateUtils.isDigits(text);
    }
}
