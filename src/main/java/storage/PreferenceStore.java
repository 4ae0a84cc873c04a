package storage;

import prefs.SpUtils;

/**
 * The app's preference store, shared with SpUtils.
 */
public class PreferenceStore {

    public static SpUtils getInstance() {
        return SpUtils.getInstance();
    }
}
