/*
 * Hands out the running Application context obtained through AppConfig.getContext.
 */
package com.wangjing.utilslibrary;

import android.content.Context;

import config.AppConfig;

public class ContextUtils {

    public static Context getContext() {
        return AppConfig.getContext();
    }
}
