package playlet;

import android.content.Context;

/**
 * Setup of the content SDK configured by SDK_CSJ_Setting.json. The SDK itself is not part of
 * this build; this keeps the configuration it is started with.
 */
public class PlayletSdk {

    private static final PlayletSdk INSTANCE = new PlayletSdk();

    private String appId;
    private String siteId;
    private boolean privacyAgreed;
    private boolean debug;
    private String settingFile;
    private boolean initialized;

    public static PlayletSdk getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, String appId, boolean privacyAgreed, String siteId, String appName, boolean debug,
                   String settingFile, String appNamePinyin, int versionCode) {
        this.appId = appId;
        this.siteId = siteId;
        this.privacyAgreed = privacyAgreed;
        this.debug = debug;
        this.settingFile = settingFile;
        this.initialized = true;
    }
}
