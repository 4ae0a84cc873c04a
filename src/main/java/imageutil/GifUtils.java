package imageutil;

import android.text.TextUtils;

import java.util.Locale;

public class GifUtils {

    /**
     * True when the path or URL names a .gif file; a query string or fragment is ignored.
     */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
