package constellation;

import java.util.Calendar;

/** The zodiac sign (in Chinese) of a "yyyy-MM-dd..." birthday. */
public final class ConstellationUtils {

    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month (January first) on which the next sign starts. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private ConstellationUtils() {
    }

    /** The sign of the birthday; "" when the text holds no "yyyy-MM-dd" date. */
    public static String getConstellation(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return "";
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(birthday.substring(5, 7));
            day = Integer.parseInt(birthday.substring(8, 10));
        } catch (NumberFormatException e) {
            return "";
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return "";
        }
        return day < START_DAYS[month - 1] ? NAMES[month - 1] : NAMES[month];
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
