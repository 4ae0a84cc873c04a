/*
 * Null-tolerant checks for empty text, visible text and password length, plus masking of phone
 * numbers.
 */
package com.wangjing.utilslibrary;

public class StringUtils {
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean hasText(CharSequence s) {
        // Whitespace-only text such as "  " counts as having no text.
        return s != null && s.toString().trim().length() > 0;
    }

    public static boolean isPasswordLengthValid(String password) {
        // Accepts 6 to 16 characters inclusive; null is invalid.
        return password != null && password.length() >= PASSWORD_MIN_LENGTH && password.length() <= PASSWORD_MAX_LENGTH;
    }

    public static boolean isValidPassword(String password) {
        return isPasswordLengthValid(password);
    }

    /**
     * The middle four digits of an 11-digit phone number as asterisks; other values as they are.
     */
    public static String maskPhone(String phone) {
        // Null becomes "", while a value of the wrong length is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first 3 and the last 4 characters: "12345678901" becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
