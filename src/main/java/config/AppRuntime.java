/*
 * Keeps a basic-function flag, a screen width set from outside and a list of share words in static
 * fields.
 */
package config;

import java.util.ArrayList;
import java.util.List;

public class AppRuntime {

    public static boolean needBaseFunction;
    public static int screenWidth;

    private static List<String> shareWords = new ArrayList<>();

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setShareWords(List<String> words) {
        // A null list is replaced by an empty one, so the field never holds null.
        shareWords = words == null ? new ArrayList<String>() : words;
    }
}
