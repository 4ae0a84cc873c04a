package imageutil;

import android.text.TextUtils;

public class ImageUrlUtils {

    /**
     * Normalises an image URL: trims it, gives protocol-relative URLs ("//host/a.jpg") an https
     * scheme and encodes spaces. Local paths and URLs with a scheme keep their form.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        }
        return result.replace(" ", "%20");
    }

    public static String format(String url) {
        return formatUrl(url);
    }
}
