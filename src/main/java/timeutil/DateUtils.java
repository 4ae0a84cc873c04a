package timeutil;

import java.util.Locale;

public class DateUtils {

    /** A length in seconds as m:ss, e.g. 75 gives "1:15". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
