package com.pelmevex.app135356.util;

import android.content.Context;
import android.os.Bundle;

public class AtInsertUtil {

    /**
     * Opens url the way the app opens links (its own routes, else a web page), with extras.
     */
    public static void openUrl(Context context, String url, Bundle bundle) {
        NavigationHelper.openUrl(context, url, bundle);
    }
}
