package pathutil;

import android.net.Uri;

public class PathUtils {

    /** The file path behind a path or a file:// uri. */
    public static String getRealPath(String path) {
        return path != null && path.startsWith("file://") ? Uri.parse(path).getPath() : path;
    }
}
