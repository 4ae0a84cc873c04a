/*
 * Formats timestamps for lists and splits epoch milliseconds into calendar fields. Every result
 * uses the device's default time zone through Calendar.getInstance().
 */
package com.pelmevex.app135356.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A list time: "HH:mm" today, "MM-dd HH:mm" earlier this year, else "yyyy-MM-dd".
     */
    public static String format(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is compared before the day of the year. Without this, the same day number in
        // another year would be shown as today.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // The default locale is used here, unlike the chat time formatter's fixed Locale.CHINA.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static int getYear(long millis) {
        return field(millis, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0. For example, January gives 0 and is returned as 1.
        return field(millis, Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    /**
     * Shared by the getters. Each call builds a fresh Calendar, so concurrent callers share no
     * state.
     */
    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
