package preference;

import prefs.SpUtils;

/**
 * The app's stored settings (the application's default shared preferences).
 */
public class PreferenceUtils extends SpUtils {

    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }
}
