package date;

import time.TimeUtils;

public class DateUtils {

    /**
     * Whether now lies between start and expire (Unix times in seconds; 0 leaves that side open).
     */
    public static boolean isInRange(long start, long expire) {
        return TimeUtils.isValidPeriod(start, expire);
    }
}
