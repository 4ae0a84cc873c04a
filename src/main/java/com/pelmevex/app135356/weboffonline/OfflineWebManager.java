package com.pelmevex.app135356.weboffonline;

import android.content.Context;

import java.io.File;

/** Owns the folder that holds the offline copies of the site's web pages. */
public class OfflineWebManager {
    public static final OfflineWebManager INSTANCE = new OfflineWebManager();
    static final String DIR_NAME = "offline_web";

    private OfflineWebManager() {
    }

    static File root(Context context) {
        return new File(context.getFilesDir(), DIR_NAME);
    }

    public void prepare(Context context) {
        File root = root(context);
        if (!root.exists()) {
            root.mkdirs();
        }
    }
}
