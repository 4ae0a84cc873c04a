package map;

import android.content.Context;

/**
 * The map provider's setup. The map SDKs are not part of this build; this keeps the key and
 * options the app starts them with.
 */
public class MapSdk {

    private static final MapSdk INSTANCE = new MapSdk();

    private String apiKey;
    private boolean poiCacheOpen;
    private boolean initialized;

    public static MapSdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String key, boolean poiCacheOpen) {
        this.apiKey = key;
        this.poiCacheOpen = poiCacheOpen;
        this.initialized = true;
    }
}
