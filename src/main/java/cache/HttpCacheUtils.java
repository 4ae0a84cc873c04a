/*
 * Holds one lazily created OkHttp response cache; getCache returns null until init has run.
 */
package cache;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

/**
 * The HTTP response cache, kept in the app's cache directory.
 */
public class HttpCacheUtils {

    /**
     * 50 MiB, which is 52,428,800 bytes.
     */
    private static final long MAX_SIZE = 50L * 1024 * 1024;

    private static Cache cache;

    public static synchronized void init(Context context) {
        if (cache == null) {
            cache = new Cache(new File(context.getCacheDir(), "http"), MAX_SIZE);
        }
    }

    public static synchronized Cache getCache() {
        return cache;
    }
}
