package time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Whether now lies between start and expire, both Unix times in seconds; 0 leaves that side
     * open.
     */
    public static boolean isValidPeriod(long start, long expire) {
        long now = System.currentTimeMillis() / 1000;
        return (start == 0 || now >= start) && (expire == 0 || now <= expire);
    }

    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Whether two send times (milliseconds) fall in one group of a chat, less than five minutes apart, so that
     * only the first shows its time.
     */
    public static boolean isSameTimeGroup(long time, long previousTime) {
        return Math.abs(time - previousTime) < 5 * 60 * 1000L;
    }
}
