/*
 * Formats the current moment with the format the caller passes.
 */
package dateformat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String formatCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
