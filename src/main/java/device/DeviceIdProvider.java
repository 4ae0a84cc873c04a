package device;

import java.util.UUID;

import prefs.SpUtils;

/**
 * An id for this installation: made once at random and kept in the app's preferences.
 */
public class DeviceIdProvider {

    private static final String KEY = "device_id";

    public static synchronized String getDeviceId() {
        String id = SpUtils.getInstance().getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtils.getInstance().putString(KEY, id);
        }
        return id;
    }
}
