package cache;

import prefs.SpUtils;

/**
 * The app's small cached values, kept with its preferences.
 */
public class CacheStore {

    public static SpUtils getInstance() {
        return SpUtils.getInstance();
    }
}
