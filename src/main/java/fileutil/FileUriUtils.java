package fileutil;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriUtils {

    /** The uri of a local file. */
    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
