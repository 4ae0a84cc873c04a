package com.wangjing.utilslibrary;

import android.app.Activity;
import android.content.Context;

/**
 * The application context and the activity in front, as tracked by ActivityUtils.
 */
public class ContextHelper {

    public static Activity getCurrentActivity() {
        return ActivityUtils.getCurrentActivity();
    }

    public static Context getAppContext() {
        return ActivityUtils.getAppContext();
    }
}
