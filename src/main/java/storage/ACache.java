package storage;

import android.content.Context;

import java.io.File;

/**
 * Serializable values kept as files under the app's cache directory, one file a key.
 */
public class ACache extends DataCache {

    private ACache(File dir) {
        super(dir);
    }

    public static ACache get(Context context) {
        return new ACache(dir(context, "ACache"));
    }
}
