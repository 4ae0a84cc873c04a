package cache;

import android.content.Context;

import java.io.File;

import storage.DataCache;

/**
 * Serializable values kept as files under the app's cache directory, one file a key.
 */
public class CacheManager extends DataCache {

    private final File dir;

    private CacheManager(File dir) {
        super(dir);
        this.dir = dir;
    }

    public static CacheManager getInstance(Context context) {
        File dir = new File(context.getCacheDir(), "cache_manager");
        dir.mkdirs();
        return new CacheManager(dir);
    }

    /**
     * Removes every value.
     */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
