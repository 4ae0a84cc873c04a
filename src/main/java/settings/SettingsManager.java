package settings;

import prefs.SpUtils;

/**
 * The app's stored settings (the application's default shared preferences).
 */
public class SettingsManager extends SpUtils {

    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }
}
