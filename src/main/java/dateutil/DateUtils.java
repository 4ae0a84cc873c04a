package dateutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which the next sign begins. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 24, 23, 22};

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The date in the pattern as a Unix time in seconds, or "" when it does not parse.
     */
    public static String dateToStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * A birthday written yyyy/MM/dd or yyyy-MM-dd as a Unix time in seconds, or "".
     */
    public static String birthdayToStamp(String birthday) {
        return dateToStamp(birthday.replace("-", "/"), "yyyy/MM/dd");
    }

    /**
     * The sign of the zodiac for a date written yyyy/MM/dd or yyyy-MM-dd, or "" for any other text.
     */
    public static String getConstellation(String date) {
        if (date == null) {
            return "";
        }
        String[] parts = date.split("[-/]");
        if (parts.length < 3) {
            return "";
        }
        try {
            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            if (month < 1 || month > 12) {
                return "";
            }
            return day < SIGN_START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
