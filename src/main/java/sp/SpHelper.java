package sp;

import prefs.SpUtils;

/**
 * The app's preference store, shared with SpUtils.
 */
public class SpHelper {

    public static SpUtils getInstance() {
        return SpUtils.getInstance();
    }
}
