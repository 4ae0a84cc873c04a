package com.qianfanyidong.bury_point;

import android.content.Context;

/**
 * Holds what every tracking report is sent with: the site, user, device, app version and the
 * key that signs the report.
 */
public class BuryPointManager {

    private static final BuryPointManager INSTANCE = new BuryPointManager();

    private Context context;
    private String host;
    private String uid;
    private String deviceId;
    private String version;
    private String secretKey;
    private final java.util.List<String> pendingClicks = new java.util.ArrayList<>();

    public static BuryPointManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String host, String uid, String deviceId, String version, String secretKey) {
        this.context = context.getApplicationContext();
        this.host = host;
        this.uid = uid;
        this.deviceId = deviceId;
        this.version = version;
        this.secretKey = secretKey;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    /** Notes a click on a headline (id) pushed by a service message, to go with the next report. */
    public synchronized void toutiaoClick(int id, String serviceMessageId) {
        pendingClicks.add(id + ":" + serviceMessageId);
    }
}
