package prefs;

/**
 * The app's preference store, shared with SpUtils.
 */
public class Preferences {

    public static SpUtils getInstance() {
        return SpUtils.getInstance();
    }
}
