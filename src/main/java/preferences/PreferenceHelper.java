package preferences;

import prefs.SpUtils;

/**
 * The app's preference store, shared with SpUtils.
 */
public class PreferenceHelper {

    public static SpUtils getInstance() {
        return SpUtils.getInstance();
    }
}
