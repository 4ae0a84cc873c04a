/*
 * Tests a string for null or zero length; whitespace-only text such as " " counts as not empty.
 */
package support.util.text;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
