package settings;

import prefs.SpUtils;

/** The app's switches kept in its default preferences (debug options among them). */
public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getInstance().getBoolean(key, defValue);
    }
}
