/*
 * Checks an ID number in three stages: the 18-character format, then a real birth date that is not
 * in the future, then the weighted checksum.
 */
package com.wangjing.utilslibrary;

import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * Checks a Chinese resident ID card number: 18 characters, a real birth date at 7-14, and the
 * ISO 7064 check character at the end.
 */
public class IdCardUtils {

    /**
     * Weight of each of the first 17 digits in the checksum sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Holds the expected last character, looked up by the weighted sum mod 11.
     */
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            // Characters 6..13 are read as yyyyMMdd. LocalDate.of throws DateTimeException for
            // impossible dates such as month 13 or Feb 30.
            LocalDate birth = LocalDate.of(Integer.parseInt(idCard.substring(6, 10)),
                    Integer.parseInt(idCard.substring(10, 12)), Integer.parseInt(idCard.substring(12, 14)));
            if (birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lower-case x is accepted. For example, a sum of 100 gives 100 % 11 = 1, so the last
        // character must be '0'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CHARS[sum % 11];
    }
}
