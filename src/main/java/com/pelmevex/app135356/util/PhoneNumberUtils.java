/*
 * Checks phone numbers and caps their length by country code. For China (code "86" with or without
 * "+", or an empty or null code) a number must be 11 digits starting with 1; anywhere else it must
 * be 4 to 15 digits. isValidPhone and getMaxPhoneLength are the same checks under other names.
 */
package com.pelmevex.app135356.util;

import java.util.regex.Pattern;

public class PhoneNumberUtils {
    public static final String DEFAULT_COUNTRY_CODE = "86";
    public static final String DEFAULT_PREFIX = "+86";
    private static final int CHINA_MOBILE_LENGTH = 11;
    private static final int MAX_INTERNATIONAL_LENGTH = 15;
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern INTERNATIONAL = Pattern.compile("^\\d{4,15}$");

    private static boolean isChina(String countryCode) {
        // Every "+" is removed and surrounding spaces are trimmed, so " +86 " counts as China
        // while "0086" does not.
        return countryCode == null || countryCode.isEmpty() || DEFAULT_COUNTRY_CODE.equals(countryCode.replace("+", "").trim());
    }

    /** countryCode with or without "+"; an empty code counts as China. */
    public static int getMaxLength(String countryCode) {
        return isChina(countryCode) ? CHINA_MOBILE_LENGTH : MAX_INTERNATIONAL_LENGTH;
    }

    public static boolean isValid(String countryCode, String phone) {
        if (phone == null) {
            return false;
        }
        // Only surrounding spaces are dropped, so "138 0000 0000" fails both patterns.
        String number = phone.trim();
        return isChina(countryCode) ? CHINA_MOBILE.matcher(number).matches() : INTERNATIONAL.matcher(number).matches();
    }

    public static boolean isValidPhone(String countryCode, String phone) {
        return isValid(countryCode, phone);
    }

    public static int getMaxPhoneLength(String countryCode) {
        return getMaxLength(countryCode);
    }
}
